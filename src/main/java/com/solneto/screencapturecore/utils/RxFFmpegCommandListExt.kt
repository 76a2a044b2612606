/*
 * Joins the list's arguments with single spaces; an empty list throws at substring.
 */
package com.solneto.screencapturecore.utils

import io.microshow.rxffmpeg.RxFFmpegCommandList

fun RxFFmpegCommandList.toStr():String{
    var sb = StringBuilder()
    for (s in this) {
        sb.append(" "+s)
    }
    return sb.substring(1)
}
