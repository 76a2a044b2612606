package com.solneto.screencapture

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.hardware.display.VirtualDisplay
import android.media.MediaMetadataRetriever
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Handler
import android.os.SystemClock
import android.view.Surface
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowMediaRecorder
import java.io.File
import java.io.FileOutputStream

/*
 * The device parts Robolectric does not play: the screen projection, the encoder's output and the media framework's
 * reading of real files (through Debian's ffmpeg/ffprobe). The app's code runs unchanged on top of them.
 */

fun run(vararg command: String): String {
    // Output is read to the end before waitFor so a full pipe cannot block the process. stderr is
    // merged so a failure's message lands in the check.
    val process = ProcessBuilder(*command).redirectErrorStream(true).start()
    val output = process.inputStream.bufferedReader().readText()
    check(process.waitFor() == 0) { output }
    return output
}

/** What ffprobe reads of a media file, one line a stream or format: e.g. "stream=codec_type" gives video, audio. */
fun probe(path: String, entries: String) =
    run("ffprobe", "-v", "error", "-show_entries", entries, "-of", "csv=p=0", path).lines().filter { it.isNotBlank() }

/**
 * Hands out a projection whatever the result code and data, so recording starts with no consent
 * screen.
 */
@Implements(MediaProjectionManager::class)
class ShadowScreenProjectionManager {
    @Implementation
    fun getMediaProjection(resultCode: Int, resultData: Intent): MediaProjection = Shadow.newInstanceOf(MediaProjection::class.java)
}

/** The projected screen: a virtual display on the encoder's surface, until the projection is stopped. */
@Implements(MediaProjection::class)
class ShadowScreenProjection {
    var stopped = false

    @Implementation
    fun stop() {
        stopped = true
    }

    /**
     * Nothing is ever drawn to the surface. The recorder shadow makes the file's pixels itself.
     */
    @Implementation
    fun createVirtualDisplay(
        name: String, width: Int, height: Int, dpi: Int, flags: Int,
        surface: Surface?, callback: VirtualDisplay.Callback?, handler: Handler?
    ): VirtualDisplay = Shadow.newInstanceOf(VirtualDisplay::class.java)
}

@Implements(VirtualDisplay::class)
class ShadowProjectedDisplay {
    @Implementation
    fun release() {
    }
}

/**
 * The encoder writes a real mp4 of the recorded size and length, with sound when an audio source was set, a key frame a second.
 * As on a device, the microphone needs its permission, audio encoding needs an audio source, prepare opens the output file,
 * and a stop before any data came in (within 100 ms of the start) fails.
 */
@Implements(MediaRecorder::class)
class ShadowScreenRecorder : ShadowMediaRecorder() {
    private var startedAt = 0L
    private var withSound = false

    @Implementation
    override fun setAudioSource(audioSource: Int) {
        // As on a device, the audio source cannot be set without RECORD_AUDIO. The message is the
        // framework's.
        if (RuntimeEnvironment.getApplication().checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            throw RuntimeException("setAudioSource failed.")
        }
        super.setAudioSource(audioSource)
        withSound = true
    }

    @Implementation
    override fun setAudioEncoder(audioEncoder: Int) {
        // Setting an audio encoder before an audio source is a state error, as on a device.
        check(withSound) { "setAudioEncoder called in an invalid state" }
        super.setAudioEncoder(audioEncoder)
    }

    @Implementation
    override fun prepare() {
        // Creates or truncates the output, so an unwritable path fails at prepare the way a
        // device's does.
        FileOutputStream(outputPath).close()
        super.prepare()
    }

    @Implementation
    override fun start() {
        super.start()
        startedAt = SystemClock.uptimeMillis()
    }

    @Implementation
    override fun stop() {
        // A stop within 100 ms of the start throws, as a device's does when no data has arrived
        // yet.
        if (SystemClock.uptimeMillis() - startedAt < 100) throw RuntimeException("stop failed.")
        super.stop()
        // Length is the uptime between start and stop. With the test's main looper clock,
        // advancing it by 2 s gives a 2.0 s file.
        val seconds = (SystemClock.uptimeMillis() - startedAt) / 1000.0
        // With no video size the file has no video stream, and with no audio source it has no
        // audio stream.
        val video = if (videoWidth > 0) listOf("-f", "lavfi", "-i", "color=c=blue:s=${videoWidth}x$videoHeight:d=$seconds") else listOf()
        val sound = if (withSound) listOf("-f", "lavfi", "-i", "sine=d=$seconds") else listOf()
        // 15 fps with a group of 15 frames gives one key frame a second. yuv420p keeps the mp4
        // decodable by common players.
        run("ffmpeg", "-v", "error", "-y", *(video + sound).toTypedArray(), "-r", "15", "-g", "15", "-pix_fmt", "yuv420p", outputPath)
    }
}

/** Reads width, height, duration and frames of real files. */
@Implements(MediaMetadataRetriever::class)
class ShadowFfprobeRetriever {
    private lateinit var path: String
    private val metadata = mutableMapOf<Int, String>()

    @Implementation
    fun setDataSource(path: String) {
        // A missing file fails here, as setDataSource would, instead of inside ffprobe.
        require(File(path).exists()) { path }
        this.path = path
        // default=nw=1 prints bare key=value lines. With several streams, associate keeps the last
        // width and height seen.
        val info = run("ffprobe", "-v", "error", "-show_entries", "stream=width,height:format=duration", "-of", "default=nw=1", path)
            .lines().filter { '=' in it }.associate { it.substringBefore('=') to it.substringAfter('=') }
        info["width"]?.let { metadata[MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH] = it }
        info["height"]?.let { metadata[MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT] = it }
        // ffprobe gives seconds and the retriever reports milliseconds. For example, 4.000000
        // becomes 4000.
        info["duration"]?.let { metadata[MediaMetadataRetriever.METADATA_KEY_DURATION] = (it.toDouble() * 1000).toLong().toString() }
    }

    @Implementation
    fun extractMetadata(keyCode: Int): String? = metadata[keyCode]

    @Implementation
    fun getFrameAtTime(): Bitmap? {
        val frame = File.createTempFile("frame", ".png")
        // Only the first video frame is decoded, into a fresh temp png.
        run("ffmpeg", "-v", "error", "-y", "-i", path, "-frames:v", "1", frame.absolutePath)
        return BitmapFactory.decodeFile(frame.absolutePath)
    }

    @Implementation
    fun release() {
    }
}
