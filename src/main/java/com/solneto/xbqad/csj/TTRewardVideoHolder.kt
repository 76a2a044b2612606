/*
 * Loads a rewarded video ad for the configured slot id and shows it as soon as it loads. The
 * request asks for deep-link support and the orientation passed to the constructor. A load error
 * only shows a toast. A loaded ad gets a listener before it is shown on the given activity.
 */
package com.solneto.xbqad.csj

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.solneto.xbqad.utils.AdConfig
import com.solneto.xbqcore.utils.ToastUtils

/**
 * 穿山甲 激励视频
 * @param orientation 期望视频的播放方向：TTAdConstant.VERTICAL 或 TTAdConstant.HORIZONTAL
 */
class TTRewardVideoHolder(private val orientation: Int) {

    fun loadAndShowAd(activity: Activity, onReward: () -> Unit) {
        val adSlot = AdSlot.Builder()
                .setCodeId(AdConfig.jlspId)
                .setSupportDeepLink(true)
                .setOrientation(orientation)
                .build()
        TTAdManagerHolder.get().createAdNative(activity).loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, message: String) {
                ToastUtils.show("暂无广告")
            }

            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                ad.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
                    override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?) {
                        // onReward runs only for a verified reward; an unverified callback does
                        // nothing.
                        if (rewardVerify) onReward()
                    }
                })
                ad.showRewardVideoAd(activity)
            }
        })
    }
}
