/*
 * Context extensions that read the default display's size in pixels and convert pixel values to dp
 * by dividing by the display density.
 */
package com.solneto.xbqad.utils

import android.content.Context
import android.graphics.Point
import android.view.WindowManager

/**
 * @param pxValue
 * 像素
 * @return dp值
 */
fun Context.px2dp(pxValue: Int): Int {
    val scale = resources.displayMetrics.density
    // Adding 0.5 before truncating rounds to the nearest dp. At density 2.0, 300px gives 150.5 and
    // becomes 150, while 301px gives 151.
    return (pxValue / scale + 0.5f).toInt()
}

/**
 * @return 屏幕宽度dp为单位
 */
fun Context.screenWidthDp() = px2dp(screenWidthPx())

/**
 * @return 屏幕宽度，已px为单位
 */
fun Context.screenWidthPx() = screenSizePx().x

/**
 * @return 屏幕尺寸(px)
 */
fun Context.screenSizePx() = Point().also { (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getSize(it) }

/**
 * @return 屏幕尺寸(dp)
 */
fun Context.screenSizeDp() = screenSizePx().let { Point(px2dp(it.x), px2dp(it.y)) }
