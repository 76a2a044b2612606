/*
 * Both calls send their command through ScreenRecordService, using the application context from
 * Utils.getApp, which SCApp initialises at startup.
 */
package com.solneto.screencapture.record

import com.blankj.utilcode.util.Utils
import com.solneto.screencapturecore.service.ScreenRecordService

/**
 * 开始、结束录屏：发命令给录屏服务
 */
object RecordInstance {
    fun startRecorder() {
        ScreenRecordService.startRecord(Utils.getApp())
    }

    fun stopRecorder() {
        ScreenRecordService.stopRecord(Utils.getApp())
    }
}
