/*
 * Static helpers: one builds random strings from a chosen character set or from a UUID, and the
 * other toggles the soft keyboard through the system InputMethodManager.
 */
package com.valritix.tv.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.inputmethod.InputMethodManager;

import java.security.SecureRandom;
import java.util.Date;
import java.util.Random;
import java.util.UUID;

public class CommonUtils {
    /**
     * 随机生成 字符串
     *
     * @param type   0是纯数字，1是纯小写字母，2是纯大写字母，3是数字加大小写字母，4是首位为字母、其余为数字加大小写字母，5是去掉连字符的32位UUID
     * @param length 生成长度（type 为 5 时忽略）
     */
    public static String randomString(int length, int type) {
        StringBuffer basic = null;
        StringBuffer elements = new StringBuffer();
        // Each call creates a new SecureRandom and adds the current time as seed material.
        Random r = new SecureRandom();
        r.setSeed(new Date().getTime());
        // This is the number of digits, which case 4 leaves out when it picks the first character.
        int number = 10;
        switch (type) {
            case 0:
                basic = new StringBuffer("0123456789");
                break;
            case 1:
                basic = new StringBuffer("abcdefghijklmnopqrstuvwxyz");
                break;
            case 2:
                basic = new StringBuffer("ABCDEFGHIJKLMNOPQRSTUVWXYZ");
                break;
            case 3:
                basic = new StringBuffer("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ");
                break;
            case 4:
                basic = new StringBuffer("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789");
                // basic.length() - number is 52, so the first character comes only from the 52
                // letters at the front of basic. length is then reduced so the total stays the
                // same: length 6 gives one letter plus 5 characters from all 62.
                elements.append(basic.charAt(r.nextInt(basic.length() - number)));
                length--;
                break;
            case 5:
                String resultStr = UUID.randomUUID().toString();
                // The UUID text has 36 characters with hyphens at indexes 8, 13, 18 and 23; these
                // substrings skip the hyphens and leave 32 hex characters.
                resultStr = resultStr.substring(0, 8) + resultStr.substring(9, 13) + resultStr.substring(14, 18) + resultStr.substring(19, 23) + resultStr.substring(24);
                elements.append(resultStr);
                break;
        }
        // Case 5 has already filled the result and ignores length. The other types append length
        // characters drawn from basic, so length 0 gives an empty string, except type 4, which
        // still returns its one letter.
        if (type != 5) {
            int maxLen = basic.length();
            for (int i = 0; i < length; i++) {
                elements.append(basic.charAt(r.nextInt(maxLen)));
            }
        }

        return elements.toString();
    }

    /**
     * 打开/关闭 输入法键盘
     */
    public static void toggleSoftInput(@NonNull Context context, int open, int close) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(open, close);
    }

}
