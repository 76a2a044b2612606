/*
 * Shows MediaStore music titles, each with a play button. Row clicks go to a listener together
 * with the row's binding, and playback goes to the inherited preview player.
 */
package com.solneto.screencapturecore.ui

import android.content.Context
import android.view.ViewGroup
import com.solneto.screencapturecore.R
import com.solneto.screencapturecore.databinding.ScItemMediaStoreMusicBinding
import com.solneto.xbqcore.base.BindingViewHolder
import com.solneto.xbqcore.utils.contentresolver.MusicContentInfo

/**
 * MediaStore中的音乐列表，可试听
 */
class MediaStoreMusicsAdapter(context: Context) :
    MusicPreviewAdapter<ScItemMediaStoreMusicBinding, MusicContentInfo>(context) {

    interface ClickListener {
        fun onItemClick(itemBinding: ScItemMediaStoreMusicBinding)
    }

    private var listener: ClickListener? = null

    fun setListener(listener: ClickListener) {
        this.listener = listener
    }

    fun addDatas(datas: List<MusicContentInfo>) {
        val start = list.size
        // A new list is built instead of mutating the old one, and only the added range is
        // notified; for example, 10 new items after 20 rows insert positions 20 to 29.
        list = list + datas
        notifyItemRangeInserted(start, datas.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ScItemMediaStoreMusicBinding> {
        val view = layoutInflater.inflate(R.layout.sc_item_media_store_music, parent, false)
        return BindingViewHolder(view)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ScItemMediaStoreMusicBinding>, position: Int) {
        val item = list[position]
        val binding = holder.viewBinding
        // Listeners are set on every bind, so a recycled row reports its current binding and item.
        binding.root.setOnClickListener { listener?.onItemClick(binding) }
        binding.tvName.text = item.title
        binding.btnPlay.setOnClickListener { playMp3(item.path) }
    }
}
