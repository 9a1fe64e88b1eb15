/*
 * A command whose undo and redo both do nothing.
 */
package com.lanrinor.screenshot.rollback;

/**
 * 保存状态类
 */

public class SaveCommand implements DoodleCommand {
    /**
     * 构造方法
     */
    public SaveCommand() {
    }

    @Override
    public void undo() {
    }

    /**
     * Also empty, so replaying it changes nothing.
     */
    @Override
    public void redo() {
    }
}
