/*
 * Keeps app-private copies of videos in the "LocalVideo" package folder, with a user remark stored
 * per file in SharedPreferences under the file's absolute path. Loading, importing and updating
 * run on AppExecutors.runNetworkIO and report through LiveData with postValue; deleting, copying
 * and remarking run on the caller's thread. Loading replaces each extracted title with its stored
 * remark, and updating moves the remark to the new path's key, so the remark follows the video
 * across renames.
 */
package com.solneto.screencapturecore.ui

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.solneto.xbqcore.base.AppExecutors
import com.solneto.xbqcore.base.BaseViewModel
import com.solneto.xbqcore.utils.DialogUtils
import com.solneto.xbqcore.utils.FileUtils
import com.solneto.xbqcore.utils.PathUtils
import com.solneto.xbqcore.utils.PublicUtils
import com.solneto.xbqcore.utils.VideoInfo
import com.solneto.xbqcore.utils.VideoUtils

import java.io.File

class LocalVideosViewModel : BaseViewModel() {

    var loadLocalVideoLiveData = MutableLiveData<List<VideoInfo>>()
    var importVideoLiveData = MutableLiveData<VideoInfo>()
    /**
     * The first element is the old file path, so observers can find the list entry the new
     * VideoInfo replaces.
     */
    var updateVideoLiveData = MutableLiveData<Pair<String, VideoInfo>>()

    /**
     * Both listing and new file creation use this folder, so videos that are imported or updated
     * appear on the next load.
     */
    val LOCAL_VIDEOS_DIR_NAME = "LocalVideo"

    /**
     * 加载本地视频
     */
    fun loadLocalVideos(context: Context) {
        // The dialog is shown on the caller's thread and hidden from the background block only
        // after the list is posted.
        DialogUtils.showLoading(context, "提示", "正在加载数据，请稍候", false)
        AppExecutors.runNetworkIO {
            // doinbackground
            val videoList = PathUtils.getPackageDir(LOCAL_VIDEOS_DIR_NAME)
                .listFiles().orEmpty()
                .map {
                    // The extracted title is the default, so a file with no saved remark keeps its
                    // own title.
                    VideoUtils.extractVideoInfo(it.absolutePath)
                        .apply { this.title = getPref(this.filePath, this.title, context) }
                }.toList()
            loadLocalVideoLiveData.postValue(videoList)
            DialogUtils.hideLoading()
        }
    }

    /**
     * 导入视频
     */
    fun importVideo(context: Context, path: String) {
        DialogUtils.showLoading(context, "提示", "正在导入视频，请稍候", false)
        AppExecutors.runNetworkIO {
            // The copy gets a fresh name in the package folder but keeps the source extension,
            // e.g. "/x/clip.mp4" yields a name ending ".mp4".
            val newPath = PathUtils.newPackageDirFile(LOCAL_VIDEOS_DIR_NAME, ".${File(path).extension}").absolutePath
            FileUtils.copyFile(path, newPath)
            val videoInfo = VideoUtils.extractVideoInfo(newPath)
            importVideoLiveData.postValue(videoInfo)
            DialogUtils.hideLoading()
        }
    }

    private fun setPref(
        key: String,
        value: String,
        context: Context
    ) {
        // commit writes synchronously, so the remark is on disk before the method returns.
        getSharedPreferences(context).edit().putString(key, value).commit()
    }

    /**
     * The non-null default means getString cannot return null here, which the !! relies on.
     */
    private fun getPref(key: String, defValue: String, context: Context) =
        getSharedPreferences(context).getString(key, defValue)!!

    /**
     * One preference file per app package, suffixed "-LocalVideos"; its keys are absolute video
     * paths.
     */
    private fun getSharedPreferences(context: Context) =
        context.getSharedPreferences(PublicUtils.getAppPackage() + "-LocalVideos", Context.MODE_PRIVATE)

    private fun deletePref(key: String, context: Context) {
        getSharedPreferences(context).edit().remove(key).commit()
    }


    /**
     * 删除本地视频
     */
    fun deleteItem(videoInfo: VideoInfo, context: Context) {
        // The remark is removed as well, so a later file created at the same path starts without
        // an old title.
        FileUtils.deleteFile(videoInfo.filePath)
        deletePref(videoInfo.filePath, context)
    }

    /**
     * 复制本地视频
     */
    fun copyItem(videoInfo: VideoInfo, context: Context): VideoInfo {
        val file = File(videoInfo.filePath)
        // The duplicate sits beside the source under a new name; no remark is written for it, so
        // it shows its extracted title.
        val newFile = File(file.parentFile, PathUtils.newFileName(".${file.extension}"))
        FileUtils.copyFile(file.absolutePath, newFile.absolutePath)
        return VideoUtils.extractVideoInfo(newFile.absolutePath)
    }

    /**
     * 修改本地视频
     */
    fun updateItem(oldFilePath: String, newFilePath: String, context: Context) {
        AppExecutors.runNetworkIO {
            val newPath = PathUtils.newPackageDirFile(LOCAL_VIDEOS_DIR_NAME, ".${File(newFilePath).extension}").absolutePath
            FileUtils.renameFile(File(newFilePath), newPath)
            FileUtils.deleteFile(oldFilePath)
            val videoInfo = VideoUtils.extractVideoInfo(newPath)
            // Only when a remark exists under the old path is it re-keyed to the new path, removed
            // from the old key and applied to the posted VideoInfo.
            getSharedPreferences(context).getString(oldFilePath, null)?.let { setPref(newPath, it, context); deletePref(oldFilePath, context); videoInfo.title = it }
            updateVideoLiveData.postValue(Pair(oldFilePath, videoInfo))
        }
    }

    /**
     * 备注
     */
    fun remarkItem(videoInfo: VideoInfo, remark: String, context: Context) {
        // Takes effect in the list on the next loadLocalVideos, which reads remarks by path.
        setPref(videoInfo.filePath, remark, context)
    }

}
