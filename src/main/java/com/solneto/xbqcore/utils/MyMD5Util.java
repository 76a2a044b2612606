package com.solneto.xbqcore.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MyMD5Util {

    /** MD5的十六进制字符串 */
    public static String getMD5Zw(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
