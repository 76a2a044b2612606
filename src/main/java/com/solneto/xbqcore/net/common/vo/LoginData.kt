/*
 * formatFeatures reads each expireTime as epoch milliseconds, formats it as yyyy-MM-dd and joins
 * the entries with a comma and space.
 */
package com.solneto.xbqcore.net.common.vo

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** 登录返回的用户信息，features为已购买的功能及到期时间 */
class LoginData(val userId: String, val userName: String, val features: List<UserFeature>) {
    fun formatFeatures(): String {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        return features.joinToString { "${it.feature}到期:${format.format(Date(it.expireTime))}" }
    }
}

class UserFeature(val feature: String, val expireTime: Long)
