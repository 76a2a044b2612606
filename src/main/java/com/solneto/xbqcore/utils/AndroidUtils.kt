/*
 * Two system actions through utilcode: starting the home screen, and broadcasting
 * ACTION_CLOSE_SYSTEM_DIALOGS from the application context.
 */
package com.solneto.xbqcore.utils

import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils

object AndroidUtils {
    /** 回到桌面 */
    fun goDeskHome() {
        ActivityUtils.startHomeActivity()
    }

    /** 收起通知栏 */
    fun collapseStatusBar() {
        Utils.getApp().sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
    }
}
