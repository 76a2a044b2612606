/*
 * MD5 of the bytes through utilcode, returned as a lowercase hex string.
 */
package com.solneto.xbqcore.utils;

import com.blankj.utilcode.util.EncryptUtils;

public class MyMD5Util {
    /** MD5的十六进制字符串 */
    public static String getMD5Zw(byte[] bytes) {
        return EncryptUtils.encryptMD5ToString(bytes).toLowerCase();
    }
}
