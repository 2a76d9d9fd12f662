/*
 * Shows lowercase a to z as uppercase only on screen; the text itself stays as typed, so "abc1"
 * displays as "ABC1". One shared instance is created lazily on first use.
 */
package com.valritix.tv.util;

import android.text.method.ReplacementTransformationMethod;

/**
 * 搜索框中的字母显示为大写，与搜索键盘上的字母一致
 */
public class SearchTransformationMethod extends ReplacementTransformationMethod {
    private static final char[] LOWER_CASE = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER_CASE = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
    private static SearchTransformationMethod instance;

    public static SearchTransformationMethod getInstance() {
        if (instance == null) {
            instance = new SearchTransformationMethod();
        }
        return instance;
    }

    /**
     * The original and replacement arrays are matched by index, so both must keep the same length
     * and alphabetical order.
     */
    @Override
    protected char[] getOriginal() {
        return LOWER_CASE;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER_CASE;
    }
}
