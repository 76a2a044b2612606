/*
 * Starts services from the application context, either by a given intent or by an explicit intent
 * for a class.
 */
package com.solneto.xbqcore.utils

import android.content.Intent
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils

object ServiceUtils {
    fun startService(intent: Intent) {
        Utils.getApp().startService(intent)
    }

    fun startService(clz: Class<*>) {
        startService(Intent(Utils.getApp(), clz))
    }

    fun startForegroundService(clz: Class<*>) {
        // ContextCompat calls startForegroundService on API 26 and later and startService below
        // that. On API 26 and later, the started service must then call startForeground.
        ContextCompat.startForegroundService(Utils.getApp(), Intent(Utils.getApp(), clz))
    }
}
