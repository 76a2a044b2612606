/*
 * Runs capture on the screenshot receiver's service when posted or executed.
 */
package com.solneto.screencapturecore.service

internal class CaptureDelayRunnable(private val receiver: ScreenRecordService.ScreenshotReceiver) : Runnable {
    override fun run() {
        receiver.service.capture()
    }
}
