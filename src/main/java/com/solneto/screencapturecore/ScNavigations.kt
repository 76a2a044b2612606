/*
 * Holds the ARouter path strings for the screen capture pages, with helpers that navigate to each
 * one. The fragment helpers return the routed object cast to Fragment. The activity helpers start
 * the page with extras such as videoPath and title. The ForResult helpers start the page from the
 * given Activity, so its result comes back to that Activity under the given request code.
 */
package com.solneto.screencapturecore

import android.app.Activity
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 录屏模块的页面路由
 */
object ScNavigations {
    /**
     * Paths under /sc/act lead to activities and paths under /sc/frag lead to fragments; each
     * string has to equal the route registered on its target, or navigation finds nothing.
     */
    const val SC_ACT_MAIN = "/sc/act/main"
    const val SC_ACT_ABOUT = "/sc/act/about"
    const val SC_ACT_PLAY_VIDEO = "/sc/act/playVideo"
    const val SC_ACT_AUDIO_FILE_CHOOSER = "/sc/act/audioFileChooser"
    const val SC_ACT_VIDEO_CUT = "/sc/act/videoCut"
    const val SC_ACT_VIDEO_ADD_VOICE = "/sc/act/videoAddVoice"
    const val SC_ACT_VIDEO_ADD_MUSIC = "/sc/act/videoAddMusic"
    const val SC_ACT_VIDEO_ADD_CAPTION = "/sc/act/videoAddCaption"
    const val SC_ACT_VIDEO_CHANGE_SPEED = "/sc/act/videoChangeSpeed"
    const val SC_ACT_VIDEO_TO_GIF = "/sc/act/videoToGif"
    const val SC_ACT_VIDEO_SPLICE = "/sc/act/videoSplice"
    const val SC_FRAG_RECORD = "/sc/frag/record"
    const val SC_FRAG_VIDEO_WORKS = "/sc/frag/videoWorks"
    const val SC_FRAG_LOCAL_VIDEO = "/sc/frag/localVideo"
    const val SC_FRAG_ME = "/sc/frag/me"
    const val SC_FRAG_MY_RECORD_VIDEOS = "/sc/frag/myRecordVideos"
    const val SC_FRAG_SCREENSHOT = "/sc/frag/screenshot"
    const val SC_FRAG_GIF_LIST = "/sc/frag/gifList"

    /**
     * If navigation returns null or some other type for the path, the cast throws instead of
     * returning.
     */
    private fun fragment(path: String): Fragment = ARouter.getInstance().build(path).navigation() as Fragment

    /**
     * Each call runs a fresh navigation, so callers receive a new fragment object each time, not a
     * shared one.
     */
    fun goFragRecord() = fragment(SC_FRAG_RECORD)

    fun goFragVideoWorks() = fragment(SC_FRAG_VIDEO_WORKS)

    fun goFragLocalVideo() = fragment(SC_FRAG_LOCAL_VIDEO)

    fun goFragMe() = fragment(SC_FRAG_ME)

    fun goFragMyRecordVideos() = fragment(SC_FRAG_MY_RECORD_VIDEOS)

    fun goFragScreenshot() = fragment(SC_FRAG_SCREENSHOT)

    fun goFragGifList() = fragment(SC_FRAG_GIF_LIST)

    /**
     * Starts the main page with no extras and expects no result.
     */
    fun goActMain() {
        ARouter.getInstance().build(SC_ACT_MAIN).navigation()
    }

    fun goActAbout() {
        ARouter.getInstance().build(SC_ACT_ABOUT).navigation()
    }

    /**
     * The target page must read the same keys with the same types: videoPath and title as strings,
     * width and height as Ints; for example, 1080 is sent with withInt, not as a string.
     */
    fun goActPlayVideo(videoPath: String, title: String, width: Int, height: Int) {
        ARouter.getInstance().build(SC_ACT_PLAY_VIDEO)
            .withString("videoPath", videoPath)
            .withString("title", title)
            .withInt("width", width)
            .withInt("height", height)
            .navigation()
    }

    /**
     * Sends no extras; whatever the chooser returns reaches activity's onActivityResult with
     * requestCode.
     */
    fun goActAudioFileChooserForResult(activity: Activity, requestCode: Int) {
        ARouter.getInstance().build(SC_ACT_AUDIO_FILE_CHOOSER).navigation(activity, requestCode)
    }

    /**
     * Sends the same videoPath and title extras as the ForResult routes, but no result is
     * expected.
     */
    fun goActVideoToGif(videoPath: String, title: String) {
        ARouter.getInstance().build(SC_ACT_VIDEO_TO_GIF)
            .withString("videoPath", videoPath)
            .withString("title", title)
            .navigation()
    }

    /**
     * Shared body of every ForResult route below; they differ only in path. For example,
     * goActVideoCutForResult(p, t, a, 5) builds SC_ACT_VIDEO_CUT with videoPath p and title t and
     * starts it from a, so a later sees request code 5.
     */
    private fun goForResult(path: String, videoPath: String, title: String, activity: Activity, requestCode: Int) {
        ARouter.getInstance().build(path)
            .withString("videoPath", videoPath)
            .withString("title", title)
            .navigation(activity, requestCode)
    }

    fun goActVideoCutForResult(videoPath: String, title: String, activity: Activity, requestCode: Int) =
        goForResult(SC_ACT_VIDEO_CUT, videoPath, title, activity, requestCode)

    fun goActVideoAddVoiceForResult(videoPath: String, title: String, activity: Activity, requestCode: Int) =
        goForResult(SC_ACT_VIDEO_ADD_VOICE, videoPath, title, activity, requestCode)

    fun goActVideoAddMusicForResult(videoPath: String, title: String, activity: Activity, requestCode: Int) =
        goForResult(SC_ACT_VIDEO_ADD_MUSIC, videoPath, title, activity, requestCode)

    fun goActVideoAddCaptionForResult(videoPath: String, title: String, activity: Activity, requestCode: Int) =
        goForResult(SC_ACT_VIDEO_ADD_CAPTION, videoPath, title, activity, requestCode)

    fun goActVideoChangeSpeedForResult(videoPath: String, title: String, activity: Activity, requestCode: Int) =
        goForResult(SC_ACT_VIDEO_CHANGE_SPEED, videoPath, title, activity, requestCode)

    fun goActVideoSpliceForResult(videoPath: String, title: String, activity: Activity, requestCode: Int) =
        goForResult(SC_ACT_VIDEO_SPLICE, videoPath, title, activity, requestCode)
}
