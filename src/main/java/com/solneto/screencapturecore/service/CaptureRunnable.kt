/*
 * Takes one frame from the service's image reader, turns it into a bitmap inside a task handed to
 * AppExecutors.runNetworkIO, saves it as a PNG, opens the image editor on that file and posts a
 * ScreenshotEvent carrying it. The reader is closed after the first frame, so each run works with
 * a fresh reader. The virtual display is released once the task has been submitted, and only when
 * a frame was acquired.
 */
package com.solneto.screencapturecore.service

import android.graphics.Bitmap
import android.hardware.display.VirtualDisplay
import com.solneto.screencapturecore.event.ScreenshotEvent
import com.solneto.xbqcore.base.AppExecutors
import com.solneto.xbqcore.utils.LogUtils
import com.solneto.xbqcore.utils.PathUtils
import com.xinlan.imageeditlibrary.editimage.EditImageActivity
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import org.greenrobot.eventbus.EventBus

internal class CaptureRunnable(
    private val service: ScreenRecordService,
    private val virtualDisplay: VirtualDisplay
) : Runnable {
    override fun run() {
        // acquireLatestImage returns null when no new frame is ready; in that case nothing is
        // saved and the display stays unreleased.
        val image = service.mImageReader.acquireLatestImage()
        if (image != null) {
            AppExecutors.runNetworkIO {
                val width = image.width
                val height = image.height
                val planes = image.planes
                val buffer = planes[0].buffer
                val pixelStride = planes[0].pixelStride
                val rowStride = planes[0].rowStride
                // Extra bytes at the end of each row beyond the visible width
                val rowPadding = rowStride - pixelStride * width
                // Widening the bitmap by the padding lets copyPixelsFromBuffer take the padded
                // rows as they are; e.g. width 1080, pixelStride 4, rowStride 4352 gives 32
                // padding bytes, so 8 extra pixels and a 1088-wide bitmap.
                val bitmap = Bitmap.createBitmap(
                    width + rowPadding / pixelStride,
                    height,
                    Bitmap.Config.ARGB_8888
                )
                bitmap.copyPixelsFromBuffer(buffer)
                // Cropping back to the real width drops the padding columns.
                val cropBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height)
                // The image and the reader are closed before the file is written, so the reader
                // cannot deliver further frames.
                image.close()
                service.mImageReader.close()
                LogUtils.i("image data captured")
                if (cropBitmap != null) {
                    try {
                        val file = PathUtils.newPackageDirFile("screenshot", ".png")
                        if (!file.exists()) {
                            file.createNewFile()
                            LogUtils.i("image file created")
                        }
                        val fos = FileOutputStream(file)
                        cropBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                        fos.flush()
                        fos.close()
                        LogUtils.i("screen image saved")
                        EditImageActivity.start(
                            service, file.absolutePath,
                            file.absolutePath
                        )
                        // The event is posted only after the PNG has been written and the editor
                        // started.
                        EventBus.getDefault().post(ScreenshotEvent(file))
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
            virtualDisplay.release()
        }
    }
}
