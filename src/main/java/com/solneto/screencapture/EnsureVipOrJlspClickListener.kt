/*
 * Acts as a click handler that, inside activity.ensureLogin, runs the optional callback right away
 * for free-or-VIP users; otherwise it shows a JlspTipDialog whose video action passes the callback
 * to a reward ad.
 */
package com.solneto.screencapture

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.solneto.screencapturecore.utils.VipUtils
import com.solneto.xbqad.csj.JlspTipDialog
import com.solneto.xbqad.csj.TTRewardVideoHolder

internal class EnsureVipOrJlspClickListener(
    private val activity: FragmentActivity,
    private val callback: (() -> Unit)?,
    private val jlspTipMsg: String
) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.ensureLogin {
            if (VipUtils.isFreeOrVip()) {
                callback?.invoke()
                // Returning from the lambda here skips the dialog below, so free or VIP users
                // never see the tip.
                return@ensureLogin
            }
            JlspTipDialog(activity).apply {
                onBuyVip = { VipUtils.goBuyVip() }
                onLookVideo = { TTRewardVideoHolder(1).loadAndShowAd(activity) { callback?.invoke() } }
                onTipNotShow = { VipUtils.goBuyVip() }
            }.showTip(jlspTipMsg)
        }
    }
}
