/*
 * Shows a directory listing as two kinds of row, folders and audio files, and reports clicks on
 * either to a listener together with the row's binding. getItemViewType picks the kind from the
 * File, and onCreateViewHolder inflates the matching layout. onBindViewHolder then tells the two
 * apart again by binding class. Play buttons go to the inherited preview player.
 */
package com.solneto.screencapturecore.ui

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.databinding.ScItemAudioFileBinding
import com.solneto.screencapturecore.databinding.ScItemDirectoryBinding
import com.solneto.xbqcore.base.BindingViewHolder
import java.io.File

/**
 * 音频文件选择：目录和音频文件两种条目，音频可试听
 */
class AudioFileChooserAdapter(context: Context) : MusicPreviewAdapter<ViewDataBinding, File>(context) {

    interface ClickListener {
        fun onDirectoryClick(itemBinding: ScItemDirectoryBinding)
        fun onFileClick(itemBinding: ScItemAudioFileBinding)
    }

    private val TYPE_DIRECTORY = 0
    private val TYPE_FILE = 1

    private var listener: ClickListener? = null

    fun setListener(listener: ClickListener) {
        this.listener = listener
    }

    /**
     * This replaces the whole list and redraws every row, as needed when a new directory is
     * loaded.
     */
    fun setDatas(datas: List<File>) {
        list = datas
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int =
        if (list[position].isDirectory) TYPE_DIRECTORY else TYPE_FILE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ViewDataBinding> {
        val layout = if (viewType == TYPE_DIRECTORY) R.layout.sc_item_directory else R.layout.sc_item_audio_file
        return BindingViewHolder(layoutInflater.inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {
        val item = list[position]
        // The match is on the binding's runtime class, which follows from the layout chosen in
        // onCreateViewHolder.
        when (val binding = holder.viewBinding) {
            is ScItemDirectoryBinding -> {
                binding.root.setOnClickListener { listener?.onDirectoryClick(binding) }
                binding.tvName.text = item.name
            }
            is ScItemAudioFileBinding -> {
                binding.root.setOnClickListener { listener?.onFileClick(binding) }
                binding.tvName.text = item.name
                // The click captures item from this bind, so a recycled row plays the file it was
                // last bound to.
                binding.btnPlay.setOnClickListener { playMp3(item.absolutePath) }
            }
        }
    }
}
