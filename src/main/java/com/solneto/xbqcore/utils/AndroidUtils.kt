package com.solneto.xbqcore.utils

import android.content.Intent
import com.blankj.utilcode.util.Utils

object AndroidUtils {
    /** 回到桌面 */
    fun goDeskHome() {
        Utils.getApp().startActivity(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /** 收起通知栏 */
    fun collapseStatusBar() {
        Utils.getApp().sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
    }
}
