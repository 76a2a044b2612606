/*
 * Small static file helpers over java.io.File and Kotlin's copyTo and writeText, marked @JvmStatic
 * for Java callers.
 */
package com.solneto.xbqcore.utils

import java.io.File

object FileUtils {
    @JvmStatic
    fun deleteFile(file: File?) {
        // A null file is ignored, and delete's boolean result is dropped.
        file?.delete()
    }

    @JvmStatic
    fun deleteFile(path: String?) {
        path?.let { deleteFile(File(it)) }
    }

    @JvmStatic
    fun copyFile(srcPath: String, destPath: String) {
        // The true argument overwrites an existing destination.
        File(srcPath).copyTo(File(destPath), true)
    }

    @JvmStatic
    fun renameFile(file: File, newPath: String) {
        renameFile(file, File(newPath))
    }

    /** 不同存储之间无法直接重命名时，复制后删除原文件 */
    @JvmStatic
    fun renameFile(file: File, newFile: File) {
        // renameTo returns false when it cannot move the file, for example across storage volumes.
        // The fallback then copies with overwrite and deletes the source.
        if (!file.renameTo(newFile)) {
            file.copyTo(newFile, true)
            file.delete()
        }
    }

    @JvmStatic
    fun exists(path: String): Boolean = File(path).exists()

    @JvmStatic
    fun writeString(file: File, content: String) {
        // Replaces the whole content, written as UTF-8.
        file.writeText(content)
    }
}
