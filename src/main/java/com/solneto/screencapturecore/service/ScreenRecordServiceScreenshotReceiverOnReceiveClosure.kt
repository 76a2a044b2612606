package com.solneto.screencapturecore.service

internal class ScreenRecordServiceScreenshotReceiverOnReceiveClosure(private val receiver: ScreenRecordService.ScreenshotReceiver) : Runnable {
    override fun run() {
        receiver.service.capture()
    }
}
