/*
 * Accepts a file when its extension equals any listed type, ignoring case; for example, "MP4"
 * passes for "mp4", and an empty list accepts nothing.
 */
package com.solneto.screencapture.ui

import java.io.File
import java.io.FileFilter

internal class FileTypeFilter(private val fileTypes: List<String>) : FileFilter {
    override fun accept(file: File): Boolean = fileTypes.any { it.equals(file.extension, true) }
}
