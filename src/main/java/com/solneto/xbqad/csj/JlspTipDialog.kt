/*
 * Shows a dialog that cannot be dismissed without a button when AdConfig.showJlsp() is true, and
 * sends each of the three buttons to its own callback; otherwise it calls onTipNotShow, so callers
 * set the callbacks before showTip.
 */
package com.solneto.xbqad.csj

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

import com.solneto.xbqad.utils.AdConfig

class JlspTipDialog(val context: Context) {
    var onTipNotShow: (() -> Unit)? = null
    var onBuyVip: (() -> Unit)? = null
    var onLookVideo: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    fun showTip(msg: String) {
        if (AdConfig.showJlsp()) {
            AlertDialog.Builder(context).setMessage(msg)
                .setPositiveButton("购买会员") { _, _ ->
                    onBuyVip?.invoke()
                }.setNegativeButton("观看视屏") { _, _ ->
                    onLookVideo?.invoke()
                }.setNeutralButton("暂不使用") { _, _ ->
                    onCancel?.invoke()
                }.setCancelable(false).show()
        } else {
            // A callback left null is skipped by the safe call.
            onTipNotShow?.invoke()
        }
    }
}
