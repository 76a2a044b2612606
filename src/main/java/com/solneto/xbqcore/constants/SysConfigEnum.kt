/*
 * Each constant carries a keyName equal to its own name.
 */
package com.solneto.xbqcore.constants

/** 服务端系统配置项 */
enum class SysConfigEnum(val keyName: String) {
    KEFU_QQ("KEFU_QQ"),
    WX_APPID("WX_APPID")
}
