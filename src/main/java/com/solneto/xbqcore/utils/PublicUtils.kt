/*
 * Reads facts about the running app from its PackageManager: package name, PackageInfo, label,
 * version code and an application meta-data value. metadata gives an empty string when the bundle
 * or the key is missing.
 */
package com.solneto.xbqcore.utils

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.blankj.utilcode.util.Utils

object PublicUtils {
    @JvmStatic
    fun getAppPackage(): String = Utils.getApp().packageName

    @JvmStatic
    fun getAppInfo(): PackageInfo = Utils.getApp().packageManager.getPackageInfo(getAppPackage(), 0)

    @JvmStatic
    fun getAppName(): String = Utils.getApp().applicationInfo.loadLabel(Utils.getApp().packageManager).toString()

    /**
     * The deprecated int versionCode is read, hence the suppression.
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun getAppVersionCode(): Int = getAppInfo().versionCode

    /** Manifest中application的meta-data */
    @JvmStatic
    fun metadata(key: String): String =
        Utils.getApp().packageManager.getApplicationInfo(getAppPackage(), PackageManager.GET_META_DATA)
            .metaData?.get(key)?.toString() ?: ""
}
