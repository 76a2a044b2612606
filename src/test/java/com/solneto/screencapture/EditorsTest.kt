/*
 * Drives each editor of the video edit hub under Robolectric. Before every test, a login("editor",
 * vip = true) user opens VideoEditActivity on a 4-second video. open then clicks one hub button
 * and builds the activity the click started, with the same intent. Each test first checks the
 * editor's refusal toast for missing or bad input. After a valid save it reads the filePath
 * returned with RESULT_OK and checks the file with ffprobe or ffmpeg through run and probe:
 * duration, stream types, codec or pixel colours. Some tests add their own inputs: microphone
 * permission, a generated song behind a fake media store, a database row or an EventBus
 * subscriber.
 */
package com.solneto.screencapture

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.EditText
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solneto.screencapturecore.databinding.ScActivityVideoEditBinding
import com.solneto.screencapturecore.ui.AudioFileChooserActivity
import com.solneto.screencapturecore.ui.VideoEditActivity
import org.junit.Before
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
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * A getter, so every use resolves against the current external storage root. The music test writes
 * this file with ffmpeg, and SongsProvider hands out its path.
 */
private val song: File get() = File(Environment.getExternalStorageDirectory(), "music/song.m4a")

/** The editors of the edit hub, each returning filePath with RESULT_OK, checked with ffprobe. */
@RunWith(RobolectricTestRunner::class)
class EditorsTest {
    private val app = RuntimeEnvironment.getApplication()
    // Made for every test instance. The 4 is the source length the assertions count on: the
    // captions output stays at 4 s, and splicing adds a 2 s recording for 6 s.
    private val video = makeVideo(File(PathUtils.getPackageDir("LocalVideo"), "a.mp4"), 4)

    private lateinit var hub: VideoEditActivity
    // Set by open, so the cut test can answer the hub's own request with the editor's result.
    private lateinit var started: Intent

    @Before
    fun openTheHubAsVip() {
        // Runs before every test. The userName "editor" is also written on the database row in the
        // splice test.
        login("editor", vip = true)
        // open asserts that every editor receives this same videoPath extra.
        val intent = Intent(app, VideoEditActivity::class.java).putExtra("videoPath", video.absolutePath).putExtra("title", "a")
        hub = Robolectric.buildActivity(VideoEditActivity::class.java, intent).setup().get()
    }

    /** The editor that a button of the hub starts, on the hub's video. */
    private fun <A : Activity> open(button: ScActivityVideoEditBinding.() -> View): A {
        // button is a receiver lambda on the hub's binding, so callers write { btnCut }.
        hub.viewBinding.button().reachable().performClick()
        // The intent the click started is kept. Its component class is then loaded by name and
        // built with that intent, so the test follows whatever activity the hub actually chose.
        started = shadowOf(hub).nextStartedActivity
        assertEquals(video.absolutePath, started.getStringExtra("videoPath"))
        // A is the caller's expectation of which editor the button opens; the cast does not check
        // it here.
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<A>, started).setup().get()
    }

    private fun result(activity: Activity): String {
        // The result code and intent are read only after the activity is finishing. Then RESULT_OK
        // is required, and a missing filePath extra fails at the !!.
        waitUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        return shadowOf(activity).resultIntent.getStringExtra("filePath")!!
    }

    /** Taps the row of a list whose name is [name]. */
    private fun pick(list: RecyclerView, name: String) = waitFor {
        (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
            .firstOrNull { it.findViewById<TextView>(R.id.tvName)?.text == name }
    }.reachable().performClick()

    /** The device's media store, holding one song. */
    class SongsProvider : ContentProvider() {
        override fun onCreate() = true
        // Every query, whatever its uri, selection or sort, returns one row: the name "song", then
        // the song's path. MatrixCursor.addRow throws IllegalArgumentException unless the
        // projection has exactly two columns.
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(projection).apply { addRow(arrayOf("song", song.absolutePath)) }
        // The provider only answers queries: type lookups and writes return null or 0.
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    // With csv=p=0 ffprobe prints one line, for example "2.033000", which becomes 2.033. single()
    // fails if any other line appears.
    private fun duration(path: String) = probe(path, "format=duration").single().toDouble()

    /** The frame at one second, as RGB values 0..255. */
    private fun frame(path: String) = File.createTempFile("frame", ".rgb").also {
        // "-ss 1" takes the frame at one second. rgb24 raw output holds 3 bytes per pixel, and
        // "and 255" turns the signed bytes into 0..255, so the byte -1 becomes 255.
        run("ffmpeg", "-v", "error", "-y", "-ss", "1", "-i", path, "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", it.absolutePath)
    }.readBytes().map { it.toInt() and 255 }

    private fun refused(activity: Activity, message: String) {
        // A refusal means this toast was the latest one and the editor did not finish.
        assertEquals(message, latestToastText())
        assertTrue(!activity.isFinishing)
    }

    private fun alert(title: String) = waitFor {
        // Takes the last dialog shown so far that has this title and is still showing, so closed
        // dialogs with the same title are skipped.
        ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing && shadowOf(it).title == title }
    }

    @Test
    fun cutKeepsTheRangeAndRefusesEndBeforeStart() {
        val cut = open<VideoCutActivity> { btnCut }
        // Start 2 and end 1 must be refused, because the end is not after the start.
        cut.viewBinding.etStart.reachable().setText("2")
        cut.viewBinding.etEnd.reachable().setText("1")
        cut.viewBinding.btnSave.reachable().performClick()
        refused(cut, "结束时间必须大于开始时间")
        cut.viewBinding.etStart.reachable().setText("1")
        cut.viewBinding.etEnd.reachable().setText("3")
        // Cutting 1 to 3 out of 4 seconds must give 2 s within 0.3 s, keeping the video stream
        // first and the audio second.
        cut.viewBinding.btnSave.reachable().performClick()
        val out = result(cut)
        assertEquals(2.0, duration(out), 0.3)
        assertEquals(listOf("video", "audio"), probe(out, "stream=codec_type"))
        // The editor's result is handed to the hub as the answer to the request open captured. The
        // hub's current video must then be the cut file, so later edits start from it.
        shadowOf(hub).receiveResult(started, Activity.RESULT_OK, shadowOf(cut).resultIntent)
        assertEquals(out, hub.viewModel.currentVideoPath.value)
    }

    @Test
    fun voiceOverIsRecordedFromTheMicrophoneAndReplacesTheSound() {
        // RECORD_AUDIO is granted first; ShadowScreenRecorder.setAudioSource throws without it.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val voice = open<VideoAddVoiceActivity> { btnAddVoice }
        // Starting and stopping with no time in between records nothing usable, so save must be
        // refused.
        voice.viewBinding.btnRecord.reachable().performClick()
        voice.viewBinding.btnRecord.reachable().performClick()
        voice.viewBinding.btnSave.reachable().performClick()
        refused(voice, "请先录音")
        voice.viewBinding.btnRecord.reachable().performClick()
        // Advancing the main looper by two seconds gives the second take a length before it is
        // stopped.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        voice.viewBinding.btnRecord.reachable().performClick()
        voice.viewBinding.btnSave.reachable().performClick()
        // The voice-over output must still hold a video stream followed by an audio stream.
        assertEquals(listOf("video", "audio"), probe(result(voice), "stream=codec_type"))
    }

    @Test
    fun musicFromTheLibraryOrAFileIsMixedIn() {
        val music = open<VideoAddMusicActivity> { btnAddMusic }
        // Saving before any music is chosen must be refused.
        music.viewBinding.btnSave.reachable().performClick()
        refused(music, "请先选择音乐")
        // Writes a 6-second 880 Hz tone to the song path, creating its music folder first.
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=f=880:d=6", song.also { it.parentFile!!.mkdirs() }.absolutePath)
        // Registers SongsProvider under MediaStore's authority, so media store queries from the
        // library screen reach it.
        Robolectric.setupContentProvider(SongsProvider::class.java, MediaStore.AUTHORITY)
        // Each call clicks the music chooser and builds MediaStoreMusicsActivity from the intent
        // started for a result. It returns that intent too, so the reply can be routed back to the
        // matching request.
        fun library(): Pair<Intent, MediaStoreMusicsActivity> {
            music.viewBinding.btnChooseMusic.reachable().performClick()
            val intent = shadowOf(music).nextStartedActivityForResult.intent
            return intent to Robolectric.buildActivity(MediaStoreMusicsActivity::class.java, intent).setup().get()
        }
        // Hands from's result code and intent to the activity to, as the reply to request.
        fun answer(to: Activity, request: Intent, from: Activity) = shadowOf(to).receiveResult(request, shadowOf(from).resultCode, shadowOf(from).resultIntent)

        val (request, songs) = library()
        pick(songs.viewBinding.recyclerview, "song")
        answer(music, request, songs)
        // Choosing "song" in the library shows the chosen file's name, song.m4a.
        assertEquals("song.m4a", music.viewBinding.tvMusic.text.toString())

        val (again, moreSongs) = library()
        // Second route: the library's menu opens AudioFileChooserActivity. The test taps the
        // "music" folder, then song.m4a, and passes the result back through the library to the
        // music editor, inner screen first.
        shadowOf(moreSongs).clickMenuItem(R.id.menu_more_audio)
        val toFiles = shadowOf(moreSongs).nextStartedActivityForResult.intent
        val files = Robolectric.buildActivity(AudioFileChooserActivity::class.java, toFiles).setup().get()
        pick(files.viewBinding.recyclerview, "music")
        pick(files.viewBinding.recyclerview, "song.m4a")
        answer(moreSongs, toFiles, files)
        answer(music, again, moreSongs)
        music.viewBinding.cbKeepOriginal.reachable().isChecked = true
        music.viewBinding.btnSave.reachable().performClick()
        val out = result(music)
        assertEquals(listOf("video", "audio"), probe(out, "stream=codec_type"))
        // 4.0 plus or minus 2.5 accepts 1.5 to 6.5 s, so either the video's 4 s or the song's 6 s
        // length passes.
        assertEquals(4.0, duration(out), 2.5)
    }

    @Test
    fun captionsAreAddedRemovedAndDrawn() {
        val captions = open<VideoAddCaptionActivity> { btnAddCaptions }
        // Saving with no captions must be refused.
        captions.viewBinding.btnSave.reachable().performClick()
        refused(captions, "请先添加字幕")
        // Adds two captions, each from 0 to 2 s, with the texts "hello 0" and "hello 1"; $it is
        // the repeat index.
        repeat(2) {
            captions.viewBinding.btnAddCaption.reachable().performClick()
            val dialog = alert("添加字幕")
            dialog.findViewById<EditText>(R.id.etStart)!!.reachable().setText("0")
            dialog.findViewById<EditText>(R.id.etEnd)!!.reachable().setText("2")
            dialog.findViewById<EditText>(R.id.etContent)!!.reachable().setText("hello $it")
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).reachable().performClick()
        }
        // Both captions are listed, then the row at position 1, the second caption, is deleted,
        // leaving one.
        waitUntil { captions.zimuList.size() == 2 }
        val row = waitFor { captions.viewBinding.recyclerview.findViewHolderForAdapterPosition(1) }
        row.itemView.findViewById<android.view.View>(R.id.ivDelete)!!.reachable().performClick()
        waitUntil { captions.zimuList.size() == 1 }
        captions.viewBinding.btnSave.reachable().performClick()
        val out = result(captions)
        // Captions must not change the length: 4.0 within 0.3 s.
        assertEquals(4.0, duration(out), 0.3)
        // Both frames are taken at one second, inside the 0 to 2 s window of the remaining
        // caption.
        val (before, after) = frame(video.absolutePath) to frame(out)
        // i steps over the first byte of each RGB triple. A pixel counts as changed when its three
        // channel differences add up to more than 150; for example, (40,40,40) turning into
        // (240,240,240) differs by 600.
        val drawn = before.indices.step(3).filter { i -> (0..2).sumOf { Math.abs(after[i + it] - before[i + it]) } > 150 }
        // More than half of the changed pixels must have every channel above 180.
        assertTrue(drawn.count { i -> (0..2).all { after[i + it] > 180 } } > drawn.size / 2) // in the caller's white
    }

    @Test
    fun speedIsChangedByTheChosenRate() {
        val speed = open<VideoChangeSpeedActivity> { btnChangeSpeed }
        // Saving before a rate is chosen must be refused.
        speed.viewBinding.btnSave.reachable().performClick()
        refused(speed, "请选择倍速")
        speed.viewBinding.rgSpeed.check(R.id.rbSpeed05)
        speed.viewBinding.btnSave.reachable().performClick()
        // Maps each stream's codec_type to its duration. With csv=p=0, each line looks like
        // "video,4.000000".
        val lengths = { path: String -> probe(path, "stream=codec_type,duration").associate { it.substringBefore(',') to it.substringAfter(',').toDouble() } }
        val slowed = lengths(result(speed))
        assertEquals(setOf("video", "audio"), slowed.keys)
        // At half speed, every stream of the source must last twice as long, so 4.0 s becomes 8.0
        // within 0.3 s.
        lengths(video.absolutePath).forEach { (stream, seconds) -> assertEquals(2 * seconds, slowed.getValue(stream), 0.3) }
    }

    @Test
    fun gifIsMadeInTheGifDirShownAndAnnounced() {
        val events = mutableListOf<NewGifEvent>()
        // The subscriber is registered before the editor opens, so every NewGifEvent is caught.
        val subscriber = object {
            @Subscribe
            fun onGif(event: NewGifEvent) {
                events += event
            }
        }
        EventBus.getDefault().register(subscriber)
        val gif = open<VideoToGifActivity> { btnTogif }
        // Start and end both at 1 must be refused.
        gif.viewBinding.etStart.reachable().setText("1")
        gif.viewBinding.etEnd.reachable().setText("1")
        gif.viewBinding.btnSave.reachable().performClick()
        refused(gif, "结束时间必须大于开始时间")
        gif.viewBinding.etEnd.reachable().setText("2")
        gif.viewBinding.btnSave.reachable().performClick()
        // The saved dialog's positive button is pressed before the result is read.
        alert("GIF已保存").getButton(DialogInterface.BUTTON_POSITIVE).reachable().performClick()
        val out = File(result(gif))
        // Unregistered before the assertions, so a failing assertion cannot leave the subscriber
        // on the default bus.
        EventBus.getDefault().unregister(subscriber)
        // Exactly one event must have been posted, carrying the output file, which must sit in the
        // package's gif directory with a single gif stream.
        assertEquals(listOf(out), events.map { it.gifPath })
        assertEquals(PathUtils.getPackageDir("gif"), out.parentFile)
        assertEquals(listOf("gif"), probe(out.absolutePath, "stream=codec_name"))
    }

    @Test
    fun spliceAppendsTheChosenRecordings() {
        // A 2-second recording in the video_record directory.
        val record = makeVideo(PathUtils.newPackageDirFile("video_record", ".mp4"), 2)
        // The insert runs on the dbIO executor and get() waits for it, so the row exists before
        // the editor opens. Its userName matches the login.
        AppExecutors.dbIO.submit { ScreenCaptureDatabase.instance().screenRecordDao()
            .insert(ScreenRecordBean().apply { filePath = record.absolutePath; title = "rec"; userName = "editor" }) }.get()
        val splice = open<VideoSpliceActivity> { btnSpliceVideo }
        splice.viewBinding.btnSave.reachable().performClick()
        refused(splice, "请至少添加一个视频")
        splice.viewBinding.btnAddVideo.reachable().performClick()
        val choose = alert("选择录屏")
        // The first entry of the recordings chooser is picked.
        shadowOf(choose).clickOnItem(0)
        // Two videos: the hub's own video and the chosen recording.
        waitUntil { splice.videos.size() == 2 }
        splice.viewBinding.btnSave.reachable().performClick()
        // 4 s plus 2 s must splice to 6 s, within 0.5 s.
        assertEquals(6.0, duration(result(splice)), 0.5)
    }
}
