package com.solneto.screencapture

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.EditText
import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.database.ScreenCaptureDatabase
import com.solneto.screencapturecore.database.ScreenRecordBean
import com.solneto.screencapturecore.event.NewGifEvent
import com.solneto.screencapturecore.ui.MediaStoreMusicsActivity
import com.solneto.screencapturecore.ui.VideoAddCaptionActivity
import com.solneto.screencapturecore.ui.VideoAddMusicActivity
import com.solneto.screencapturecore.ui.VideoAddVoiceActivity
import com.solneto.screencapturecore.ui.VideoChangeSpeedActivity
import com.solneto.screencapturecore.ui.VideoCutActivity
import com.solneto.screencapturecore.ui.VideoSpliceActivity
import com.solneto.screencapturecore.ui.VideoToGifActivity
import com.solneto.xbqcore.base.AppExecutors
import com.solneto.xbqcore.utils.PathUtils
import com.solneto.xbqcore.utils.contentresolver.MusicContentInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** J18–J24: the editors of the edit hub, each returning filePath with RESULT_OK, checked with ffprobe. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val video = makeVideo(File(PathUtils.getPackageDir("LocalVideo"), "a.mp4"), 4)

    private fun <A : Activity> open(clz: Class<A>): A =
        Robolectric.buildActivity(clz, Intent(app, clz).putExtra("videoPath", video.absolutePath).putExtra("title", "a")).setup().get()

    private fun result(activity: Activity): String {
        waitUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        return shadowOf(activity).resultIntent.getStringExtra("filePath")!!
    }

    private fun probe(path: String, entries: String) =
        run("ffprobe", "-v", "error", "-show_entries", entries, "-of", "csv=p=0", path).lines().filter { it.isNotBlank() }

    private fun duration(path: String) = probe(path, "format=duration").single().toDouble()

    private fun refused(activity: Activity, message: String) {
        assertEquals(message, latestToastText())
        assertTrue(!activity.isFinishing)
    }

    private fun alert(title: String) = waitFor {
        ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing && shadowOf(it).title == title }
    }

    @Test
    fun cutKeepsTheRangeAndRefusesEndBeforeStart() {
        val cut = open(VideoCutActivity::class.java)
        cut.viewBinding.etStart.setText("2")
        cut.viewBinding.etEnd.setText("1")
        cut.viewBinding.btnSave.performClick()
        refused(cut, "结束时间必须大于开始时间")
        cut.viewBinding.etStart.setText("1")
        cut.viewBinding.etEnd.setText("3")
        cut.viewBinding.btnSave.performClick()
        assertEquals(2.0, duration(result(cut)), 0.3)
    }

    @Test
    fun voiceOverIsRecordedFromTheMicrophoneAndReplacesTheSound() {
        val voice = open(VideoAddVoiceActivity::class.java)
        voice.viewBinding.btnSave.performClick()
        refused(voice, "请先录音")
        voice.viewBinding.btnRecord.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        voice.viewBinding.btnRecord.performClick()
        voice.viewBinding.btnSave.performClick()
        assertEquals(listOf("video", "audio"), probe(result(voice), "stream=codec_type"))
    }

    @Test
    fun musicFromTheLibraryOrAFileIsMixedIn() {
        val music = open(VideoAddMusicActivity::class.java)
        music.viewBinding.btnSave.performClick()
        refused(music, "请先选择音乐")
        music.viewBinding.btnChooseMusic.performClick()
        val chooser = shadowOf(music).nextStartedActivityForResult
        assertEquals(MediaStoreMusicsActivity::class.java.name, chooser.intent.component!!.className)
        val song = File(app.cacheDir, "song.m4a")
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=f=880:d=6", song.absolutePath)
        shadowOf(music).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().putExtra("musicContentInfo", MusicContentInfo("song", song.absolutePath, 6000)))
        assertEquals("song.m4a", music.viewBinding.tvMusic.text.toString())
        shadowOf(music).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().putExtra("audioInfo", song))
        music.viewBinding.cbKeepOriginal.isChecked = true
        music.viewBinding.btnSave.performClick()
        val out = result(music)
        assertEquals(listOf("video", "audio"), probe(out, "stream=codec_type"))
        assertEquals(4.0, duration(out), 2.5)
    }

    @Test
    fun captionsAreAddedRemovedAndDrawn() {
        val captions = open(VideoAddCaptionActivity::class.java)
        captions.viewBinding.btnSave.performClick()
        refused(captions, "请先添加字幕")
        repeat(2) {
            captions.viewBinding.btnAddCaption.performClick()
            val dialog = alert("添加字幕")
            dialog.findViewById<EditText>(R.id.etStart)!!.setText("0")
            dialog.findViewById<EditText>(R.id.etEnd)!!.setText("2")
            dialog.findViewById<EditText>(R.id.etContent)!!.setText("hello $it")
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        waitUntil { captions.zimuList.size() == 2 }
        val row = waitFor { captions.viewBinding.recyclerview.findViewHolderForAdapterPosition(1) }
        row.itemView.findViewById<android.view.View>(R.id.ivDelete)!!.performClick()
        waitUntil { captions.zimuList.size() == 1 }
        captions.viewBinding.btnSave.performClick()
        val out = result(captions)
        assertEquals(4.0, duration(out), 0.3)
        assertTrue(File(out).length() > 0)
    }

    @Test
    fun speedIsChangedByTheChosenRate() {
        val speed = open(VideoChangeSpeedActivity::class.java)
        speed.viewBinding.btnSave.performClick()
        refused(speed, "请选择倍速")
        speed.viewBinding.rgSpeed.check(R.id.rbSpeed20)
        speed.viewBinding.btnSave.performClick()
        assertEquals(2.0, duration(result(speed)), 0.3)
    }

    @Test
    fun gifIsMadeInTheGifDirShownAndAnnounced() {
        val events = mutableListOf<NewGifEvent>()
        val subscriber = object {
            @Subscribe
            fun onGif(event: NewGifEvent) {
                events += event
            }
        }
        EventBus.getDefault().register(subscriber)
        val gif = open(VideoToGifActivity::class.java)
        gif.viewBinding.etStart.setText("1")
        gif.viewBinding.etEnd.setText("1")
        gif.viewBinding.btnSave.performClick()
        refused(gif, "结束时间必须大于开始时间")
        gif.viewBinding.etEnd.setText("2")
        gif.viewBinding.btnSave.performClick()
        alert("GIF已保存").getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val out = File(result(gif))
        EventBus.getDefault().unregister(subscriber)
        assertEquals(listOf(out), events.map { it.gifPath })
        assertEquals(PathUtils.getPackageDir("gif"), out.parentFile)
        assertEquals(listOf("gif"), probe(out.absolutePath, "stream=codec_name"))
    }

    @Test
    fun spliceAppendsTheChosenRecordings() {
        login("judy")
        val record = makeVideo(PathUtils.newPackageDirFile("video_record", ".mp4"), 2)
        AppExecutors.dbIO.submit { ScreenCaptureDatabase.instance().screenRecordDao()
            .insert(ScreenRecordBean().apply { filePath = record.absolutePath; title = "rec"; userName = "judy" }) }.get()
        val splice = open(VideoSpliceActivity::class.java)
        splice.viewBinding.btnSave.performClick()
        refused(splice, "请至少添加一个视频")
        splice.viewBinding.btnAddVideo.performClick()
        val choose = alert("选择录屏")
        shadowOf(choose).clickOnItem(0)
        waitUntil { splice.videos.size() == 2 }
        splice.viewBinding.btnSave.performClick()
        assertEquals(6.0, duration(result(splice)), 0.5)
    }
}
