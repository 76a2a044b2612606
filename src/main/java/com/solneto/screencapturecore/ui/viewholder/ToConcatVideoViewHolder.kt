/*
 * Row holder for a video queued for concatenation, exposing its delete icon so the adapter can
 * attach a handler.
 */
package com.solneto.screencapturecore.ui.viewholder

import android.view.View
import android.widget.ImageView

import com.solneto.screencapturecore.databinding.ScItemToConcatVideoBinding
import com.solneto.xbqcore.base.BindingViewHolder

internal class ToConcatVideoViewHolder(itemView: View) : BindingViewHolder<ScItemToConcatVideoBinding>(itemView) {
    val ivDelete: ImageView = viewBinding.ivDelete
}
