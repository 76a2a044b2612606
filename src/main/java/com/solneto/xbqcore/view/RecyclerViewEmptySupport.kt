/*
 * A RecyclerView with the two view constructors, so it can be inflated from layout XML; it
 * declares nothing else.
 */
package com.solneto.xbqcore.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewEmptySupport @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs)
