/*
 * String helpers: labelled values joined into one line, and an exception's stack trace as text.
 */
package com.solneto.xbqcore.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

public class StringUtils {

    /**
     * 名称以##分隔，与值一一对应，输出 名称:值，以sep分隔
     */
    public static String getPrintInfo(String sep, String names, Object... values) {
        // With names "a##b", values (1) and sep "; ", the output is "a:1; b:". A missing value
        // prints empty, and extra values are ignored.
        String[] keys = names.split("##");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < keys.length; i++) {
            // The separator goes only between pairs, never before the first.
            if (i > 0) sb.append(sep);
            sb.append(keys[i]).append(":").append(i < values.length ? values[i] : "");
        }
        return sb.toString();
    }

    /** 异常的堆栈信息 */
    public static String getExcetionInfo(Exception e) {
        StringWriter writer = new StringWriter();
        // printStackTrace writes the full trace, causes included, into the StringWriter.
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
