package com.solneto.xbqcore

/**
 * 基础模块配置
 */
object XbqCoreModuleConfig {
    /** 主界面是否弹出隐私政策 */
    var showPrivacy = true
}
