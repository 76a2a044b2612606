/*
 * Common request fields, read per instance. Both channel values come from the same manifest
 * metadata key, and deviceId comes from ANDROID_ID, or an empty string when that is null.
 */
package com.solneto.xbqcore.net

import android.provider.Settings
import com.blankj.utilcode.util.Utils
import com.solneto.xbqcore.utils.PublicUtils

/**
 * 请求的公共参数
 */
open class BaseDto {
    val appMarket: String = PublicUtils.metadata("UMENG_CHANNEL")
    val agencyChannel: String = PublicUtils.metadata("UMENG_CHANNEL")
    val deviceId: String =
        Settings.Secure.getString(Utils.getApp().contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
