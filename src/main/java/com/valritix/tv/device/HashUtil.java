/*
 * Hashes a string with MD5 over its UTF-8 bytes and returns the digest as 32 lowercase hex digits.
 * Any exception, including a null source, is printed and yields an empty string.
 */
package com.valritix.tv.device;

import java.security.MessageDigest;

public class HashUtil {

    /**
     * MD5，返回 32 位小写十六进制串
     */
    public static String hash(String source) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(source.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking gives a value from 0 to 255, and %02x pads it to two digits; for
                // example, 10 becomes "0a".
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
