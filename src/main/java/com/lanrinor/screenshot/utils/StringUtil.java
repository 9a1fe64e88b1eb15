package com.lanrinor.screenshot.utils;

/**
 * Text helpers for the bubble text input.
 */
public class StringUtil {

    /**
     * 字数：每个字符算一个字，一对代理字符（如表情）也只算一个；null 算 0。
     */
    public static int countWords(CharSequence text) {
        if (text == null) {
            return 0;
        }
        return Character.codePointCount(text, 0, text.length());
    }
}
