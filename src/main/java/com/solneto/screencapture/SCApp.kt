/*
 * Application entry point that, at process start, initialises shared utilities, preferences and
 * the router. It then passes the cached server configs to AdConfig and starts the ad manager.
 */
package com.solneto.screencapture

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.solneto.screencapturecore.utils.PrefUtils
import com.solneto.xbqad.csj.TTAdManagerHolder
import com.solneto.xbqad.utils.AdConfig
import com.solneto.xbqcore.XbqCoreModuleConfig
import com.solneto.xbqcore.utils.CacheUtils

open class SCApp : Application() {
    companion object {
        /** 各模块，启动时申请其需要的权限 */
        val modules = listOf(XbqCoreModuleConfig)

        /** 本次启动是否已登录 */
        var isLogin = false
    }

    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        PrefUtils.init(this)
        ARouter.init(this)
        // 上次启动缓存的服务端配置
        AdConfig.setConfigData(CacheUtils.getConfigs())
        // Ad initialisation comes last, after the config load above.
        TTAdManagerHolder.init(this)
    }
}
