/*
 * Adds a Boolean overload for RemoteViews visibility.
 */
package com.solneto.screencapturecore.notification

import android.view.View
import android.widget.RemoteViews

/**
 * True maps to VISIBLE and false to GONE, so a hidden view also gives up its layout space.
 */
internal fun RemoteViews.setViewVisibility(viewId: Int, visible: Boolean) {
    setViewVisibility(
            viewId, if (visible) View.VISIBLE
    else View.GONE
    )
}
