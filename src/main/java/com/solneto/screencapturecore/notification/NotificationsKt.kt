@file:JvmName("NotificationsKt")

package com.solneto.screencapturecore.notification

const val RECORD_ACTION = "com.afollestad.mnmlscreenrecord.service.START_RECORDING"
const val STOP_ACTION = "com.afollestad.mnmlscreenrecord.service.STOP_RECORDING"
const val EXIT_ACTION = "com.afollestad.mnmlscreenrecord.service.EXIT_FOREGROUND"
const val DELETE_ACTION = "com.afollestad.mnmlscreenrecord.service.DELETE_RECORDING"

const val EXTRA_STOP_FOREGROUND = "stop_foreground"
const val EXTRA_RECORDING = "recording"
