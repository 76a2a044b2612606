package com.afollestad.mnmlscreenrecord.common.view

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
