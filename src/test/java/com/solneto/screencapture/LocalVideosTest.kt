/*
 * Drives the local-videos tab of MainActivity end to end: a picked file is imported, then the
 * first row's buttons are used in a fixed order (play, remark, copy, delete, export, edit). The
 * steps share one list and one LocalVideo directory, so each step's expected counts depend on the
 * step before. After copy there are two rows and two files, and after delete there is one of each
 * again. The edit result replaces the imported file. A second open() then reads the stored list
 * back to show that the remark survived.
 */
package com.solneto.screencapture

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import com.solneto.screencapturecore.ui.LocalVideosFragment
import com.solneto.screencapturecore.ui.MainActivity
import com.solneto.screencapturecore.ui.PlayVideoActivity
import com.solneto.screencapturecore.ui.VideoEditActivity
import com.solneto.screencapturecore.ui.viewholder.LocalVideoViewHolder
import com.solneto.xbqcore.utils.PathUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** 本地视频: import, play, remark (kept across screens and edits), copy, delete, export gate, edit. */
@RunWith(RobolectricTestRunner::class)
class LocalVideosTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Directory the fragment imports into; its file count is checked so that copy and delete are
     * shown to change the disk as well as the list.
     */
    private val dir = PathUtils.getPackageDir("LocalVideo")

    /**
     * Builds and sets up a fresh MainActivity, clicks the tab at child index 2 and waits for a
     * LocalVideosFragment whose view exists; the second call near the end checks what was stored.
     */
    private fun open(): Pair<MainActivity, LocalVideosFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.viewBinding.tab.getChildAt(2).reachable().performClick()
        return activity to waitFor { activity.supportFragmentManager.fragments.filterIsInstance<LocalVideosFragment>().firstOrNull { it.view != null } }
    }

    /**
     * Takes the newest AlertDialog still showing with that title, so an earlier dismissed dialog
     * with the same title is not picked.
     */
    private fun alert(title: String) = waitFor {
        ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing && shadowOf(it).title == title }
    }

    @Test
    fun localVideosAreImportedPlayedRemarkedCopiedDeletedGatedAndEdited() {
        val (activity, fragment) = open()
        val recycler = fragment.viewBinding.recyclerview
        // Looked up on every use instead of kept, because the adapter rebinds after each change
        // and the holder at position 0 can be a different object.
        fun row(index: Int) = waitFor { recycler.findViewHolderForAdapterPosition(index) as? LocalVideoViewHolder }
        fragment.viewBinding.btnImport.reachable().performClick()
        val picker = waitFor { shadowOf(activity).nextStartedActivityForResult }
        // The import button must ask for any video through ACTION_GET_CONTENT; the file Uri is
        // then handed back as that request's result.
        assertEquals(Intent.ACTION_GET_CONTENT to "video/*", picker.intent.action to picker.intent.type)
        // Made in the cache dir, outside the LocalVideo directory, so the one file found there
        // afterwards is the imported copy.
        val source = makeVideo(File(app.cacheDir, "source.mp4"))
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(source)))
        waitUntil { recycler.adapter!!.itemCount == 1 }
        // single() fails if the import left zero or several files in the directory.
        val imported = dir.listFiles()!!.single()
        assertEquals("160x120", row(0).viewBinding.tvViewportSize.text.toString())

        row(0).ivVideoImage.reachable().performClick()
        val play = waitFor { shadowOf(app).nextStartedActivity }
        // Playback gets the imported copy's path, not the picked source's.
        assertEquals(PlayVideoActivity::class.java.name to imported.absolutePath, play.component!!.className to play.getStringExtra("videoPath"))

        row(0).ivRemark.reachable().performClick()
        val remark = alert("备注")
        (shadowOf(remark).view as EditText).reachable().setText("holiday")
        remark.getButton(DialogInterface.BUTTON_POSITIVE).reachable().performClick()
        waitUntil { row(0).viewBinding.tvTitle.text.toString() == "holiday" }

        row(0).ivCopy.reachable().performClick()
        // Both conditions must hold, so a copy shown in the list but not written to disk still
        // fails.
        waitUntil { recycler.adapter!!.itemCount == 2 && dir.listFiles()!!.size == 2 }
        row(0).ivDelete.reachable().performClick()
        waitUntil { recycler.adapter!!.itemCount == 1 && dir.listFiles()!!.size == 1 }
        // The delete removed row 0, yet the imported file remains; so after copying, row 0 held
        // the copy.
        assertTrue(imported.exists())

        row(0).ivExport.reachable().performClick()
        // Without membership, export shows a 提示 dialog with this exact message.
        assertEquals("需购买会员才能使用此功能，是否现在购买会员？", shadowOf(alert("提示")).message)

        row(0).ivEdit.reachable().performClick()
        val edit = waitFor { shadowOf(activity).nextStartedActivityForResult }
        assertEquals(VideoEditActivity::class.java.name, edit.intent.component!!.className)
        val edited = makeVideo(PathUtils.newTempFile(app, ".mp4"), 3)
        // The edit result names both the original path and the new 3-second file, as
        // VideoEditActivity returns them.
        shadowOf(activity).receiveResult(edit.intent, Activity.RESULT_OK, Intent()
            .putExtra(VideoEditActivity.RESULT_KEY_ORIGINAL_VIDEO_PATH, imported.absolutePath)
            .putExtra(VideoEditActivity.RESULT_KEY_NEW_VIDEO_PATH, edited.absolutePath))
        // Duration text comes from the new file: 3 seconds shows as 00:03.
        waitUntil { row(0).viewBinding.tvDuration.text.toString() == "00:03" }
        // The original file is removed once the edited one takes its place, while the remark stays
        // on the row.
        assertFalse(imported.exists())
        assertEquals("holiday", row(0).viewBinding.tvTitle.text.toString())

        val (_, again) = open()
        waitUntil { again.dataSourceTyped.size() == 1 && again.dataSourceTyped[0].title == "holiday" }
    }
}
