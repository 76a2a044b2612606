/*
 * Event classes for recording start, stop, pause and resume, each elapsed-second tick, a saved
 * screenshot and a new GIF; only stop, tick, screenshot and GIF carry data.
 */
package com.solneto.screencapturecore.event

import com.solneto.screencapturecore.database.ScreenRecordBean
import java.io.File

/** 录屏、截屏、GIF的EventBus事件 */
class RecordStartEvent

class RecordStopEvent(val record: ScreenRecordBean, val success: Boolean)

class RecordPauseEvent

class RecordResumeEvent

class RecordTimeTickEvent(val totalSeconds: Int)

class ScreenshotEvent(val imageFile: File)

class NewGifEvent(val gifPath: File)
