package com.lanrinor.screenshot.rollback;

/**
 * 定义撤销与重做操作的接口
 */
public interface DoodleCommand {
    /**
     * 撤销操作
     */
    void undo();

    /**
     * 重新做
     */
    void redo();
}
