/*
 * Checks whether the app provides its wxapi entry activities. For WXEntryActivity and
 * WXPayEntryActivity under the app's package, it confirms that the class loads and that the
 * package's declared activities include it. The check methods return a readable status string, and
 * the is...Ok methods compare that string with the matching success constant.
 */
package com.solneto.xbqcore.utils

import android.content.Context
import android.content.pm.PackageManager.GET_ACTIVITIES

class WxEnvChcker(private val context: Context) {
    companion object {
        val TAG = WxEnvChcker::class.simpleName
        const val ENV_RESULT_OPEN_0K = "微信开放平台环境已配置好"
        const val ENV_RESULT_PAY_OK = "微信支付环境已配置好"
    }

    fun getContext(): Context {
        return context
    }

    /**
     * 判断微信登录环境是否配置好：
     * 检查 包名+.wxapi.WXEntryActivity 类是否存在，并且是否已在Manifest中注册
     */
    fun checkWxEnv(): String {
        // Example: package a.b gives a.b.wxapi.WXEntryActivity, which is compared by exact name
        // with each declared activity.
        val clsName = "${context.packageName}.wxapi.WXEntryActivity"
        //先判断WXEntryActivity类是否添加
        try {
            // Class.forName throws rather than returning null when the class is absent, so the
            // catch branch supplies the missing-class result.
            var wxctx = Class.forName(clsName)
            if (wxctx != null) {
                //判断配置文件是否添加
                val activityInfo =
                    context.packageManager.getPackageInfo(
                        context.packageName,
                        GET_ACTIVITIES
                    ).activities?.find { it.name == clsName }
                // activities is null when the package declares none; both null cases end in the
                // not-registered message.
                if (activityInfo == null) {
                    LogUtils.d(TAG, "Manifest中没有配置WXEntryActivity")
                    return "Manifest中没有配置WXEntryActivity"
                }
                return ENV_RESULT_OPEN_0K
            }
            LogUtils.d(TAG, "没有添加WXEntryActivity类")
            return "没有添加WXEntryActivity类"
        } catch (e: Exception) {
            LogUtils.d(TAG, "没有添加WXEntryActivity类")
            return "没有添加WXEntryActivity类"
        }
    }

    /**
     * 是否支持微信开放平台操作
     */
    fun isWxOpenEnvOk(): Boolean {
        // Any message other than ENV_RESULT_OPEN_0K, including the exception path, counts as not
        // ready.
        return ENV_RESULT_OPEN_0K == checkWxEnv()
    }

    /**
     * 包名+.wxapi.WXPayEntryActivity#checkWxPayEnv
     * 判断微信支付环境是否配置好
     */
    fun checkWxPayEnv(): String {
        // Same two-step check as checkWxEnv, applied to the pay entry activity.
        val clsName = "${context.packageName}.wxapi.WXPayEntryActivity"
        //先判断WXPayEntryActivity类是否添加
        try {
            var wxctx = Class.forName(clsName)
            if (wxctx != null) {
                //判断配置文件是否添加
                val activityInfo =
                    context.packageManager.getPackageInfo(
                        context.packageName,
                        GET_ACTIVITIES
                    ).activities?.find {
                        it.name == clsName
                    }
                if (activityInfo == null) {
                    LogUtils.d(TAG, "Manifest中没有配置WXPayEntryActivity")
                    return "Manifest中没有配置WXPayEntryActivity"
                }
                return ENV_RESULT_PAY_OK
            }
            LogUtils.d(TAG, "没有添加WXPayEntryActivity类")
            return "没有添加WXPayEntryActivity类"
        } catch (e: Exception) {
            LogUtils.d(TAG, "没有添加WXPayEntryActivity类")
            return "没有添加WXPayEntryActivity类"
        }
    }

    /**
     * 是否微信支付环境OK
     */
    fun isWxPayEnvOk(): Boolean {
        return ENV_RESULT_PAY_OK == checkWxPayEnv()
    }
}
