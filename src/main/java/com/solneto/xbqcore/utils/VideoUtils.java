/*
 * Reads a video file through MediaMetadataRetriever: width, height and duration into a VideoInfo
 * titled with the file name, or one frame as a Bitmap. Each method creates its own retriever and
 * releases it in finally, whether it returns or throws. release logs its own errors instead of
 * throwing, so an error there cannot replace the result or the first exception.
 */
package com.solneto.xbqcore.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;

public class VideoUtils {

    /**
     * 读取视频的宽高和时长，标题为文件名
     */
    public static VideoInfo extractVideoInfo(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // Keys the file lacks, such as the width of an audio-only file, become 0. The duration
            // is read in milliseconds.
            return new VideoInfo(path, new File(path).getName(),
                    parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)),
                    parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)),
                    parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
        } finally {
            release(retriever);
        }
    }

    /**
     * 取视频的第一帧
     */
    public static Bitmap retriveVideoFrameFromVideo(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // getFrameAtTime may return null when no frame can be decoded.
            return retriever.getFrameAtTime();
        } finally {
            release(retriever);
        }
    }

    private static int parseInt(String value) {
        // null gives 0, and a non-numeric string throws NumberFormatException.
        return value == null ? 0 : Integer.parseInt(value);
    }

    private static void release(MediaMetadataRetriever retriever) {
        try {
            // Runs in finally, after both success and failure.
            retriever.release();
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }
}
