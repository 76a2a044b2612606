/*
 * Writes to logcat under the tag "xbqcore" unless a tag is given.
 */
package com.solneto.xbqcore.utils

import android.util.Log

object LogUtils {
    private const val TAG = "xbqcore"

    @JvmStatic
    fun d(msg: String) {
        Log.d(TAG, msg)
    }

    @JvmStatic
    fun d(tag: String?, msg: String) {
        // A null tag falls back to the fixed one.
        Log.d(tag ?: TAG, msg)
    }

    @JvmStatic
    fun i(msg: String) {
        Log.i(TAG, msg)
    }

    @JvmStatic
    fun e(msg: String) {
        Log.e(TAG, msg)
    }

    @JvmStatic
    fun e(e: Throwable) {
        // Passing the throwable adds its stack trace to the entry.
        Log.e(TAG, e.message, e)
    }
}
