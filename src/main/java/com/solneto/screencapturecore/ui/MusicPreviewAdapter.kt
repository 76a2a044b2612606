/*
 * Base adapter that holds at most one MediaPlayer for previewing audio rows; subclasses call
 * playMp3 from their play buttons.
 */
package com.solneto.screencapturecore.ui

import android.content.Context
import android.media.MediaPlayer
import androidx.databinding.ViewDataBinding
import com.solneto.xbqcore.base.BaseBindingAdapter

/**
 * 可试听的音频列表，同一时间只播放一个
 */
abstract class MusicPreviewAdapter<VB : ViewDataBinding, T>(context: Context) : BaseBindingAdapter<VB, T>(context) {
    private var mediaPlayer: MediaPlayer? = null

    fun getItem(pos: Int): T? = list.getOrNull(pos)

    /**
     * 试听，先停止上一个
     */
    fun playMp3(path: String) {
        // Stopping first releases the previous player, so two previews never play together.
        stopMp3()
        val player = MediaPlayer()
        mediaPlayer = player
        try {
            player.setDataSource(path)
            // prepare is synchronous and finishes loading on the calling thread. Any failure in
            // these steps releases the player and clears the field.
            player.prepare()
            player.start()
        } catch (e: Exception) {
            stopMp3()
        }
    }

    fun stopMp3() {
        // release() 同时停止播放
        mediaPlayer?.release()
        mediaPlayer = null
    }
}
