/*
 * fail builds a response with null data, code -1 and the message, so success() is false and data
 * must not be read.
 */
package com.solneto.xbqcore.net

class DataResponse<T>(val data: T) : ApiResponse() {
    companion object {
        @JvmStatic
        fun <T> success(data: T): DataResponse<T> = DataResponse(data)

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T> fail(msg: String): DataResponse<T> =
            DataResponse(null as T).apply {
                code = -1
                message = msg
            }
    }
}
