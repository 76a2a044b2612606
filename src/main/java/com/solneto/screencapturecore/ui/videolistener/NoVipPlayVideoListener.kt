/*
 * Limits playback for non-VIP users to the first two minutes. When the player becomes ready with
 * playWhenReady set, a position already past the limit pauses playback and offers a VIP purchase.
 * Otherwise a delayed check is scheduled for just after the limit is reached.
 */
package com.solneto.screencapturecore.ui.videolistener

import android.content.Context
import android.os.Handler

import com.google.android.exoplayer2.Player
import com.solneto.screencapturecore.utils.VipUtils
import com.solneto.xbqcore.utils.DialogUtils

open class NoVipPlayVideoListener(
    val context: Context,
    val player: Player,
    val isVip: Boolean
) : Player.EventListener {

    /**
     * This is the limit in milliseconds: 2 × 60 × 1000 = 120000.
     */
    val MAX_NO_VIP_DURATION = 2 * 60 * 1000
    /**
     * Handler() binds to the looper of the thread that creates the listener.
     */
    var handler = Handler()

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (playWhenReady && playbackState == Player.STATE_READY && !isVip) {
            if (player.currentPosition >= MAX_NO_VIP_DURATION) {
                player.playWhenReady = false
                DialogUtils.showConfirm(context, "购买会员可观看完整视频，是否立即购买会员？") { di, _ ->
                    di.dismiss()
                    VipUtils.goBuyVip()
                }
            } else {
                // At position 30000 ms the delay is 120000 − 30000 + 1000 = 91000 ms, one second
                // past the limit.
                handler.postDelayed({

                    // Playback may have paused or started buffering during the wait, so the state
                    // is checked again before acting.
                    if (!player.playWhenReady || player.playbackState != Player.STATE_READY) {
                        return@postDelayed
                    }

                    if (player.currentPosition >= MAX_NO_VIP_DURATION) {
                        player.playWhenReady = false
                        DialogUtils.showConfirm(context, "购买会员可观看完整视频，是否立即购买会员？") { di, _ ->
                            di.dismiss()
                            VipUtils.goBuyVip()
                        }
                    }
                }, MAX_NO_VIP_DURATION - player.currentPosition + 1000L)
            }
        }
    }
}
