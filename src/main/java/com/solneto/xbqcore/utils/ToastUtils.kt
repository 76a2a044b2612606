/*
 * Shows a short toast built with the application context, on the UI thread.
 */
package com.solneto.xbqcore.utils

import android.widget.Toast
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils

/** 可在任意线程调用 */
object ToastUtils {
    @JvmStatic
    fun show(msg: String?) {
        ThreadUtils.runOnUiThread { Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show() }
    }
}
