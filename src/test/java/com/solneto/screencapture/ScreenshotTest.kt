/*
 * Drives a screenshot from start to finish under Robolectric. The recording service is created and
 * given a start command, then a screenshot is requested. The test checks three things: that the
 * image editor activity was started, that the screenshot directory holds exactly one non-empty
 * PNG, and that the 截屏 page of MainActivity lists that same file. All steps share the app's
 * package directory, so single() fails if that directory holds any other file.
 */
package com.solneto.screencapture

import android.content.Intent
import com.solneto.screencapturecore.service.ScreenRecordService
import com.solneto.screencapturecore.ui.MainActivity
import com.solneto.screencapturecore.ui.ScreenshotFragment
import com.solneto.xbqcore.utils.PathUtils
import com.xinlan.imageeditlibrary.editimage.EditImageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** A screenshot is saved as PNG in the screenshot dir, opens the image editor and is listed in 截屏. */
@RunWith(RobolectricTestRunner::class)
class ScreenshotTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun screenshotIsSavedEditedAndListed() {
        // The service must have handled a start command before screenshot() is called.
        // startCommand(0, 1) passes flags 0 and start id 1.
        Robolectric.buildService(ScreenRecordService::class.java, Intent("projection")).create().startCommand(0, 1)
        ScreenRecordService.screenshot(app)
        // Runs the main-looper work posted by the capture before polling for the started activity.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val editor = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(EditImageActivity::class.java.name, editor.component!!.className)
        val png = File(PathUtils.getPackageDir("screenshot").listFiles()!!.single().absolutePath)
        assertTrue(png.name.endsWith(".png") && png.length() > 0)

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Tab child 1 holds the pager, whose pages are child fragments of a hosted fragment. That
        // is why the search flattens each fragment's childFragmentManager and waits until the
        // ScreenshotFragment has a view.
        activity.viewBinding.tab.getChildAt(1).reachable().performClick()
        val list = waitFor { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<ScreenshotFragment>().firstOrNull { it.view != null } }
        waitUntil { list.viewBinding.recyclerview.adapter!!.itemCount == 1 }
        assertEquals(png, list.datasourceTyped[0])
    }
}
