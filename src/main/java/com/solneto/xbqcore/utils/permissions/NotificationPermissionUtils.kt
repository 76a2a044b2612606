/*
 * Shows a prompt only while notifications are turned off for the app. The prompt offers to open
 * the app's notification settings, passing its package through EXTRA_APP_PACKAGE; cancel just
 * dismisses it.
 */
package com.solneto.xbqcore.utils.permissions

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat

object NotificationPermissionUtils {
    /** 通知被关闭时，提示打开通知设置 */
    fun checkNotificationPermission(activity: Activity) {
        // With notifications enabled, nothing is shown.
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) return
        AlertDialog.Builder(activity)
            .setTitle("通知权限")
            .setMessage("录屏时需要在通知栏显示录制状态，请打开通知权限。")
            .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
            .setPositiveButton("去设置") { _, _ ->
                activity.startActivity(
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                )
            }
            .show()
    }
}
