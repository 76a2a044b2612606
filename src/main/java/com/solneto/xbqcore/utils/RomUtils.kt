package com.solneto.xbqcore.utils

import android.os.Build

object RomUtils {
    fun isVivo(): Boolean = Build.MANUFACTURER.equals("vivo", ignoreCase = true)
}
