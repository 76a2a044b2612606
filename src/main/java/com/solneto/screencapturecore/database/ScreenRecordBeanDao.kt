/*
 * Room access to ScreenRecordBean rows: insert, update and delete by primary key, plus lookups
 * filtered by userName.
 */
package com.solneto.screencapturecore.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface ScreenRecordBeanDao {
    @Insert
    fun insertAll(vararg beans: ScreenRecordBean)

    @Insert
    fun insert(bean: ScreenRecordBean): Long

    @Update
    fun updateAll(vararg beans: ScreenRecordBean)

    @Delete
    fun delete(bean: ScreenRecordBean)

    /**
     * Returns null when no row matches; LIMIT 1 keeps just one row if several share the same
     * userName and filePath.
     */
    @Query("SELECT * FROM ScreenRecordBean WHERE userName = :userName AND filePath = :filePath LIMIT 1")
    fun findByUserNameAndVideoPath(userName: String, filePath: String): ScreenRecordBean?

    @Query("SELECT * FROM ScreenRecordBean WHERE userName = :userName ORDER BY createTime DESC")
    fun findAllByUserName(userName: String): List<ScreenRecordBean>
}
