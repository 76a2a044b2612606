/*
 * Click helpers: a debounced listener with a configurable gap, and one that fires after five quick
 * taps.
 */
package com.solneto.xbqcore.ext

import android.os.SystemClock
import android.view.View
import com.afollestad.mnmlscreenrecord.common.view.DebouncedOnClickListener

/**
 * 防止重复点击
 */
fun View.onDebouncedClick(delayBetweenClicks: Long = 500L, action: (View) -> Unit) {
    setOnClickListener(object : DebouncedOnClickListener(delayBetweenClicks) {
        override fun onDebouncedClick(v: View) = action(v)
    })
}

/**
 * 连续点击5次（每次间隔不超过500毫秒）后执行
 */
fun View.fiveClick(action: () -> Unit) {
    var count = 0
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // Example: taps at 0, 400, 800, 1200 and 1600 ms fire on the fifth; any gap over 500 ms
        // restarts the count at 1.
        count = if (now - lastClick <= 500L) count + 1 else 1
        lastClick = now
        if (count == 5) {
            count = 0
            action()
        }
    }
}
