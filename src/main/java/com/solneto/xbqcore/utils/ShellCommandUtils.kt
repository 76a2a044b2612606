/*
 * Runs the pm command that lists dangerous permissions by group and keeps only the permission
 * names.
 */
package com.solneto.xbqcore.utils

/**
 * 执行shell命令
 */
object ShellCommandUtils {
    /** pm列出的全部危险权限；命令无法执行时为空 */
    fun getAllDangerPermissions(): Collection<String> =
        try {
            // A line such as "  permission:android.permission.CAMERA" becomes
            // "android.permission.CAMERA"; group lines are dropped.
            Runtime.getRuntime().exec(arrayOf("pm", "list", "permissions", "-d", "-g"))
                .inputStream.bufferedReader().readLines()
                .map { it.trim() }
                .filter { it.startsWith("permission:") }
                .map { it.removePrefix("permission:") }
        } catch (e: Exception) {
            // Any failure, such as pm not running, is logged and gives an empty list.
            LogUtils.e(e)
            emptyList()
        }
}
