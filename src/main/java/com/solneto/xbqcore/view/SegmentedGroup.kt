package com.solneto.xbqcore.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup

/** 分段选择，一组RadioButton */
class SegmentedGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RadioGroup(context, attrs)
