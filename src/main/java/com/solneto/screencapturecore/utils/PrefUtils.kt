/*
 * Reads and writes boolean, string, int and float settings in one private SharedPreferences file,
 * named from the app package plus "-PrefUtils". init must be called with a Context first. While
 * context is null, every getter returns its default and every setter does nothing. Each call looks
 * the preferences file up again, and each setter writes synchronously with commit.
 */
package com.solneto.screencapturecore.utils

import android.content.Context

import com.solneto.xbqcore.utils.PublicUtils

object PrefUtils {
    const val RECORD_ENABLE_VOICE = "RECORD_ENABLE_VOICE"
    const val RECORD_ORIENTATION = "RECORD_ORIENTATION"
    const val RECORD_QUALITY = "RECORD_QUALITY"
    const val ENABLE_FLOAT_WINDOW = "ENABLE_FLOAT_WINDOW"
    /**
     * Kept in a singleton, so the Context passed to init stays referenced until init is called
     * again.
     */
    var context: Context? = null
    fun init(context: Context?) {
        this.context = context
    }

    /**
     * Returns def both when the key is absent and when no context is set.
     */
    fun getBoolean(key: String, def: Boolean): Boolean {
        return context?.getSharedPreferences(PublicUtils.getAppPackage() + "-PrefUtils", Context.MODE_PRIVATE)
            ?.getBoolean(key, def) ?: def
    }

    /**
     * commit blocks the calling thread until the write finishes, and its boolean result is
     * ignored.
     */
    fun setBoolean(key: String, s: Boolean) {
        context?.getSharedPreferences(PublicUtils.getAppPackage() + "-PrefUtils", Context.MODE_PRIVATE)
            ?.edit()?.putBoolean(key, s)?.commit()
    }

    fun getString(key: String, def: String): String {
        return context?.getSharedPreferences(PublicUtils.getAppPackage() + "-PrefUtils", Context.MODE_PRIVATE)
            ?.getString(key, def) ?: def
    }

    fun setString(key: String, s: String) {
        context?.getSharedPreferences(PublicUtils.getAppPackage() + "-PrefUtils", Context.MODE_PRIVATE)
            ?.edit()?.putString(key, s)?.commit()
    }

    /**
     * SharedPreferences throws ClassCastException, not def, if the key holds another type.
     */
    fun getInt(key: String, def: Int): Int {
        return context?.getSharedPreferences(PublicUtils.getAppPackage() + "-PrefUtils", Context.MODE_PRIVATE)
            ?.getInt(key, def) ?: def
    }

    fun setInt(key: String, s: Int) {
        context?.getSharedPreferences(PublicUtils.getAppPackage() + "-PrefUtils", Context.MODE_PRIVATE)
            ?.edit()?.putInt(key, s)?.commit()
    }

    fun getFloat(key: String, def: Float): Float {
        return context?.getSharedPreferences(PublicUtils.getAppPackage() + "-PrefUtils", Context.MODE_PRIVATE)
            ?.getFloat(key, def) ?: def
    }

    fun setFloat(key: String, s: Float) {
        context?.getSharedPreferences(PublicUtils.getAppPackage() + "-PrefUtils", Context.MODE_PRIVATE)
            ?.edit()?.putFloat(key, s)?.commit()
    }
}
