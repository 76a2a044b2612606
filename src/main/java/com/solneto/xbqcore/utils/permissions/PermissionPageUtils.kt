package com.solneto.xbqcore.utils.permissions

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.blankj.utilcode.util.Utils

object PermissionPageUtils {
    /** 打开应用详情页，在其中授权 */
    fun jumpPermissionPage() {
        Utils.getApp().startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + Utils.getApp().packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
