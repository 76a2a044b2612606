/*
 * Screen width and height in pixels, as utilcode's ScreenUtils reports them.
 */
package com.solneto.xbqcore.utils

import android.content.Context
import com.blankj.utilcode.util.ScreenUtils

object DisplayUtils {
    fun getScreenWidth(context: Context): Int = ScreenUtils.getScreenWidth()

    fun getScreenHeight(context: Context): Int = ScreenUtils.getScreenHeight()
}
