/*
 * Manages the stored screen recordings, mostly those of the current user. Each public method
 * queues a Runnable on the database IO executor, works on rows through the screen record DAO and
 * on files on disk, then reports through one of the four LiveData fields. The results come back
 * with postValue from the background thread, so every call returns at once and observers get the
 * outcome later on the main thread. Lookups by user use CacheUtils.getUserName(); the copy keeps
 * the source record's userName.
 */
package com.solneto.screencapturecore.ui

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.solneto.screencapturecore.database.ScreenCaptureDatabase
import com.solneto.screencapturecore.database.ScreenRecordBean
import com.solneto.screencapturecore.database.ScreenRecordBeanDao
import com.solneto.xbqcore.base.AppExecutors
import com.solneto.xbqcore.base.BaseViewModel
import com.solneto.xbqcore.net.DataResponse
import com.solneto.xbqcore.utils.CacheUtils
import com.solneto.xbqcore.utils.DialogUtils
import com.solneto.xbqcore.utils.FileUtils
import com.solneto.xbqcore.utils.PathUtils
import com.solneto.xbqcore.utils.TimeUtils
import com.solneto.xbqcore.utils.VideoInfo
import com.solneto.xbqcore.utils.VideoUtils
import java.io.File

/**
 * 视频录制VM
 */
open class VideoRecordViewModel : BaseViewModel() {
    //liveData
    val updateRecordVideoLiveData = MutableLiveData<DataResponse<ScreenRecordBean>>()
    /**
     * Receives the full record list for the current user from loadRecordVideos.
     */
    var loadRecordVideosLiveData: MutableLiveData<List<ScreenRecordBean>> = MutableLiveData()
    /**
     * Receives the record after its row and both of its files are removed.
     */
    var deleteRecordVideoLiveData: MutableLiveData<ScreenRecordBean> = MutableLiveData()
    /**
     * Receives the new copy with its generated id already set.
     */
    var copyRecordVideoLiveData: MutableLiveData<ScreenRecordBean> = MutableLiveData()

    /**
     * Set in init from the database singleton; only updateVideoRecord(context, ...) uses it, while
     * the other methods fetch a DAO from the singleton each time.
     */
    lateinit var screenRecordDao: ScreenRecordBeanDao

    init {
        screenRecordDao = ScreenCaptureDatabase.instance().screenRecordDao()
    }

    /**
     * 更新视频数据，替换录屏文件
     * @param videoPath     旧的文件路径
     * @param newVideoPath     新的文件路径
     */
    fun updateVideoRecord(context: Context, videoPath: String, newVideoPath: String) {
        // Hidden again on both branches of the background task.
        DialogUtils.showLoading(context, "提示", "正在更新数据", false)
        AppExecutors.runDbIO(object : Runnable {
            public override fun run() {
                // The old path is the lookup key; no match leaves every file alone and posts a
                // failure.
                val bean = screenRecordDao.findByUserNameAndVideoPath(CacheUtils.getUserName(), videoPath)
                if (bean != null) {
                    //删除录制文件
                    FileUtils.deleteFile(videoPath)
                    //删除缩略图文件
                    FileUtils.deleteFile(bean.thumbPath)
                    //在进行数据替换之前，先对当前的文件进行重命名。
                    val newRecord: File = PathUtils.newPackageDirFile("video_record", ".mp4")
                    // The edited file is moved to a fresh .mp4 path before any fields are read, so
                    // every value written below describes the moved file.
                    FileUtils.renameFile(File(newVideoPath), newRecord)
                    //需要全部更新
                    val videoInfo: VideoInfo = VideoUtils.extractVideoInfo(newRecord.absolutePath)
                    bean.duration = videoInfo.duration
                    bean.fileSize = newRecord.length()
                    bean.width = videoInfo.width
                    bean.height = videoInfo.height
                    bean.filePath = newRecord.absolutePath
                    // The row keeps its id and title; only the file-related fields change.
                    screenRecordDao.updateAll(bean)

                    DialogUtils.hideLoading()
                    updateRecordVideoLiveData.postValue(DataResponse.success(bean))
                } else {
                    DialogUtils.hideLoading()
                    // Observers must check the response state, since the fail case carries only
                    // the message.
                    updateRecordVideoLiveData.postValue(DataResponse.fail<ScreenRecordBean>("数据不存在"))
                }
            }
        })

    }

    /**
     * 加载全部录制视频
     */
    fun loadRecordVideos() {
        AppExecutors.runDbIO(object : Runnable {
            public override fun run() {
                val dao = ScreenCaptureDatabase.instance().screenRecordDao()
                val list = dao.findAllByUserName(CacheUtils.getUserName())
                // postValue because this runs on the IO thread.
                loadRecordVideosLiveData.postValue(list)
            }
        })
    }

    /**
     * 更新录制视频
     * @param record
     */
    fun updateVideoRecord(record: ScreenRecordBean) {
        AppExecutors.runDbIO(object : Runnable {
            public override fun run() {
                val dao = ScreenCaptureDatabase.instance().screenRecordDao()
                // Saves the caller's already edited record as given; success is posted right after
                // the update call.
                dao.updateAll(record)
                updateRecordVideoLiveData.postValue(DataResponse.success(record))
            }
        })
    }

    /**
     * 删除录制视频
     * @param record
     */
    fun deleteVideoRecord(record: ScreenRecordBean) {
        AppExecutors.runDbIO(object : Runnable {
            public override fun run() {
                val dao = ScreenCaptureDatabase.instance().screenRecordDao()
                // The row goes first, then the video and thumbnail files.
                dao.delete(record)
                //删除文件
                FileUtils.deleteFile(record.filePath)
                FileUtils.deleteFile(record.thumbPath)
                deleteRecordVideoLiveData.postValue(record)
            }
        })
    }

    /**
     * 复制录制视频
     * @param record
     */
    fun copyVideoRecord(record: ScreenRecordBean) {
        AppExecutors.runDbIO(object : Runnable {
            public override fun run() {
                val oldFile: File = File(record.filePath)
                // The copy sits in the same folder as the original under a newly generated .mp4
                // name.
                val newFilePath: String = File(oldFile.parentFile, PathUtils.newFileName(".mp4")).absolutePath
                //文件拷贝不用删除源文件
                FileUtils.copyFile(record.filePath, newFilePath)
                //数据库拷贝数据，需要新增数据
                val screenRecordBean = ScreenRecordBean()
                // For example, the title "Demo" becomes "Demo-副本".
                screenRecordBean.title = "${record.title}-副本"
                screenRecordBean.enableVoice = record.enableVoice
                screenRecordBean.quality = record.quality
                screenRecordBean.orientation = record.orientation
                screenRecordBean.filePath = newFilePath
                screenRecordBean.height = record.height
                screenRecordBean.width = record.width
                screenRecordBean.fileSize = record.fileSize
                screenRecordBean.userName = record.userName
                screenRecordBean.duration = record.duration
                // createTime is the copy time, not the original's.
                screenRecordBean.createTime = TimeUtils.now().time
                // insert returns the new row id as a Long; it is narrowed to Int and stored so the
                // posted bean matches its row.
                screenRecordBean.id = ScreenCaptureDatabase.instance().screenRecordDao().insert(screenRecordBean).toInt()
                copyRecordVideoLiveData.postValue(screenRecordBean)
            }
        })
    }
}
