package com.solneto.screencapture.ui

import java.io.File
import java.util.concurrent.atomic.AtomicReference

internal class ScreenshotFragmentOnActivityResultIndexClosure1x1(private val outputPath: AtomicReference<String?>) : (File) -> Boolean {
    override fun invoke(file: File): Boolean = file.absolutePath == outputPath.get()
}
