/*
 * Gates screen-capture features behind a membership check. ensureVip runs the action at once when
 * CacheUtils reports the feature as free or usable. Otherwise it shows a non-cancelable dialog
 * whose positive button opens the membership product list.
 */
package com.solneto.screencapturecore.utils

import android.app.AlertDialog
import android.content.Context

import com.solneto.xbqcore.constants.FeatureEnum
import com.solneto.xbqcore.utils.CacheUtils
import com.solneto.xbqcore.utils.CommonNavigations

object VipUtils {
    fun isFreeOrVip(): Boolean {
        return CacheUtils.isFreeOrCanUse(FeatureEnum.SCREEN_CAPTURE)
    }

    fun showBuyVipDialog(context: Context) {
        AlertDialog.Builder(context)
            .setTitle("提示")
            .setMessage("需购买会员才能使用此功能，是否现在购买会员？")
            .setNegativeButton("暂不考虑") { di, _ ->
                di.dismiss()
            }
            .setCancelable(false)
            .setPositiveButton("购买") { di, _ ->
                di.dismiss()
                goBuyVip()
            }.show()
    }

    fun goBuyVip() {
        CommonNavigations.goActCommonProductList(
            FeatureEnum.SCREEN_CAPTURE, "购买会员", "购买会员解锁全部功能"
        )
    }

    /**
     * The action is not run after a purchase, so the caller must call ensureVip again.
     */
    fun ensureVip(context: Context, onClick: () -> Unit) {
        if (isFreeOrVip()) {
            onClick()
        } else {
            showBuyVipDialog(context)
        }
    }
}
