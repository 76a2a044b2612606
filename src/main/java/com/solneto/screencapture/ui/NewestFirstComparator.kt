/*
 * Compares b to a, so the file with the larger lastModified value sorts first.
 */
package com.solneto.screencapture.ui

import java.io.File

/** 新的在前 */
internal class NewestFirstComparator : Comparator<File> {
    override fun compare(a: File, b: File): Int = b.lastModified().compareTo(a.lastModified())
}
