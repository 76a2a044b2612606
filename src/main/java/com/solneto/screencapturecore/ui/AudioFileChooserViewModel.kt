/*
 * Lists one directory for the audio chooser and publishes the result through loadFilesLiveData on
 * the calling thread.
 */
package com.solneto.screencapturecore.ui

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.solneto.xbqcore.base.BaseViewModel
import java.io.File

class AudioFileChooserViewModel : BaseViewModel() {

    val loadFilesLiveData = MutableLiveData<List<File>>()

    private val AUDIO_EXTENSIONS = setOf("mp3", "aac", "m4a", "wav", "amr", "ogg", "flac")

    /**
     * 加载目录：先子目录（不含隐藏目录），后音频文件，各按名字排序
     */
    fun loadFiles(context: Context, dir: File) {
        // listFiles returns null for an unreadable directory, which is then shown as empty. For
        // example, Music/, a.MP3 and notes.txt give [Music, a.MP3], because the extension check
        // ignores case.
        val files = dir.listFiles() ?: emptyArray()
        val dirs = files.filter { it.isDirectory && !it.isHidden }.sortedBy { it.name }
        val audios = files.filter { it.isFile && it.extension.toLowerCase() in AUDIO_EXTENSIONS }
            .sortedBy { it.name }
        loadFilesLiveData.value = dirs + audios
    }
}
