package com.solneto.screencapturecore.ui

import android.content.Context
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.databinding.ScItemAudioFileBinding
import com.solneto.screencapturecore.databinding.ScItemDirectoryBinding
import java.io.File

/**
 * 音频文件选择：目录和音频文件两种条目，音频可试听
 */
class AudioFileChooserAdapter(val context: Context) :
    RecyclerView.Adapter<AudioFileChooserAdapter.ItemHolder>() {

    interface ClickListener {
        fun onDirectoryClick(itemBinding: ScItemDirectoryBinding)
        fun onFileClick(itemBinding: ScItemAudioFileBinding)
    }

    class ItemHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    private val TYPE_DIRECTORY = 0
    private val TYPE_FILE = 1

    private val layoutInflater = LayoutInflater.from(context)
    private var listener: ClickListener? = null
    private var datas: List<File> = emptyList()
    private var mediaPlayer: MediaPlayer? = null

    fun setListener(listener: ClickListener) {
        this.listener = listener
    }

    fun setDatas(datas: List<File>) {
        this.datas = datas
        notifyDataSetChanged()
    }

    fun getItem(pos: Int): File? = datas.getOrNull(pos)

    override fun getItemCount(): Int = datas.size

    override fun getItemViewType(position: Int): Int =
        if (datas[position].isDirectory) TYPE_DIRECTORY else TYPE_FILE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        if (viewType == TYPE_DIRECTORY) {
            val binding = DataBindingUtil.inflate<ScItemDirectoryBinding>(
                layoutInflater, R.layout.sc_item_directory, parent, false
            )
            binding.root.setOnClickListener { listener?.onDirectoryClick(binding) }
            return ItemHolder(binding)
        }
        val binding = DataBindingUtil.inflate<ScItemAudioFileBinding>(
            layoutInflater, R.layout.sc_item_audio_file, parent, false
        )
        binding.root.setOnClickListener { listener?.onFileClick(binding) }
        return ItemHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = datas[position]
        when (val binding = holder.binding) {
            is ScItemDirectoryBinding -> binding.tvName.text = item.name
            is ScItemAudioFileBinding -> {
                binding.tvName.text = item.name
                binding.btnPlay.setOnClickListener { playMp3(item.absolutePath) }
            }
        }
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
