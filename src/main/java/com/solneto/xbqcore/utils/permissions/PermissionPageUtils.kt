/*
 * Opens the app's details page in system settings through utilcode.
 */
package com.solneto.xbqcore.utils.permissions

import com.blankj.utilcode.util.PermissionUtils

object PermissionPageUtils {
    /** 打开应用详情页，在其中授权 */
    fun jumpPermissionPage() {
        PermissionUtils.launchAppDetailsSettings()
    }
}
