/*
 * Reports connectivity as utilcode's NetworkUtils.isConnected sees it.
 */
package com.solneto.xbqcore.utils;

import android.content.Context;

public class NetworkUtils {
    public static boolean isNetworkAvailable(Context context) {
        return com.blankj.utilcode.util.NetworkUtils.isConnected();
    }
}
