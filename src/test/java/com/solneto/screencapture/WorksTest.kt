/*
 * Tests the three pages of the works tab in MainActivity, each reached through page(). The data is
 * made directly: a record row is inserted through the DAO on the database executor, or PNG and GIF
 * files are written into the package directories. The tests then tap row buttons, alert dialogs
 * and the bottom sheet, checking database rows, files on disk and started intents. Paid actions
 * first show the purchase prompt, then succeed after login() with vip grants the feature.
 */
package com.solneto.screencapture

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solneto.screencapturecore.database.ScreenCaptureDatabase
import com.solneto.screencapturecore.database.ScreenRecordBean
import com.solneto.screencapturecore.databinding.ScBottomSheetImageOperationBinding
import com.solneto.screencapturecore.event.NewGifEvent
import com.solneto.screencapturecore.ui.GifListFragment
import com.solneto.screencapturecore.ui.MainActivity
import com.solneto.screencapturecore.ui.MyRecordVideosFragment
import com.solneto.screencapturecore.ui.PlayVideoActivity
import com.solneto.screencapturecore.ui.ScreenshotFragment
import com.solneto.screencapturecore.ui.VideoEditActivity
import com.solneto.screencapturecore.ui.viewholder.VideoRecordViewHolder
import com.solneto.xbqcore.base.AppExecutors
import com.solneto.xbqcore.utils.PathUtils
import com.xinlan.imageeditlibrary.editimage.EditImageActivity
import org.greenrobot.eventbus.EventBus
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
import java.util.concurrent.Callable

/** 我的录屏, 截屏, GIF图片: the three pages of the 作品 tab. */
@RunWith(RobolectricTestRunner::class)
class WorksTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set by page(). The result-feeding steps read it, so page() must run before them.
     */
    private lateinit var activity: MainActivity

    /**
     * Each call builds a new MainActivity, so the fragment returned belongs to the newest
     * activity. setCurrentItem is called without a smooth scroll, and the first F among the hosted
     * child fragments that has a view is taken.
     */
    private inline fun <reified F : Fragment> page(index: Int): F {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.viewBinding.tab.getChildAt(1).reachable().performClick()
        val pager = waitFor { activity.findViewById<androidx.viewpager.widget.ViewPager>(com.solneto.screencapturecore.R.id.viewPager) }
        pager.setCurrentItem(index, false)
        return waitFor { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<F>().firstOrNull { it.view != null } }
    }

    /**
     * Takes the newest AlertDialog that is still showing and has this title, so an earlier
     * dismissed dialog with the same title is skipped.
     */
    private fun alert(title: String) = waitFor {
        ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing && shadowOf(it).title == title }
    }

    private fun confirm(title: String) = alert(title).getButton(DialogInterface.BUTTON_POSITIVE).reachable().performClick()

    private fun started() = waitFor { shadowOf(app).nextStartedActivity }

    /**
     * Runs DAO work on AppExecutors.dbIO and blocks until it finishes. An exception thrown in the
     * block comes back from get() wrapped in an ExecutionException.
     */
    private fun <T> onDb(block: () -> T): T = AppExecutors.dbIO.submit(Callable(block)).get()

    /**
     * The binding is looked up on the parent of llDelete. That parent must be the root the binding
     * was inflated for, otherwise getBinding returns null and the !! throws.
     */
    private fun bottomSheet(): ScBottomSheetImageOperationBinding {
        val sheet = waitFor { ShadowDialog.getLatestDialog() as? BottomSheetDialog }
        return DataBindingUtil.getBinding<ScBottomSheetImageOperationBinding>(sheet.findViewById<android.view.View>(com.solneto.screencapturecore.R.id.llDelete)!!.parent as android.view.View)!!
    }

    @Test
    fun recordsArePlayedRenamedCopiedDeletedExportedForVipAndReplacedByTheirEdit() {
        login("gina")
        val video = makeVideo(PathUtils.newPackageDirFile("video_record", ".mp4"))
        val dao = ScreenCaptureDatabase.instance().screenRecordDao()
        onDb { dao.insert(ScreenRecordBean().apply {
            filePath = video.absolutePath; title = "rec"; userName = "gina"; duration = 2000; width = 160; height = 120
            createTime = System.currentTimeMillis(); fileSize = video.length(); enableVoice = true }) }
        val list = page<MyRecordVideosFragment>(0)
        val recycler = list.viewBinding.recyclerview
        waitUntil { recycler.adapter!!.itemCount == 1 }
        fun row(index: Int) = waitFor { recycler.findViewHolderForAdapterPosition(index) as? VideoRecordViewHolder }
        assertEquals("rec", row(0).viewBinding.tvTitle.text.toString())
        // The stored duration of 2000 ms is shown as 00:02.
        assertEquals("00:02", row(0).viewBinding.tvDuration.text.toString())
        // The thumbnail is written after the row is listed, so the test waits for the stored
        // thumbPath to exist on disk.
        waitUntil { File(onDb { dao.findAllByUserName("gina") }.single().thumbPath).exists() }

        row(0).ivVideoImage.reachable().performClick()
        val play = started()
        assertEquals(PlayVideoActivity::class.java.name, play.component!!.className)
        assertEquals(video.absolutePath, play.getStringExtra("videoPath"))

        row(0).ivRemark.reachable().performClick()
        val rename = alert("重命名")
        (shadowOf(rename).view as EditText).reachable().setText("renamed")
        rename.getButton(DialogInterface.BUTTON_POSITIVE).reachable().performClick()
        // The rename reaches the database asynchronously, hence the polling on the stored title.
        waitUntil { onDb { dao.findAllByUserName("gina") }.single().title == "renamed" }

        row(0).ivCopy.reachable().performClick()
        waitUntil { recycler.adapter!!.itemCount == 2 }
        val copy = onDb { dao.findAllByUserName("gina") }.single { it.filePath != video.absolutePath }
        // The copy keeps the size, duration and voice flag of the original, and its title is the
        // original's with -副本 appended.
        assertEquals(listOf("renamed-副本", 160, 120, 2000L, true), listOf(copy.title, copy.width, copy.height, copy.duration, copy.enableVoice))
        assertTrue(File(copy.filePath).exists())
        // After copying, row 0 is the copy: its file is the one gone after the delete, and the
        // original row stays.
        row(0).ivDelete.reachable().performClick()
        confirm("提示")
        waitUntil { recycler.adapter!!.itemCount == 1 }
        assertFalse(File(copy.filePath).exists())
        assertEquals(1, onDb { dao.findAllByUserName("gina") }.size)

        // gina has no grant yet, so export shows the purchase prompt instead of a chooser.
        row(0).ivExport.reachable().performClick()
        assertEquals("需购买会员才能使用此功能，是否现在购买会员？", shadowOf(alert("提示")).message)
        login("gina", vip = true)
        row(0).ivExport.reachable().performClick()
        assertEquals(Intent.ACTION_CHOOSER, started().action)

        row(0).ivEdit.reachable().performClick()
        val edit = waitFor { shadowOf(activity).nextStartedActivityForResult }
        assertEquals(VideoEditActivity::class.java.name, edit.intent.component!!.className)
        val edited = makeVideo(PathUtils.newTempFile(app, ".mp4"), 3)
        // Feeds VideoEditActivity's result by hand, carrying the original path and the path of the
        // new 3-second video.
        shadowOf(activity).receiveResult(edit.intent, Activity.RESULT_OK, Intent()
            .putExtra(VideoEditActivity.RESULT_KEY_ORIGINAL_VIDEO_PATH, video.absolutePath)
            .putExtra(VideoEditActivity.RESULT_KEY_NEW_VIDEO_PATH, edited.absolutePath))
        // A duration above 2500 ms can only come from the 3-second edit, since the original is
        // 2000 ms. This shows the row now points at the edit, while the old file is deleted.
        val replaced = waitFor { onDb { dao.findAllByUserName("gina") }.single().takeIf { it.duration > 2500 } }
        assertFalse(video.exists())
        assertTrue(File(replaced.filePath).exists())
        waitUntil { row(0).viewBinding.tvDuration.text.toString() == "00:03" }
    }

    @Test
    fun screenshotsOpenTheEditorAndAreDeletedFromTheSheet() {
        // An 8×8 PNG in the screenshot directory is enough for the grid to list one item.
        val png = PathUtils.newPackageDirFile("screenshot", ".png")
        png.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val grid = page<ScreenshotFragment>(1)
        val recycler = grid.viewBinding.recyclerview
        waitUntil { recycler.adapter!!.itemCount == 1 }
        val item = { waitFor { recycler.findViewHolderForAdapterPosition(0) }.itemView }
        item().reachable().performClick()
        val editor = waitFor { shadowOf(activity).nextStartedActivityForResult }
        assertEquals(EditImageActivity::class.java.name, editor.intent.component!!.className)
        // Returns the editor's result with the same file as its output.
        shadowOf(activity).receiveResult(editor.intent, Activity.RESULT_OK, Intent().putExtra("extra_output", png.absolutePath))

        // Each long press shows a new bottom sheet, so bottomSheet() fetches the latest dialog
        // each time.
        item().performLongClick()
        bottomSheet().llShare.reachable().performClick()
        assertEquals(Intent.ACTION_CHOOSER, started().action)
        item().performLongClick()
        bottomSheet().llDelete.reachable().performClick()
        confirm("提示")
        waitUntil { recycler.adapter!!.itemCount == 0 }
        assertFalse(png.exists())
    }

    @Test
    fun gifsAreListedSharedForVipAndDeleted() {
        val gif = makeGif(PathUtils.newPackageDirFile("gif", ".gif"))
        val grid = page<GifListFragment>(2)
        val recycler = grid.viewBinding.recyclerview
        waitUntil { recycler.adapter!!.itemCount == 1 }
        // The second GIF reaches the list through NewGifEvent, raising the count to 2. Position 1
        // holds the first GIF, because that file is the one gone after the delete.
        EventBus.getDefault().post(NewGifEvent(makeGif(File(gif.parentFile, "other.gif"))))
        waitUntil { recycler.adapter!!.itemCount == 2 }
        val item = { waitFor { recycler.findViewHolderForAdapterPosition(1) }.itemView }

        item().reachable().performClick()
        bottomSheet().llShare.reachable().performClick()
        // No one is logged in with the feature yet in this test, so sharing is refused with the
        // purchase prompt.
        assertEquals("需购买会员才能使用此功能，是否现在购买会员？", shadowOf(alert("提示")).message)
        login("hank", vip = true)
        item().reachable().performClick()
        bottomSheet().llShare.reachable().performClick()
        assertEquals(Intent.ACTION_CHOOSER, started().action)
        item().reachable().performClick()
        bottomSheet().llDelete.reachable().performClick()
        confirm("提示")
        waitUntil { recycler.adapter!!.itemCount == 1 }
        assertFalse(gif.exists())
    }
}
