/*
 * Passes on utilcode's RomUtils.isVivo check.
 */
package com.solneto.xbqcore.utils

object RomUtils {
    fun isVivo(): Boolean = com.blankj.utilcode.util.RomUtils.isVivo()
}
