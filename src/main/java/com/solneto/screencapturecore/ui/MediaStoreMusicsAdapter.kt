package com.solneto.screencapturecore.ui

import android.content.Context
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.databinding.ScItemMediaStoreMusicBinding
import com.solneto.xbqcore.utils.contentresolver.MusicContentInfo

/**
 * MediaStore中的音乐列表，可试听
 */
class MediaStoreMusicsAdapter(val context: Context) :
    RecyclerView.Adapter<MediaStoreMusicsAdapter.ItemHolder>() {

    interface ClickListener {
        fun onItemClick(itemBinding: ScItemMediaStoreMusicBinding)
    }

    class ItemHolder(val binding: ScItemMediaStoreMusicBinding) : RecyclerView.ViewHolder(binding.root)

    private val layoutInflater = LayoutInflater.from(context)
    private var listener: ClickListener? = null
    private val datas = mutableListOf<MusicContentInfo>()
    private var mediaPlayer: MediaPlayer? = null

    fun setListener(listener: ClickListener) {
        this.listener = listener
    }

    fun addDatas(datas: List<MusicContentInfo>) {
        val start = this.datas.size
        this.datas.addAll(datas)
        notifyItemRangeInserted(start, datas.size)
    }

    fun getItem(pos: Int): MusicContentInfo? = datas.getOrNull(pos)

    override fun getItemCount(): Int = datas.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = DataBindingUtil.inflate<ScItemMediaStoreMusicBinding>(
            layoutInflater, R.layout.sc_item_media_store_music, parent, false
        )
        binding.root.setOnClickListener { listener?.onItemClick(binding) }
        return ItemHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = datas[position]
        holder.binding.tvName.text = item.title
        holder.binding.btnPlay.setOnClickListener { playMp3(item.path) }
    }

    /**
     * 试听，先停止上一个
     */
    private fun playMp3(path: String) {
        stopMp3()
        val player = MediaPlayer()
        mediaPlayer = player
        try {
            player.setDataSource(path)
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
