package com.solneto.screencapturecore.utils

/** 字幕：开始、结束时间（毫秒）和内容 */
data class ZiMu(val startMs: Long, val endMs: Long, val content: String)
