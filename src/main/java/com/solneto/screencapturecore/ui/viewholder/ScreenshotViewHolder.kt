/*
 * Row holder for the screenshot list, whose views are reached through ScItemScreenshotBinding.
 */
package com.solneto.screencapturecore.ui.viewholder

import android.view.View

import com.solneto.screencapturecore.databinding.ScItemScreenshotBinding
import com.solneto.xbqcore.base.BindingViewHolder

class ScreenshotViewHolder(itemView: View) : BindingViewHolder<ScItemScreenshotBinding>(itemView)
