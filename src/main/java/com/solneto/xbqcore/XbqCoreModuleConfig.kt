package com.solneto.xbqcore

/**
 * 基础模块配置
 */
object XbqCoreModuleConfig {
    /** 主界面是否弹出隐私政策 */
    var showPrivacy = true

    /** 基础模块需要的权限：存储、电话 */
    fun requiredPermissions(): List<String> = listOf(
        "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE",
        "android.permission.READ_PHONE_STATE"
    )
}
