package com.solneto.xbqcore.utils

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

object DisplayUtils {
    private fun realMetrics(context: Context): DisplayMetrics {
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(metrics)
        return metrics
    }

    fun getScreenWidth(context: Context): Int = realMetrics(context).widthPixels

    fun getScreenHeight(context: Context): Int = realMetrics(context).heightPixels
}
