/*
 * Room database for ScreenRecordBean rows in screen_capture.db. instance() opens it lazily, once
 * per process, using the application context.
 */
package com.solneto.screencapturecore.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.blankj.utilcode.util.Utils

@Database(entities = [ScreenRecordBean::class], version = 1, exportSchema = false)
abstract class ScreenCaptureDatabase : RoomDatabase() {
    abstract fun screenRecordDao(): ScreenRecordBeanDao

    companion object {
        @Volatile
        private var instance: ScreenCaptureDatabase? = null

        /**
         * The volatile read skips the lock once the database exists. The second check inside
         * synchronized stops two threads that both saw null from building two databases.
         */
        fun instance(): ScreenCaptureDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(Utils.getApp(), ScreenCaptureDatabase::class.java, "screen_capture.db")
                .build().also { instance = it }
        }
    }
}
