/*
 * Shows the user agreement and privacy dialog until the user agrees once, and calls onDone only
 * after agreement or when no dialog is needed. Agreement is stored as a boolean in a private
 * SharedPreferences file named after the package. Refusing finishes the activity without calling
 * onDone.
 */
package com.solneto.xbqcore.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context

/**
 * 隐私政策：首次弹出，同意后不再弹出，不同意则退出
 */
object PrivacyUtils {
    private const val KEY_AGREED = "privacyAgreed"

    fun showPrivacyPolicyDialog(activity: Activity, show: Boolean, onDone: () -> Unit) {
        val sp = activity.getSharedPreferences(PublicUtils.getAppPackage() + "-PrivacyUtils", Context.MODE_PRIVATE)
        // When show is false, onDone runs without storing anything.
        if (!show || sp.getBoolean(KEY_AGREED, false)) {
            onDone()
            return
        }
        AlertDialog.Builder(activity)
            .setTitle("用户协议和隐私政策")
            .setMessage("请阅读并同意《用户协议》和《隐私政策》后使用${PublicUtils.getAppName()}，可在“我的”中查看。")
            .setCancelable(false)
            .setNegativeButton("不同意") { _, _ -> activity.finish() }
            .setPositiveButton("同意") { _, _ ->
                sp.edit().putBoolean(KEY_AGREED, true).commit()
                // Agreement is committed synchronously first, so it is already saved when onDone
                // runs.
                onDone()
            }
            .show()
    }
}
