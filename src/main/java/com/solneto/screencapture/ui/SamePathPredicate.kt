/*
 * Matches a file when its absolute path equals the given path; a null path matches no file.
 */
package com.solneto.screencapture.ui

import java.io.File

internal class SamePathPredicate(private val outputPath: String?) : (File) -> Boolean {
    override fun invoke(file: File): Boolean = file.absolutePath == outputPath
}
