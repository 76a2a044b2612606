/*
 * Queries MediaStore for audio marked as music on a background executor and posts each title and
 * file path to loadMusicsLiveData.
 */
package com.solneto.screencapturecore.ui

import android.content.Context
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import com.solneto.xbqcore.base.AppExecutors
import com.solneto.xbqcore.base.BaseViewModel
import com.solneto.xbqcore.utils.contentresolver.MusicContentInfo

class MediaStoreMusicsViewModel : BaseViewModel() {

    val loadMusicsLiveData = MutableLiveData<List<MusicContentInfo>>()

    /**
     * 从MediaStore加载音乐
     */
    fun loadMusics(context: Context) {
        // The background task captures only the application's resolver, not the caller's context.
        val resolver = context.applicationContext.contentResolver
        AppExecutors.runNetworkIO {
            val musics = mutableListOf<MusicContentInfo>()
            resolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                arrayOf(
                    MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.DATA
                ),
                "${MediaStore.Audio.Media.IS_MUSIC} != 0",
                null,
                null
            )?.use {
                while (it.moveToNext()) {
                    // Column 0 is TITLE and column 1 is DATA, matching the projection order; null
                    // values become empty strings. A null cursor skips the loop, and an empty list
                    // is posted.
                    musics.add(MusicContentInfo(it.getString(0) ?: "", it.getString(1) ?: ""))
                }
            }
            loadMusicsLiveData.postValue(musics)
        }
    }
}
