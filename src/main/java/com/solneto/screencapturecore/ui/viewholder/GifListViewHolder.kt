/*
 * Row holder for the GIF list, giving access to its views through ScItemGifBinding.
 */
package com.solneto.screencapturecore.ui.viewholder

import android.view.View

import com.solneto.screencapturecore.databinding.ScItemGifBinding
import com.solneto.xbqcore.base.BindingViewHolder

class GifListViewHolder(itemView: View) : BindingViewHolder<ScItemGifBinding>(itemView)
