/*
 * Builds a multi-line text report of the device and app environment, one labelled entry per item,
 * drawn from PublicUtils, BaseDto, the app signing certificates, the WxEnvChcker checks and the
 * cached config. getDpi maps the system display's horizontal dpi onto a density bucket name, which
 * becomes the first entry.
 */
package com.solneto.xbqcore.utils

import android.content.Context
import android.content.res.Resources
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.solneto.xbqcore.R
import com.solneto.xbqcore.constants.SysConfigEnum
import com.solneto.xbqcore.net.BaseDto

object DevEnvironmentUtils {
    /**
     * 获取手机及应用环境信息
     */
    fun getDevEnvirontment(context: Context): String {
        val dto = BaseDto()
        // Each entry starts with a newline, so the result begins with a line break and has none at
        // the end.
        return buildString {
            append("\n手机DPI：${getDpi()}")
            append("\n应用名称：${PublicUtils.getAppName()}")
            append("\n包名：${PublicUtils.getAppPackage()}")
            append("\n版本名：${PublicUtils.getAppInfo().versionName}")
            append("\n版本号：${PublicUtils.getAppVersionCode()}")
            append("\n市场：${dto.appMarket}")
            append("\n渠道：${dto.agencyChannel}")

            append("\n发布时间：${context.resources.getText(R.string.app_build_time)}")
            // MD5 fingerprints are joined with ", ", then colons are stripped and letters
            // lowercased; the SHA1 and SHA256 entries keep the library's formatting.
            append("\nMD5签名：${AppUtils.getAppSignaturesMD5().joinToString().replace(":", "").toLowerCase()}")
            append("\nSHA1签名：${AppUtils.getAppSignaturesSHA1().joinToString()}")
            append("\nSHA256签名：${AppUtils.getAppSignaturesSHA256().joinToString()}")
            append("\n微信开发环境：${WxEnvChcker(context).checkWxEnv()}")
            append("\n微信支付环境：${WxEnvChcker(context).checkWxPayEnv()}")
            append("\n微信AppID：${CacheUtils.getConfig(SysConfigEnum.WX_APPID)}")
            append("\nConfig：\n${GsonUtils.toJson(CacheUtils.getConfigs())}")
        }


    }

    /**
     * 获取手机dpi
     */
    fun getDpi(): String {
        val dm = Resources.getSystem().displayMetrics
        val xdpi = dm.xdpi
        // Buckets are half-open ranges: xdpi 400 falls in [320, 480) and gives "xxhdpi"; 640 or
        // more, or a negative value, gives an empty string.
        return when {
            xdpi >= 0 && xdpi < 120 -> "ldpi" //120
            xdpi >= 120 && xdpi < 160 -> "mdpi" //160
            xdpi >= 160 && xdpi < 240 -> "hdpi" //240
            xdpi >= 240 && xdpi < 320 -> "xhdpi" //320
            xdpi >= 320 && xdpi < 480 -> "xxhdpi" //480
            xdpi >= 480 && xdpi < 640 -> "xxxhdpi"
            else -> ""
        }
    }


}
