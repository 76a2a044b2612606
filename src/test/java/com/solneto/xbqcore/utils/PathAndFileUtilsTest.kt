package com.solneto.xbqcore.utils

import android.os.Environment
import com.blankj.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PathAndFileUtilsTest {
    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun packageDirIsCreatedUnderExternalStorage() {
        val dir = PathUtils.getPackageDir("video_record")
        assertTrue(dir.isDirectory)
        assertEquals(File(Environment.getExternalStorageDirectory(), "com.solneto.screencapture/video_record"), dir)
        val file = PathUtils.newPackageDirFile("video_record", ".mp4")
        assertEquals(dir, file.parentFile)
        assertTrue(file.name.endsWith(".mp4"))
    }

    @Test
    fun copyRenameAndDeleteWorkOnRealFiles() {
        val src = PathUtils.newPackageDirFile("LocalVideo", ".txt")
        FileUtils.writeString(src, "video")
        val copy = File(src.parentFile, "copy.txt")
        FileUtils.copyFile(src.absolutePath, copy.absolutePath)
        assertEquals("video", copy.readText())

        val moved = PathUtils.newTempFile(RuntimeEnvironment.getApplication(), ".txt")
        assertNotEquals(src.parentFile, moved.parentFile)
        FileUtils.renameFile(copy, moved.absolutePath)
        assertFalse(FileUtils.exists(copy.absolutePath))
        assertEquals("video", moved.readText())

        FileUtils.deleteFile(src.absolutePath)
        FileUtils.deleteFile(null as String?)
        assertFalse(src.exists())
    }
}
