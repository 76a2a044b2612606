/*
 * Exercises PlayVideoActivity and VideoEditActivity on videos produced by makeVideo. The player
 * test checks the title, landscape orientation, toolbar toggling on taps and its hiding on its
 * own. It then seeks past two minutes in a 130-second file to reach the purchase prompt that stops
 * a non-VIP user. The edit test runs mute and two reverse variants, each leaving a new
 * currentVideoPath. It then checks that saving returns the original path and the latest path to
 * the caller.
 */
package com.solneto.screencapture

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.ui.PlayVideoActivity
import com.solneto.screencapturecore.ui.VideoEditActivity
import com.solneto.xbqcore.utils.PathUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The player and the edit hub, on real small videos. */
@RunWith(RobolectricTestRunner::class)
class PlayerAndEditTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Dialogs here are matched by message rather than title; the newest showing match wins.
     */
    private fun alert(message: String) = waitFor {
        ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing && shadowOf(it).message == message }
    }

    @Test
    fun playerShowsTheTitleTogglesItsToolbarAndStopsNonVipAtTwoMinutes() {
        // 130 seconds, longer than two minutes, so the non-VIP limit can be reached.
        val video = makeVideo(PathUtils.newPackageDirFile("video_record", ".mp4"), 130)
        val intent = Intent(app, PlayVideoActivity::class.java)
            .putExtra("videoPath", video.absolutePath).putExtra("title", "clip").putExtra("width", 160).putExtra("height", 120)
        val activity = Robolectric.buildActivity(PlayVideoActivity::class.java, intent).setup().get()
        assertEquals("clip", activity.viewBinding.tvTitle.text.toString())
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        // Each tap on the player flips the toolbar between GONE and VISIBLE.
        activity.viewBinding.playerView.reachable().performClick()
        assertEquals(View.GONE, activity.viewBinding.toolbar.visibility)
        activity.viewBinding.playerView.reachable().performClick()
        assertEquals(View.VISIBLE, activity.viewBinding.toolbar.visibility)
        // With no further tap, the shown toolbar must hide itself.
        waitUntil { activity.viewBinding.toolbar.visibility == View.GONE }

        // 125,000 ms is 2 min 5 s, past the two-minute mark.
        activity.player.seekTo(0, 125_000)
        alert("购买会员可观看完整视频，是否立即购买会员？").getButton(DialogInterface.BUTTON_NEGATIVE).reachable().performClick()
        // Declining the prompt leaves playback paused.
        assertFalse(activity.player.playWhenReady)
        activity.viewBinding.playerView.reachable().performClick()
        activity.viewBinding.ivBackIcon.reachable().performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun editHubMutesAndReversesForVipSavesAndAsksOnBackWithChanges() {
        val video = makeVideo(PathUtils.newPackageDirFile("LocalVideo", ".mp4"))
        val intent = Intent(app, VideoEditActivity::class.java).putExtra("videoPath", video.absolutePath).putExtra("title", "a")
        val activity = Robolectric.buildActivity(VideoEditActivity::class.java, intent).setup().get()
        val binding = activity.viewBinding
        fun click(view: View) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            view.reachable().performClick()
        }
        click(binding.btnMute)
        // Before login, mute only shows the membership prompt and changes nothing.
        alert("需购买会员才能使用此功能，是否现在购买会员？")
        login("ivan", vip = true)

        click(binding.btnMute)
        alert("确定要静音？ 静音之后不可恢复。").getButton(DialogInterface.BUTTON_POSITIVE).reachable().performClick()
        // Each edit writes a new file, so the step is done once the current path differs from the
        // previous one.
        val muted = waitFor { activity.viewModel.currentVideoPath.value.takeIf { it != video.absolutePath } }
        // After muting, the probe finds a video stream only.
        assertEquals(listOf("video"), probe(muted, "stream=codec_type"))

        click(binding.btnBackrun)
        // The positive choice reverses the video alone, and the negative choice below reverses
        // video and audio together.
        alert("倒放可单独倒放视频，音频不变。也可以同时倒放视频和音频").getButton(DialogInterface.BUTTON_POSITIVE).reachable().performClick()
        val reversed = waitFor { activity.viewModel.currentVideoPath.value.takeIf { it != muted } }
        click(binding.btnBackrun)
        alert("倒放可单独倒放视频，音频不变。也可以同时倒放视频和音频").getButton(DialogInterface.BUTTON_NEGATIVE).reachable().performClick()
        val both = waitFor { activity.viewModel.currentVideoPath.value.takeIf { it != reversed } }
        // The final path is a further file, not the muted one.
        assertNotEquals(muted, both)

        activity.onBackPressed()
        // Backing out with changes asks first, offering to save and leave.
        assertEquals("保存后退出", alert("视频已更改，是否保存？").getButton(DialogInterface.BUTTON_POSITIVE).text)
        activity.onOptionsItemSelected(RoboMenuItem(R.id.menu_save))
        // Saving from the menu finishes with RESULT_OK, the original path and the last edit's
        // path.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        assertEquals(video.absolutePath, result.getStringExtra(VideoEditActivity.RESULT_KEY_ORIGINAL_VIDEO_PATH))
        assertEquals(both, result.getStringExtra(VideoEditActivity.RESULT_KEY_NEW_VIDEO_PATH))
    }
}
