/*
 * success() is true only when code is 0, which is also the default.
 */
package com.solneto.xbqcore.net

/**
 * 接口返回，code为0表示成功
 */
open class ApiResponse {
    var code: Int = 0
    var message: String? = null

    fun success(): Boolean = code == 0
}
