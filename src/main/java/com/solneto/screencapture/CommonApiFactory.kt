/*
 * A factory function that asks HttpUtils for a CommonApiService on every invocation.
 */
package com.solneto.screencapture

import com.solneto.xbqcore.net.HttpUtils
import com.solneto.xbqcore.net.common.CommonApiService

object CommonApiFactory : () -> CommonApiService {
    override fun invoke(): CommonApiService = HttpUtils.getService(CommonApiService::class.java)
}
