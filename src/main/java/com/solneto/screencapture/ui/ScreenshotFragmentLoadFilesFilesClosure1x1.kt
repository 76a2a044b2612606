package com.solneto.screencapture.ui

import java.io.File
import java.io.FileFilter
import java.util.concurrent.atomic.AtomicReference

internal class ScreenshotFragmentLoadFilesFilesClosure1x1(private val fileTypes: AtomicReference<ArrayList<String>?>) : FileFilter {
    override fun accept(file: File): Boolean = fileTypes.get()?.any { it.equals(file.extension, true) } == true
}
