/*
 * Checks the overlay permission with the application context. The request is made by starting the
 * overlay settings page from the fragment for a result, so requestCode comes back to that
 * fragment.
 */
package com.solneto.xbqcore.utils.permissions

import android.provider.Settings
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.Utils

/** 悬浮窗权限 */
object PermissionUtils {
    /**
     * Settings.canDrawOverlays needs API 23 or later.
     */
    fun canDrawOverlay(): Boolean = Settings.canDrawOverlays(Utils.getApp())

    fun requestDrawOverlayPermission(fragment: Fragment, requestCode: Int) {
        fragment.startActivityForResult(SettingsCompat.drawOverlaysIntent(), requestCode)
    }
}
