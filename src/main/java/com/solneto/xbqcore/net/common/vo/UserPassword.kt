/*
 * The auto-login flag is private and read only through isSystemAutoLogin.
 */
package com.solneto.xbqcore.net.common.vo

/** 本地保存的账号，systemAutoLogin表示由设备自动登录的账号 */
class UserPassword(val userName: String, val password: String, private val systemAutoLogin: Boolean) {
    fun isSystemAutoLogin(): Boolean = systemAutoLogin
}
