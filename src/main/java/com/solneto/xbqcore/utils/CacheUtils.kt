/*
 * Keeps server configs, login data and the saved account as JSON strings in one private
 * SharedPreferences file named after the package. Nothing is held in memory: every getter reads
 * and parses the stored string again, so a write is seen by the next read. isAutoLogin, canUse and
 * isFreeOrCanUse are built on getConfig and getLoginData. exitLogin clears login and account by
 * writing null.
 */
package com.solneto.xbqcore.utils

import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solneto.xbqcore.constants.FeatureEnum
import com.solneto.xbqcore.constants.SysConfigEnum
import com.solneto.xbqcore.net.common.vo.LoginData
import com.solneto.xbqcore.net.common.vo.UserPassword

/**
 * 缓存服务端配置、登录信息和账号
 */
object CacheUtils {
    private const val KEY_CONFIGS = "configs"
    private const val KEY_LOGIN_DATA = "loginData"
    private const val KEY_USER_PASSWORD = "userPassword"
    private val gson = Gson()

    private fun sp(): SharedPreferences =
        Utils.getApp().getSharedPreferences(PublicUtils.getAppPackage() + "-CacheUtils", Context.MODE_PRIVATE)

    /**
     * A key with no stored string gives null without calling Gson.
     */
    private fun <T> read(key: String, type: java.lang.reflect.Type): T? =
        sp().getString(key, null)?.let { gson.fromJson<T>(it, type) }

    private fun write(key: String, value: Any?) {
        // A null value stores no string, because putString with null removes the key; exitLogin
        // relies on this, and isLogin then reports false. commit writes synchronously before
        // returning.
        sp().edit().putString(key, value?.let { gson.toJson(it) }).commit()
    }

    fun setConfigs(configs: Map<String, String>) = write(KEY_CONFIGS, configs)

    fun getConfigs(): Map<String, String> =
        read(KEY_CONFIGS, object : TypeToken<Map<String, String>>() {}.type) ?: emptyMap()

    /**
     * With stored configs {"AUTO_LOGIN":"true"}, getConfig("AUTO_LOGIN", "false") gives "true". A
     * key that is absent gives the default.
     */
    fun getConfig(key: String, default: String): String = getConfigs()[key] ?: default

    fun getConfig(config: SysConfigEnum): String = getConfig(config.keyName, "")

    /** 服务端配置是否使用设备自动登录 */
    fun isAutoLogin(): Boolean = getConfig("AUTO_LOGIN", "false").toBoolean()

    fun setLoginData(loginData: LoginData?) = write(KEY_LOGIN_DATA, loginData)

    /**
     * The !! throws when nothing is stored, so callers check isLogin first, as getUserName and
     * canUse do.
     */
    fun getLoginData(): LoginData = read(KEY_LOGIN_DATA, LoginData::class.java)!!

    /**
     * Only checks that a string is stored; it does not parse it.
     */
    fun isLogin(): Boolean = sp().getString(KEY_LOGIN_DATA, null) != null

    fun getUserName(): String = if (isLogin()) getLoginData().userName else ""

    fun setUserPassword(userPassword: UserPassword?) = write(KEY_USER_PASSWORD, userPassword)

    fun getUserPassword(): UserPassword? = read(KEY_USER_PASSWORD, UserPassword::class.java)

    /** 已登录，且购买的功能未到期 */
    fun canUse(feature: FeatureEnum): Boolean =
        isLogin() && getLoginData().features.any {
            // A feature counts when its name equals the enum constant's name and its expireTime is
            // later than System.currentTimeMillis(). One such entry is enough.
            it.feature == feature.name && it.expireTime > System.currentTimeMillis()
        }

    /** 服务端配置该功能免费，或者可以使用 */
    fun isFreeOrCanUse(feature: FeatureEnum): Boolean =
        getConfig(feature.name + "_FREE", "false").toBoolean() || canUse(feature)

    fun exitLogin() {
        setLoginData(null)
        setUserPassword(null)
    }
}
