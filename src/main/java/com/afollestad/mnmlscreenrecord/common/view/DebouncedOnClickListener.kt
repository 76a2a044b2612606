/*
 * Runs a view's click action only when enough time has passed since the last accepted click, and
 * can add a VIP gate on top. onDebouncedClick installs an anonymous DebouncedOnClickListener that
 * forwards accepted clicks to the lambda. ensureVipClick builds on it, running the action when
 * VipUtils.isFreeOrVip() holds and otherwise calling VipUtils.showBuyVipDialog.
 */
package com.afollestad.mnmlscreenrecord.common.view

import android.os.SystemClock
import android.view.View
import com.solneto.screencapturecore.utils.VipUtils

private const val DEFAULT_DEBOUNCE_INTERVAL = 750L

public fun View.onDebouncedClick(
    delayBetweenClicks: Long = DEFAULT_DEBOUNCE_INTERVAL,
    click: (View) -> Unit
) {
    setOnClickListener(
        object : DebouncedOnClickListener(delayBetweenClicks) {
            override fun onDebouncedClick(v: View) {
                click(v)
            }
        }
    )
}


public fun View.ensureVipClick(onClick: (View) -> Unit) {
    onDebouncedClick {
        if (VipUtils.isFreeOrVip()) {
            onClick(it)
        } else {
            VipUtils.showBuyVipDialog(it.context)
        }
    }
}

/** 两次点击间隔不足 delayBetweenClicks 毫秒时忽略 */
abstract class DebouncedOnClickListener(private val delayBetweenClicks: Long) : View.OnClickListener {
    /**
     * Starting at minus the interval lets the first click through: with 750 and elapsedRealtime 0,
     * 0 - (-750) = 750 >= 750.
     */
    private var lastClick = -delayBetweenClicks

    abstract fun onDebouncedClick(v: View)

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // The time is stored only for accepted clicks, so dropped clicks do not extend the window:
        // clicks at 1000, 1500 and 1750 give accept, drop, accept.
        if (now - lastClick >= delayBetweenClicks) {
            lastClick = now
            onDebouncedClick(v)
        }
    }
}
