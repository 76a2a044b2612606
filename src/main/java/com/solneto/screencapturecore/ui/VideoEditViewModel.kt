/*
 * Holds one editing session: the original path, the current path as LiveData, and a result
 * LiveData per operation. muteVideo and reverseVideo both go through edit. edit reads the current
 * path, writes to a fresh temp mp4, and posts either success with the new path or a failure
 * message. Each output file is recorded in tempFiles for clearTempFiles to delete.
 */
package com.solneto.screencapturecore.ui

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.solneto.screencapturecore.utils.VideoEditorUtils
import com.solneto.xbqcore.base.AppExecutors
import com.solneto.xbqcore.base.BaseViewModel
import com.solneto.xbqcore.net.DataResponse
import com.solneto.xbqcore.utils.DialogUtils
import com.solneto.xbqcore.utils.PathUtils
import java.io.File

class VideoEditViewModel : BaseViewModel() {

    var originalVideoPath: String? = null
    val currentVideoPath = MutableLiveData<String>()
    val muteVideoLiveData = MutableLiveData<DataResponse<String>>()
    val reverseVideoLiveData = MutableLiveData<DataResponse<String>>()

    /**
     * 本页面生成的临时文件
     */
    private val tempFiles = mutableListOf<File>()

    fun clearTempFiles(context: Context) {
        // Deletes every recorded output, successful or failed, then forgets them.
        tempFiles.forEach { it.delete() }
        tempFiles.clear()
    }

    /**
     * Also true when only one side is null, such as an original path set before currentVideoPath
     * is ever assigned.
     */
    fun hasChanged(): Boolean = currentVideoPath.value != originalVideoPath

    /**
     * 静音
     */
    fun muteVideo(context: Context) {
        edit(context, muteVideoLiveData) { videoPath, outPath ->
            VideoEditorUtils.removeAudio(videoPath, outPath)
        }
    }

    /**
     * 倒放：withAudio为true时视频和音频同时倒放，否则只倒放视频，音频不变
     */
    fun reverseVideo(context: Context, withAudio: Boolean) {
        edit(context, reverseVideoLiveData) { videoPath, outPath ->
            if (withAudio) {
                VideoEditorUtils.reverseVideoAndAudio(videoPath, outPath)
            } else {
                VideoEditorUtils.reverseOnlyVideo(videoPath, outPath)
            }
        }
    }

    private fun edit(
        context: Context,
        liveData: MutableLiveData<DataResponse<String>>,
        action: (videoPath: String, outPath: String) -> Boolean
    ) {
        // currentVideoPath must hold a value first, or this throws a NullPointerException before
        // any dialog is shown.
        val videoPath = currentVideoPath.value!!
        val outFile = PathUtils.newTempFile(context, ".mp4")
        tempFiles.add(outFile)
        DialogUtils.showLoading(context, "提示", "正在处理，请稍候", false)
        AppExecutors.runNetworkIO {
            if (action(videoPath, outFile.absolutePath)) {
                liveData.postValue(DataResponse.success(outFile.absolutePath))
            } else {
                liveData.postValue(DataResponse.fail("处理失败"))
            }
            DialogUtils.hideLoading()
        }
    }
}
