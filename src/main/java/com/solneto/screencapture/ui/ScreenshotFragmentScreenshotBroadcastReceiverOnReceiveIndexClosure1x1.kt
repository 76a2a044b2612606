package com.solneto.screencapture.ui

import java.io.File
import java.util.concurrent.atomic.AtomicReference

internal class ScreenshotFragmentScreenshotBroadcastReceiverOnReceiveIndexClosure1x1(private val outputFilePath: AtomicReference<String?>) : (File) -> Boolean {
    override fun invoke(file: File): Boolean = file.absolutePath == outputFilePath.get()
}
