/*
 * Single shared Runnable that calls AndroidUtils.goDeskHome each time it runs.
 */
package com.solneto.screencapturecore.ui

import com.solneto.xbqcore.utils.AndroidUtils

internal object StartFloatWindowRunnable : Runnable{
    override fun run() {
        AndroidUtils.goDeskHome()
    }
}
