/*
 * Matches a record by id alone, so any instance that has the deleted record's id counts as a
 * match.
 */
package com.solneto.screencapture.ui

import com.solneto.screencapturecore.database.ScreenRecordBean

internal class DeletedRecordPredicate(private val deleted: ScreenRecordBean) : (ScreenRecordBean) -> Boolean {
    override fun invoke(item: ScreenRecordBean): Boolean = item.id == deleted.id
}
