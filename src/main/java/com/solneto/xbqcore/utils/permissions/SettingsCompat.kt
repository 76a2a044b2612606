/*
 * Builds the intent for the system overlay-permission page, scoped to this app by a "package:"
 * uri. The intent is shared by the request in PermissionUtils and by manageDrawOverlays.
 */
package com.solneto.xbqcore.utils.permissions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.blankj.utilcode.util.Utils

object SettingsCompat {
    internal fun drawOverlaysIntent(): Intent =
        Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + Utils.getApp().packageName))

    /** 打开悬浮窗权限设置页 */
    fun manageDrawOverlays(context: Context?) {
        // A null context does nothing, and NEW_TASK allows a non-activity context.
        context?.startActivity(drawOverlaysIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
