/*
 * Builds ffmpeg argument lists with RxFFmpegCommandList and runs them through the RxFFmpegInvoke
 * singleton to edit media files: trimming, watermarking, GIF conversion, reversing, subtitles,
 * speed changes, audio extraction or replacement, TS conversion and joining, and thumbnails. Every
 * method follows the same path: append arguments in ffmpeg order, log the joined command with
 * LogUtils, call runCommand(build(), null) and return true only when the returned code is 0. Any
 * exception is logged and reported as false. The object keeps no state between calls. Only the
 * high-quality GIF method runs two commands, and the second runs only after the palette command
 * succeeds.
 */
package com.solneto.screencapturecore.utils

import com.solneto.xbqcore.utils.FileUtils
import com.solneto.xbqcore.utils.LogUtils

import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke

import java.io.File
import java.util.UUID

object VideoEditorUtils {

    /**
     * Takes whole seconds. The -t value is a length, not an end point, so start 10 and end 25
     * become "-ss 10 -t 15". With both codecs set to copy, nothing is re-encoded, and the cut can
     * only fall where the copied packets allow.
     */
    fun cutVideo(
        startSecond: Int, endSecond: Int,
        videoPath: String, outVideoPath: String
    ): Boolean {
        val cmds = RxFFmpegCommandList()
        cmds.append("-i")
            .append(videoPath).append("-ss").append(startSecond.toString())
            .append("-t").append((endSecond - startSecond).toString())
            .append("-vcodec").append("copy")
            .append("-acodec").append("copy")
            .append(outVideoPath)
        LogUtils.d("cutVideo， cmd: ${cmds.toStr()}")
        try {
            // A null listener is passed, so the exit code is the only outcome. 0 means success,
            // and any other code or a thrown exception gives false.
            return RxFFmpegInvoke.getInstance().runCommand(cmds.build(), null) == 0
        } catch (e: Exception) {
            LogUtils.e(e)
            return false
        }
    }

    /**
     * The millisecond variant turns both values into HH:MM:SS.mmm strings so the fraction of a
     * second survives. Negative inputs or an end before the start produce negative fields in these
     * strings.
     */
    fun cutVideo(
        startMs: Long, endMs: Long,
        videoPath: String, outVideoPath: String
    ): Boolean {
        // Integer division truncates here, so the milliseconds are added back later from the raw
        // value rather than from siSec.
        val siSec = startMs / 1000
        // -t expects a duration, not an end time
        val durationMs = endMs - startMs
        val eiSec = durationMs / 1000

        // Hours have no upper wrap. A value of 100 or more simply widens past two digits, because
        // %02d only sets a minimum width.
        val shhStr = String.format("%02d", siSec / 3600)
        val smmStr = String.format("%02d", siSec % 3600 / 60)
        val ssStr = String.format("%02d", siSec % 60)
        // Example: startMs = 3723456 gives siSec 3723, so 01, 02, 03 and 456 form "01:02:03.456".
        val smsStr = String.format("%03d", startMs % 1000)
        val ss = "$shhStr:$smmStr:$ssStr.$smsStr"

        val ehhStr = String.format("%02d", eiSec / 3600)
        val emmStr = String.format("%02d", eiSec % 3600 / 60)
        val esStr = String.format("%02d", eiSec % 60)
        // Example: startMs 3723456 and endMs 3725000 give durationMs 1544, so eiSec is 1 and es
        // becomes "00:00:01.544".
        val ems = String.format("%03d", durationMs % 1000)
        val es = "$ehhStr:$emmStr:$esStr.$ems"

        val cmds = RxFFmpegCommandList()
        // Because -ss and -t follow -i, they apply to the output. The whole input is opened and
        // the window is taken from it.
        cmds.append("-i").append(videoPath).append("-ss")
            .append(ss).append("-t")
            .append(es).append("-vcodec")
            .append("copy").append("-acodec")
            .append("copy").append(outVideoPath)
        LogUtils.d("cutVideo， cmd: ${cmds.toStr()}")

        try {
            return RxFFmpegInvoke.getInstance().runCommand(cmds.build(), null) == 0
        } catch (e: Exception) {
            LogUtils.e(e)
            return false
        }
    }

    /**
     * xpos and ypos are pixel offsets of the image's top-left corner inside the video frame. The
     * video is input 0, the main layer for overlay, and the image is input 1 on top of it.
     */
    fun addImageWatermark(
        imagePath: String,
        xpos: Int, ypos: Int,
        videoPath: String, outVideoPath: String
    ): Boolean {
        val cmds = RxFFmpegCommandList()
        cmds.append("-i").append(videoPath).append("-i").append(imagePath)
            .append("-filter_complex").append("overlay=$xpos:$ypos").append(outVideoPath)
        LogUtils.d("addImageWatermark， cmd: ${cmds.toStr()}")
        try {
            return RxFFmpegInvoke.getInstance().runCommand(cmds.build(), null) == 0
        } catch (e: Exception) {
            LogUtils.e(e)
            return false
        }
    }

    /**
     * Named anchors become overlay expressions. Inside those expressions, W and H are the video
     * frame size and w and h are the image size. Any unrecognised pos, including an empty string,
     * falls back to the top-left corner.
     */
    fun addImageWatermark(
        imagePath: String, pos: String,
        videoPath: String, outVideoPath: String
    ): Boolean {
        val xpos: String
        val ypos: String
        when (pos) {
            "left_top" -> {
                xpos = "0" //左上
                ypos = "0"
            }
            "right_top" -> {
                xpos = "W-w" //右上
                ypos = "0"
            }
            "left_bottom" -> { //左下
                xpos = "0"
                ypos = "H-h"
            }
            "right_bottom" -> { //右下
                xpos = "W-w"
                ypos = "H-h"
            }
            "center" -> { //居中
                // Example: a 1280x720 video with a 200x100 image gives x = 540 and y = 310.
                xpos = "(W-w)/2"
                ypos = "(H-h)/2"
            }
            else -> {
                xpos = "0" //左上
                ypos = "0"
            }
        }

        val cmds = RxFFmpegCommandList()
        cmds.append("-i").append(videoPath).append("-i").append(imagePath)
            .append("-filter_complex").append("overlay=$xpos:$ypos").append(outVideoPath)
        LogUtils.d("addImageWatermark， cmd: ${cmds.toStr()}")
        try {
            return RxFFmpegInvoke.getInstance().runCommand(cmds.build(), null) == 0
        } catch (e: Exception) {
            LogUtils.e(e)
            return false
        }
    }

    /**
     * The output format is inferred by ffmpeg from the outGifPath extension. rgb24 sets the pixel
     * format the GIF encoder receives.
     */
    fun convertToGif(videoPath: String
                     , outGifPath: String): Boolean {
        val cmds = RxFFmpegCommandList()
        cmds.append("-i").append(videoPath)
            .append("-pix_fmt").append("rgb24").append(outGifPath)
        LogUtils.d("convertToGif， cmd: ${cmds.toStr()}")
        try {
            return RxFFmpegInvoke.getInstance().runCommand(cmds.build(), null) == 0
        } catch (e: Exception) {
            LogUtils.e(e)
            return false
        }
    }

    /**
     * Same conversion limited to a window. It uses the same HH:MM:SS.mmm derivation as the
     * millisecond cutVideo, so start 1500 and end 4000 give "00:00:01.500" and "00:00:02.500".
     */
    fun convertToGif(startMs: Long, endMs: Long
                     , videoPath: String
                     , outGifPath: String): Boolean {
        val siSec = startMs / 1000
        // -t expects a duration, not an end time
        val durationMs = endMs - startMs
        val eiSec = durationMs / 1000

        val shhStr = String.format("%02d", siSec / 3600)
        val smmStr = String.format("%02d", siSec % 3600 / 60)
        val ssStr = String.format("%02d", siSec % 60)
        val smsStr = String.format("%03d", startMs % 1000)
        val ss = "$shhStr:$smmStr:$ssStr.$smsStr"

        val ehhStr = String.format("%02d", eiSec / 3600)
        val emmStr = String.format("%02d", eiSec % 3600 / 60)
        val esStr = String.format("%02d", eiSec % 60)
        val ems = String.format("%03d", durationMs % 1000)
        val es = "$ehhStr:$emmStr:$esStr.$ems"


        val cmds = RxFFmpegCommandList()
        cmds.append("-i").append(videoPath).append("-ss")
            .append(ss).append("-t").append(es).append("-pix_fmt").append("rgb24").append(outGifPath)

        LogUtils.d("convertToGif， cmd: ${cmds.toStr()}")
        try {
            return RxFFmpegInvoke.getInstance().runCommand(cmds.build(), null) == 0
        } catch (e: Exception) {
            LogUtils.e(e)
            return false
        }
    }

    /**
     * 转gif，高质量
     */
    fun convertToGif(startMs: Long, endMs: Long
                     , tmpPalettePath: String
                     , videoPath: String
                     , outGifPath: String): Boolean {

        // Two-pass conversion: first build a colour palette for the window, then map the frames
        // onto it. tmpPalettePath must be writable, and it is left in place afterwards for the
        // caller to remove.
        val siSec = startMs / 1000
        val ss = "${String.format("%02d", siSec / 3600)}"+
                ":${String.format("%02d", siSec % 3600 / 60)}"+
                ":${String.format("%02d", siSec % 60)}"+
                ".${String.format("%03d", startMs % 1000)}"

        // Duration, not end time, because it feeds -t. Example: 2000 to 5250 ms gives
        // "00:00:03.250".
        val durationMs = endMs - startMs
        val eiSec = durationMs / 1000
        val es = "${String.format("%02d", eiSec / 3600)}"+
                ":${String.format("%02d", eiSec % 3600 / 60)}"+
                ":${String.format("%02d", eiSec % 60)}"+
                ".${String.format("%03d", durationMs % 1000)}"

        // Placing -ss and -t before -i makes them input options, so only the requested window is
        // decoded. The chain uses fps=10 and scale to 144 px high, and width -1 keeps the aspect
        // ratio.
        val cmds1 = RxFFmpegCommandList()
        cmds1.append("-ss").append(ss).append("-t").append(es).append("-i").append(videoPath)
            .append("-vf").append("fps=10,scale=-1:144:flags=lanczos,palettegen").append(tmpPalettePath)

        LogUtils.d("convertToGif generate palette， cmd: ${cmds1.toStr()}")
        var ret: Int
        try {
            ret = RxFFmpegInvoke.getInstance().runCommand(cmds1.build(), null)
        } catch (e: Exception) {
            LogUtils.e(e)
            ret = -1
        }

        // The second pass needs the palette file, so any non-zero code or exception from the first
        // pass returns false without running it.
        if (ret == 0) {
            val cmds = RxFFmpegCommandList()
            // This chain must match the first pass (same fps and scale) so the palette fits the
            // frames. The scaled frames are labelled [x] and combined with the palette, which is
            // the video stream of input 1.
            cmds.append("-ss").append(ss).append("-t").append(es).append("-i").append(videoPath)
                .append("-i").append(tmpPalettePath)
                .append("-filter_complex")
                .append("fps=10,scale=-1:144:flags=lanczos[x];[x][1:v]paletteuse")
                .append(outGifPath)
            LogUtils.d("convertToGif， cmd: ${cmds.toStr()}")
            try {
                ret = RxFFmpegInvoke.getInstance().runCommand(cmds.build(), null)
            } catch (e: Exception) {
                LogUtils.e(e)
                ret = -1
            }
            return ret == 0
        }
        return false
    }


    /**
     * 视频倒播
     * 同时无声音
     */
    fun reverseVideoWithRemoveAudio(videoPath: String, outVideoPath: String): Boolean {
        // The reverse filter holds every frame in memory before output, so long clips are costly.
        // Only [v] is mapped, which leaves audio out of the result. superfast trades compression
        // for encoding speed.
        val cmds = RxFFmpegCommandList()
        cmds.append("-i").append(videoPath).append("-filter_complex").append("[0:v]reverse[v]")
            .append("-map").append("[v]").append("-preset").append("superfast").append(outVideoPath)
        LogUtils.d("reverseVideoWithRemoveAudio， cmd: ${cmds.toStr()}")
        try {
            return RxFFmpegInvoke.getInstance().runCommand(cmds.build(), null) == 0
        } catch (e: Exception) {
            LogUtils.e(e)
            return false
        }
    }

    /**
     * 视频倒播
     */
    fun reverseOnlyVideo(videoPath: String, outVideoPath: String): Boolean {
        val cmds = RxFFmpegCommandList()
        // Only the video is filtered. The audio stream is still selected by default and keeps its
        // original order.
        cmds.append("-i").append(videoPath).append("-vf").append("reverse").append(outVideoPath)
        LogUtils.d("reverseOnlyVideo， cmd: ${cmds.toStr()}")
        try {
            return RxFFmpegInvoke.getInstance().runCommand(cmds.build(), null) == 0
        } catch (e: Exception) {
            LogUtils.e(e)
            return false
        }
    }

    /**
     * 音频倒播
     */
    fun reverseOnlyAudio(videoPath: String, outVideoPath: String): Boolean {
        val cmds = RxFFmpegCommandList()
        // The video stream is copied untouched while the audio is re-encoded backwards with
        // areverse.
        cmds.append("-i").append(videoPath).append("-c:v").append("copy")
            .append("-af").append("areverse").append(outVideoPath)
        LogUtils.d("reverseOnlyAudio， cmd: ${cmds.toStr()}")
        try {
            return RxFFmpegInvoke.getInstance().runCommand(cmds.build(), null) == 0
        } catch (e: Exception) {
            LogUtils.e(e)
            return false
        }
    }

    /**
     * 视频和音频同时倒播
     */
    fun reverseVideoAndAudio(videoPath: String, outVideoPath: String): Boolean {
        val cmds = RxFFmpegCommandList()
        // Reverses both streams in one pass. Like the silent variant, the whole clip is buffered
        // for reversal.
        cmds.append("-i").append(videoPath).append("-vf").append("reverse").append("-af").append("areverse")
            .append("-preset").append("superfast").append(outVideoPath)
        LogUtils.d("reverseVideoAndAudio， cmd: ${cmds.toStr()}")
        try {
            return RxFFmpegInvoke.getInstance().runCommand(cmds.build(), null) == 0
        } catch (e: Exception) {
            LogUtils.e(e)
            return false
        }
    }

    /**
     * 添加srt字幕
     */
    fun addSrtSubtitles(srtPath: String, videoPath: String, outVideoPath: String): Boolean {
        val cmds = RxFFmpegCommandList()
        // Burning subtitles into the frames forces a video re-encode. srtPath is placed into the
        // filter string as it is, so characters the filter parser treats specially, such as ':' or
        // ',', change how the string is read.
        cmds.append("-i").append(videoPath).append("-vf").append("subtitles=$srtPath").append(outVideoPath)
        LogUtils.d("addSrtSubtitles， cmd: ${cmds.toStr()}")
        try {
            return RxFFmpegInvoke.getInstance().runCommand(cmds.build(), null) == 0
        } catch (e: Exception) {
            LogUtils.e(e)
            return false
        }
    }

    /**
     * 添加ass字幕
     */
    fun addAssSubtitles(assPath: String, videoPath: String, outVideoPath: String): Boolean {
        val cmds = RxFFmpegCommandList()
        // Same approach using the ass filter, which keeps the styling defined in the .ass file.
        cmds.append("-i").append(videoPath).append("-vf").append("ass=$assPath").append(outVideoPath)
        LogUtils.d("addAssSubtitles， cmd: ${cmds.toStr()}")
        try {
            return RxFFmpegInvoke.getInstance().runCommand(cmds.build(), null) == 0
        } catch (e: Exception) {
            LogUtils.e(e)
            return false
        }
    }

    /**
     * 用drawtext添加文字字幕
     */
    fun addDrawText(zimuList: List<ZiMu>, fontColor: String, tmpDir: File
                    , videoPath: String, outVideoPath: String): Boolean {
        // An empty list returns false before any file is written or command run. This also
        // guarantees below that sb ends with a comma that can be removed.
        if (zimuList.isEmpty()) return false
        // The random prefix keeps this call's text files from colliding with other calls in the
        // same tmpDir. Files are named like "<uuid>_0.txt", "<uuid>_1.txt", and they are not
        // deleted here.
        val uuid = UUID.randomUUID().toString()
        val sb = StringBuffer()
        for (i in zimuList.indices) {
            var zimu = zimuList[i]
            val txtPath = File(tmpDir, "${uuid}_${i}.txt")
            // The caption text goes into a file referenced by textfile, so its characters never
            // have to be escaped inside the filter string.
            FileUtils.writeString(txtPath, zimu.content)

        // Each entry adds one drawtext stage: horizontally centred, touching the bottom edge, size
        // 30, and shown only between its start and end times. Integer division keeps whole seconds
        // only, so 1500 to 3999 ms becomes between(t,1,3).
        sb.append("drawtext=:textfile=" + txtPath.absolutePath
                + ":x=(w-tw)/2:y=h-th:fontcolor=" + fontColor
                + ":fontsize="
                + 30
                + ":enable='between(t," + zimu.startMs/1000 + "," + zimu.endMs/1000 + ")',")
        }

        val cmds = RxFFmpegCommandList()
        // Stages are chained with commas. substring drops the trailing comma left by the last
        // entry.
        cmds.append("-i").append(videoPath).append("-filter_complex")
            .append(sb.substring(0, sb.length-1)).append(outVideoPath)
        LogUtils.d("addAssSubtitles， cmd: ${cmds.toStr()}")
        try {
            return RxFFmpegInvoke.getInstance().runCommand(cmds.build(), null) == 0
        } catch (e: Exception) {
            LogUtils.e(e)
            return false
        }
    }

    /**
     * srt字幕转ass字幕
     */
    fun convertSrtToASS(srtPath: String, assPath: String): Boolean {
        val cmds = RxFFmpegCommandList()
        // The input and output formats are inferred from the file extensions, so the conversion
        // depends on assPath ending in a subtitle extension ffmpeg recognises.
        cmds.append("-i").append(srtPath).append(assPath)
        LogUtils.d("convertSrtToASS， cmd: ${cmds.toStr()}")
        try {
            return RxFFmpegInvoke.getInstance().runCommand(cmds.build(), null) == 0
        } catch (e: Exception) {
            LogUtils.e(e)
            return false
        }
    }

    /**
     * 加速
     */
    fun doubleSpeedUp(videoPath: String, outVideoPath: String): Boolean {
        // Halving presentation timestamps plays the video twice as fast, and atempo 2.0 doubles
        // the audio tempo. Both labelled outputs are mapped, so an input without an audio stream
        // makes the command fail and the method return false.
        val cmds = RxFFmpegCommandList()
        cmds.append("-i").append(videoPath).append("-filter_complex")
            .append("[0:v]setpts=0.5*PTS[v];" +
                "[0:a]atempo=2.0[a]").append("-map").append("[v]").append("-map").append("[a]").append(outVideoPath)
        LogUtils.d("doubleSpeedUp， cmd: ${cmds.toStr()}")
        try {
            return RxFFmpegInvoke.getInstance().runCommand(cmds.build(), null) == 0
        } catch (e: Exception) {
            LogUtils.e(e)
            return false
        }
    }

    /**
     * 改变音视频速度
     */
    fun changeSpeed(rate: Float, videoPath: String, outVideoPath: String): Boolean {
        // Generalises doubling. rate 1.5 gives setpts=0.6666667*PTS and atempo=1.5. There is no
        // range check here: rate 0 puts "Infinity" into the setpts expression, and any rate atempo
        // rejects makes the command fail.
        val cmds = RxFFmpegCommandList()
        cmds.append("-i").append(videoPath).append("-filter_complex")
            .append("[0:v]setpts=${ 1.0f / rate}*PTS[v];" +
                    "[0:a]atempo=${rate}[a]").append("-map").append("[v]").append("-map").append("[a]").append(outVideoPath)
        LogUtils.d("doubleSpeedUp， cmd: ${cmds.toStr()}")
        try {
            return RxFFmpegInvoke.getInstance().runCommand(cmds.build(), null) == 0
        } catch (e: Exception) {
            LogUtils.e(e)
            return false
        }
    }

    /**
     * 减速
     */
    fun doubleSpeedDown(videoPath: String, outVideoPath: String): Boolean {
        // The inverse of doubleSpeedUp. Timestamps are doubled and the audio tempo is halved, so
        // the output lasts twice as long.
        val cmds = RxFFmpegCommandList()
        cmds.append("-i").append(videoPath).append("-filter_complex")
            .append("[0:v]setpts=2*PTS[v];" +
                "[0:a]atempo=0.5[a]").append("-map").append("[v]").append("-map").append("[a]").append(outVideoPath)
        LogUtils.d("doubleSpeedDown， cmd: ${cmds.toStr()}")
        try {
            return RxFFmpegInvoke.getInstance().runCommand(cmds.build(), null) == 0
        } catch (e: Exception) {
            LogUtils.e(e)
            return false
        }
    }

    /**
     * change video speed
     */
    fun changeVideoSpeed(rate: Float, videoPath: String, outVideoPath: String): Boolean {
        // Bounds are inclusive: 0.25 and 4 are accepted. Out-of-range values are logged and return
        // false without running ffmpeg.
        if (rate < 0.25f || rate > 4f) {
            LogUtils.d("参数rate的值超出取值范围")
            return false
        }
        var cmds = RxFFmpegCommandList()
        // -an drops audio, so only the re-timed video is written. rate 2 gives setpts=0.5*PTS, and
        // rate 0.25 gives 4.0*PTS.
        cmds.append("-i").append(videoPath).append("-an").append("-filter:v")
            .append("setpts=" + 1.0f / rate + "*PTS").append(outVideoPath)
        LogUtils.d("changeVideoSpeed， cmd: ${cmds.toStr()}")
        try {
            return RxFFmpegInvoke.getInstance().runCommand(cmds.build(), null) == 0
        } catch (e: Exception) {
            LogUtils.e(e)
            return false
        }
    }

    /**
     * change audio speed
     */
    fun changeAudioSpeed(rate: Float, videoPath: String, outVideoPath: String): Boolean {
        // Inclusive range 0.5 to 2. Any other value returns false before a command is built.
        if (rate < 0.5f || rate > 2f) {
            LogUtils.d("参数rate的值超出取值范围")
            return false
        }
        var cmds = RxFFmpegCommandList()
        // -vn drops the video, so the output holds only the tempo-changed audio.
        cmds.append("-i").append(videoPath).append("-filter:a").append("atempo=" + rate)
            .append("-vn").append(outVideoPath)
        LogUtils.d("changeAudioSpeed， cmd: ${cmds.toStr()}")
        try {
            return RxFFmpegInvoke.getInstance().runCommand(cmds.build(), null) == 0
        } catch (e: Exception) {
            LogUtils.e(e)
            return false
        }
    }

    /**
     * 分离音频 mp3格式
     */
    fun retriveAudioToMp3(videoPath: String, outMp3Path: String): Boolean {
        val cmds = RxFFmpegCommandList()
        // -vn removes the video and libmp3lame encodes the audio as MP3. The input must contain an
        // audio stream.
        cmds.append("-i").append(videoPath).append("-vn").append("-acodec").append("libmp3lame").append(outMp3Path)
        LogUtils.d("retriveAudioToMp3， cmd: ${cmds.toStr()}")
        try {
            return RxFFmpegInvoke.getInstance().runCommand(cmds.build(), null) == 0
        } catch (e: Exception) {
            LogUtils.e(e)
            return false
        }
    }

    /**
     * 去除音频
     */
    fun removeAudio(videoPath: String, outVideoPath: String): Boolean {
        val cmds = RxFFmpegCommandList()
        // Drops all audio and copies the video stream without re-encoding, so this is fast and
        // lossless for the picture.
        cmds.append("-i").append(videoPath).append("-an").append("-vcodec").append("copy").append(outVideoPath)
        LogUtils.d("disableAudio， cmd: ${cmds.toStr()}")
        try {
            return RxFFmpegInvoke.getInstance().runCommand(cmds.build(), null) == 0
        } catch (e: Exception) {
            LogUtils.e(e)
            return false
        }
    }

    /**
     * 视频加上新音频
     */
    fun mergeVideoWithNewAudio(audioPath: String, videoPath: String, outVideoPath: String): Boolean {
        val cmds = RxFFmpegCommandList()
        // Keeps the first video stream of the video and the first audio stream of the new file,
        // dropping the original sound. apad extends the new audio with silence, and -shortest then
        // ends the output with the video. A short track is padded and a long one is cut.
        // experimental strictness lets the built-in AAC encoder run on builds that require it.
        cmds
            .append("-i").append(videoPath)
            .append("-i").append(audioPath)
            .append("-vcodec").append("copy")
            .append("-acodec").append("aac")
            .append("-af").append("apad")
            .append("-strict").append("experimental")
            .append("-map").append("0:v:0")
            .append("-map").append("1:a:0")
            .append("-shortest").append(outVideoPath)
        LogUtils.d("mergeVideoWithNewAudio， cmd: ${cmds.toStr()}")
        try {
            return RxFFmpegInvoke.getInstance().runCommand(cmds.build(), null) == 0
        } catch (e: Exception) {
            LogUtils.e(e)
            return false
        }
    }

    /**
     * 视频加上新音频
     */
    fun mergeVideoAndAudio(audioPath: String, videoPath: String, outVideoPath: String): Boolean {
        val cmds = RxFFmpegCommandList()
        // Mixes the original and new audio instead of replacing it. Both are padded with silence,
        // amix runs for the longer one and eases over 2 seconds when an input ends, and -shortest
        // bounds the result by the video. Both inputs need an audio stream.
        cmds
            .append("-i").append(videoPath)
            .append("-i").append(audioPath)
            .append("-filter_complex").append("[0:a]apad[a0];[1:a]apad[a1];" +
                "[a0][a1]amix=inputs=2:duration=longest:dropout_transition=2[a3]")
            .append("-map").append("0:v:0")
            .append("-map").append("[a3]:a:0")
            .append("-shortest").append(outVideoPath)
        LogUtils.d("mergeVideoAndAudio， cmd: ${cmds.toStr()}")
        try {
            return RxFFmpegInvoke.getInstance().runCommand(cmds.build(), null) == 0
        } catch (e: Exception) {
            LogUtils.e(e)
            return false
        }
    }

    /**
     * 视频原视频时间长度，有新音频保持循环播放，音频长，视频短，裁掉多余音频
     */
    fun mergeVideoWithNewAudioWithAudioLoop(audioPath: String, videoPath: String, outVideoPath: String): Boolean {
        val cmds = RxFFmpegCommandList()
        // loop=-1 repeats the new audio without end, so -shortest is what stops the output at the
        // video's length. The original audio is not mapped.
        cmds
            .append("-i").append(videoPath)
            .append("-i").append(audioPath)
            .append("-filter_complex").append("[1:a]aloop=loop=-1:size=2e+09[a1]")
            .append("-map").append("0:v:0")
            .append("-map").append("[a1]:a:0")
            .append("-shortest").append(outVideoPath)
        LogUtils.d("mergeVideoWithNewAudioWithAudioLoop， cmd: ${cmds.toStr()}")
        try {
            return RxFFmpegInvoke.getInstance().runCommand(cmds.build(), null) == 0
        } catch (e: Exception) {
            LogUtils.e(e)
            return false
        }
    }

    /**
     * 视频原视频时间长度，有新音频保持循环播放，音频长，视频短，裁掉多余音频
     */
    fun mergeVideoAndAudioWithAudioLoop(audioPath: String, videoPath: String, outVideoPath: String): Boolean {
        val cmds = RxFFmpegCommandList()
        // Loops the new audio and mixes it with the original audio using amix defaults. No -map
        // options are given, so stream selection is left to ffmpeg's automatic rules for the
        // unlabelled filter output.
        cmds
            .append("-i").append(videoPath)
            .append("-i").append(audioPath)
            .append("-filter_complex").append("[1:a]aloop=loop=-1:size=2e+09[a1];[0:a][a1]amix")
            .append("-shortest").append(outVideoPath)
        LogUtils.d("mergeVideoAndAudio， cmd: ${cmds.toStr()}")
        try {
            return RxFFmpegInvoke.getInstance().runCommand(cmds.build(), null) == 0
        } catch (e: Exception) {
            LogUtils.e(e)
            return false
        }
    }

    /**
     * MP4转TS
     *
     */
    fun convertMp4ToTs(videoPath: String, outVideoPath: String): Boolean {
        val cmds = RxFFmpegCommandList()
        // Streams are copied. h264_mp4toannexb rewrites H.264 from the MP4 length-prefixed layout
        // to the start-code layout MPEG-TS carries, so the video must be H.264.
        cmds
            .append("-i").append(videoPath)
            .append("-c").append("copy")
            .append("-bsf:v").append("h264_mp4toannexb")
            .append("-f").append("mpegts")
            .append(outVideoPath)
        LogUtils.d("convertMp4ToTs， cmd: ${cmds.toStr()}")
        try {
            return RxFFmpegInvoke.getInstance().runCommand(cmds.build(), null) == 0
        } catch (e: Exception) {
            LogUtils.e(e)
            return false
        }
    }

    /**
     * Ts拼接为mp4视频
     *
     */
    fun concatTsToMp4(videoFiles: List<String>, outVideoPath: String): Boolean {
        val cmds = RxFFmpegCommandList()
        // The concat protocol joins files byte by byte. ["a.ts", "b.ts"] becomes
        // "concat:a.ts|b.ts". An empty list yields "concat:", which ffmpeg cannot open, so the
        // method returns false.
        val inputFilesStr = videoFiles.joinToString(prefix = "concat:", separator = "|")
        // aac_adtstoasc converts ADTS-framed AAC from the TS segments into the form the MP4
        // container stores. Everything else is stream copied.
        cmds
            .append("-i").append(inputFilesStr)
            .append("-c").append("copy")
            .append("-bsf:a").append("aac_adtstoasc")
            .append(outVideoPath)
        LogUtils.d("convertMp4ToTs， cmd: ${cmds.toStr()}")
        try {
            return RxFFmpegInvoke.getInstance().runCommand(cmds.build(), null) == 0
        } catch (e: Exception) {
            LogUtils.e(e)
            return false
        }
    }

    /**
     * 从视频中获取帧图片
     *
     * @param width        图片宽
     * @param height       图片高
     * @param videoPath    输入
     * @param outJpgPath   输出地址
     */
    fun retriveVideoThumb(width: Int, height: Int, videoPath: String, outJpgPath: String): Boolean {
        val cmds = RxFFmpegCommandList()
        // Takes the frame at 0.001 s through the image2 muxer. The size is passed as
        // "$width*$height", for example 320 and 180 give "320*180".
        cmds.append("-i").append(videoPath)
            .append("-f").append("image2")
            .append("-ss").append("0.001")
            .append("-t").append("0.001")
            .append("-s").append("$width*$height")
            .append(outJpgPath)
        LogUtils.d("retriveVideoThumb， cmd: ${cmds.toStr()}")
        try {
            return RxFFmpegInvoke.getInstance().runCommand(cmds.build(), null) == 0
        } catch (e: Exception) {
            LogUtils.e(e)
            return false
        }
    }

    fun retriveVideoThumb(videoPath: String, outJpgPath: String): Boolean {
        val cmds = RxFFmpegCommandList()
        // Looks only at the first 5 seconds and keeps the first intra-coded frame. The doubled
        // backslash in Kotlin yields "\," so the comma is read as part of eq() rather than as a
        // filter separator. -vframes 1 stops after one image.
        cmds.append("-i").append(videoPath)
            .append("-ss").append("0")
            .append("-t").append("5")
            .append("-vf").append("select=eq(pict_type\\,I)")
            .append("-vframes").append("1")
            .append("-f").append("image2")
            .append(outJpgPath)
        LogUtils.d("retriveVideoThumb， cmd: ${cmds.toStr()}")
        try {
            return RxFFmpegInvoke.getInstance().runCommand(cmds.build(), null) == 0
        } catch (e: Exception) {
            LogUtils.e(e)
            return false
        }
    }
}
