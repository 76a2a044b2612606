/*
 * Tests recording settings, the Record tab, the floating handle and panel, and the foreground
 * notification around ScreenRecordService. recorder() builds the service with the same
 * "projection" intent that MainActivity sends once capture is granted. Panel and notification
 * buttons are checked through the broadcasts they send, on the action built from the package name
 * plus "-screenrecord", with a "cmd" extra that lastCommand() reads. Recording state is seen
 * through the static ScreenRecordService.recording and the records stored per user name in
 * ScreenCaptureDatabase. Recording time advances as the main looper is idled, so idle() calls set
 * how long each recording lasts.
 */
package com.solneto.screencapture

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.database.ScreenCaptureDatabase
import com.solneto.screencapturecore.databinding.ScFloatWindowToolpanelBinding
import com.solneto.screencapturecore.event.RecordStartEvent
import com.solneto.screencapturecore.event.RecordTimeTickEvent
import com.solneto.screencapturecore.service.HandleFloatWindowService
import com.solneto.screencapturecore.service.ScreenRecordService
import com.solneto.screencapturecore.ui.MainActivity
import com.solneto.screencapturecore.ui.MyRecordVideosFragment
import com.solneto.screencapturecore.ui.RecordFragment
import com.solneto.screencapturecore.utils.PrefUtils
import com.solneto.xbqcore.base.AppExecutors
import com.solneto.xbqcore.utils.PathUtils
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

/** Record settings, recording from the Record tab, the float window, the notification. */
@RunWith(RobolectricTestRunner::class)
class RecordTest {
    private val app = RuntimeEnvironment.getApplication()


    /** The recorder as MainActivity starts it, with the screen-capture result. */
    private fun recorder() = Robolectric.buildService(ScreenRecordService::class.java, Intent("projection")).create().startCommand(0, 1).get()

    /**
     * MainActivity opens on RecordFragment without a tab click; this only waits until that
     * fragment's view exists.
     */
    private fun recordTab(): Pair<MainActivity, RecordFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return activity to waitFor { activity.supportFragmentManager.fragments.filterIsInstance<RecordFragment>().firstOrNull { it.view != null } }
    }

    /**
     * Advances the main looper's clock, running countdowns and time ticks scheduled within that
     * span.
     */
    private fun idle(seconds: Long) = ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS)

    /**
     * last() throws if no such broadcast has been sent; otherwise it returns the newest command.
     */
    private fun lastCommand() = shadowOf(app).broadcastIntents.last { it.action == app.packageName + "-screenrecord" }.getStringExtra("cmd")

    @Test
    fun settingsAreStoredAndReadByTheRecorder() {
        val (_, fragment) = recordTab()
        // Opening the Record tab shows the float-window settings dialog.
        assertTrue(ShadowDialog.getShownDialogs().any { it.isShowing && shadowOf(it as android.app.AlertDialog).title == "设置悬浮框" })
        val binding = fragment.viewBinding
        binding.rbHighQuality.reachable().performClick()
        binding.rbRecordHorizontal.reachable().performClick()
        binding.switchToggleFloatWindow.reachable().isChecked = false
        binding.rlEnableVoice.reachable().performClick()
        // High quality and horizontal each store 1; the float-window switch stores false.
        assertEquals(1, PrefUtils.getInt(PrefUtils.RECORD_QUALITY, 0))
        assertEquals(1, PrefUtils.getInt(PrefUtils.RECORD_ORIENTATION, 0))
        assertFalse(PrefUtils.getBoolean(PrefUtils.ENABLE_FLOAT_WINDOW, true))
        // Turning voice off stores nothing to check here but updates the description text.
        assertEquals("声音录制已关闭，点击开启", binding.tvEnableVoiceDesc.text.toString())

        binding.rlEnableVoice.reachable().performClick()
        assertTrue(PrefUtils.getBoolean(PrefUtils.RECORD_ENABLE_VOICE, false))
        // With RECORD_AUDIO not yet granted, turning voice on stores true and starts an activity
        // whose class name contains "blankj".
        assertTrue(shadowOf(app).nextStartedActivity.component!!.className.contains("blankj"))

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val service = recorder()
        ScreenRecordService.startRecord(app)
        idle(1)
        val mediaRecorder = Shadow.extract<ShadowScreenRecorder>(service.mMediaRecorder)
        // With the settings stored above, the recorder sets the media recorder to 960 by 540.
        assertEquals(960 to 540, mediaRecorder.videoWidth to mediaRecorder.videoHeight)
        assertTrue(service.enableVoice)
    }

    @Test
    fun recordingFromTheRecordTabIsSavedAndListedShortOnesAreNot() {
        login("frank")
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The float window is off, so recording starts from the tab alone.
        PrefUtils.setBoolean(PrefUtils.ENABLE_FLOAT_WINDOW, false)
        recorder()
        val (activity, fragment) = recordTab()
        val binding = fragment.viewBinding

        binding.rlRecordButton.reachable().performClick()
        // The countdown dialog starts at 3.
        assertEquals("准备返回桌面并开始录屏\n\n 3", shadowOf(ShadowDialog.getLatestDialog() as android.app.AlertDialog).message)
        idle(3)
        waitUntil { binding.vRecordingContainer.visibility == View.VISIBLE }
        // The first 3 seconds cover the countdown and the next 3 are recorded, so the timer reads
        // 00:03.
        idle(3)
        assertEquals("00:03", binding.tvRecordingTime.text.toString())
        binding.buttonStop.reachable().performClick()
        waitUntil { binding.vRecordingContainer.visibility == View.GONE }
        // Runs the DAO query on AppExecutors.dbIO and blocks on the Future for the list.
        val records = { AppExecutors.dbIO.submit(Callable { ScreenCaptureDatabase.instance().screenRecordDao().findAllByUserName("frank") }).get() }
        val record = waitFor { records().firstOrNull() }
        assertEquals(listOf("video", "audio"), probe(record.filePath, "stream=codec_type"))
        // Duration is in milliseconds: 3000 give or take 200.
        assertEquals(3000.0, record.duration.toDouble(), 200.0)

        binding.rlRecordButton.reachable().performClick()
        // 4 seconds: 3 of countdown and about 1 recorded, under the 2-second minimum, so the file
        // is not saved and the count stays at 1.
        idle(4)
        binding.buttonStop.reachable().performClick()
        waitUntil { latestToastText() == "视频小于2秒，系统没有保存，请重新录制" }
        assertEquals(1, records().size)

        activity.viewBinding.tab.getChildAt(1).reachable().performClick()
        // Tab 1 holds MyRecordVideosFragment as a child of its fragment, hence the child-manager
        // search.
        val list = waitFor { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<MyRecordVideosFragment>().firstOrNull { it.view != null } }
        waitUntil { list.viewBinding.recyclerview.adapter!!.itemCount == 1 }
    }

    @Test
    fun floatHandleOpensThePanelWhoseButtonsSendTheCommands() {
        // Overlay permission granted, so the service can add its window views.
        ShadowSettings.setCanDrawOverlays(true)
        val controller = Robolectric.buildService(HandleFloatWindowService::class.java).create().startCommand(0, 1)
        val views = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java)).views
        // The service added two views: the handle first, then the panel, which stays hidden until
        // the handle is clicked.
        val (handle, panelView) = views
        assertEquals(View.GONE, panelView.visibility)
        handle.reachable().performClick()
        assertEquals(View.VISIBLE, panelView.visibility)

        val panel = DataBindingUtil.getBinding<ScFloatWindowToolpanelBinding>(panelView)!!
        panel.btnScreenshot.reachable().performClick()
        assertEquals("capture", lastCommand())
        // The handle is clicked before each later button, so the panel is open before it is used.
        handle.reachable().performClick()
        panel.btnStartRecord.reachable().performClick()
        assertEquals("start", lastCommand())
        EventBus.getDefault().post(RecordStartEvent())
        EventBus.getDefault().post(RecordTimeTickEvent(5))
        // Posted events are handled on the main looper, so it is idled before the tick's 5 seconds
        // are read back as 00:05.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("00:05", panel.tvTime.text.toString())
        handle.reachable().performClick()
        panel.btnStopRecord.reachable().performClick()
        assertEquals("stop", lastCommand())

        controller.destroy()
        // Destroying the service removes both window views.
        assertTrue(Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java)).views.isEmpty())
    }

    @Test
    fun aRecorderThatCannotOpenItsFileStartsNothingAndOneDestroyedStopsItsRecording() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val service = recorder()
        val dir = PathUtils.getPackageDir("video_record")
        dir.deleteRecursively()
        // A plain file now sits where the recording directory goes, so the recorder cannot write
        // its output and refuses to start.
        dir.createNewFile()
        ScreenRecordService.startRecord(app)
        idle(1)
        assertFalse(ScreenRecordService.recording)
        assertEquals("抱歉，视频录制失败， 请重新录制", latestToastText())

        // With the file gone, the next start succeeds.
        dir.delete()
        ScreenRecordService.startRecord(app)
        idle(3)
        assertTrue(ScreenRecordService.recording)
        // Destroying a recording service ends the recording, reports it saved and stops the media
        // projection.
        service.onDestroy()
        assertFalse(ScreenRecordService.recording)
        assertEquals("视频已录制，请打开视频管理查看", latestToastText())
        assertTrue(Shadow.extract<ShadowScreenProjection>(service.mMediaProjection).stopped)
    }

    @Test
    fun notificationActionsSendTheRecorderCommands() {
        val service = recorder()
        // The command receiver must be registered with RECEIVER_NOT_EXPORTED set among its flags.
        assertTrue(shadowOf(app).registeredReceivers.single { it.broadcastReceiver == service.receiver }.flags and Context.RECEIVER_NOT_EXPORTED != 0)
        fun click(id: Int) {
            // Inflates the latest notification's big content view anew on each click, then clicks
            // the given button and runs the resulting main-looper work.
            val views = shadowOf(service).lastForegroundNotification.bigContentView.apply(app, null)!!
            views.findViewById<View>(id)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        click(R.id.btnNotificationStart)
        assertEquals("start", lastCommand())
        assertTrue(ScreenRecordService.recording)
        assertFalse(service.enableVoice) // no microphone permission: it records without sound
        // 3 seconds of recording before stop; the state is then polled until recording is false.
        idle(3)
        click(R.id.btnNotificationStop)
        assertEquals("stop", lastCommand())
        waitUntil { !ScreenRecordService.recording }
        click(R.id.btnNotificationCapture)
        assertEquals("capture", lastCommand())
    }
}
