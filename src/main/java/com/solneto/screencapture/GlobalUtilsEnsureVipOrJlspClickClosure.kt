package com.solneto.screencapture

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.solneto.screencapture.utils.VipUtils
import com.solneto.xbqad.csj.JlspTipDialog
import com.solneto.xbqad.csj.TTRewardVideoHolder

internal class GlobalUtilsEnsureVipOrJlspClickClosure(
    private val activity: FragmentActivity,
    private val callback: (() -> Unit)?,
    private val jlspTipMsg: String
) : (View) -> Unit {
    override fun invoke(it: View) {
        ensureLogin(activity) {
            if (VipUtils.isFreeOrVip()) {
                callback?.invoke()
                return@ensureLogin
            }
            JlspTipDialog(activity).apply {
                setOnBuyVip { VipUtils.goBuyVip() }
                setOnLookVideo { TTRewardVideoHolder(1).loadAndShowAd(activity) { callback?.invoke() } }
                setOnTipNotShow { VipUtils.goBuyVip() }
            }.showTip(jlspTipMsg)
        }
    }
}
