/*
 * Matches records whose id equals the id of the record in the response's data; response.data is
 * read on every call.
 */
package com.solneto.screencapture.ui

import com.solneto.screencapturecore.database.ScreenRecordBean
import com.solneto.xbqcore.net.DataResponse

internal class UpdatedRecordPredicate(private val response: DataResponse<ScreenRecordBean>) : (ScreenRecordBean) -> Boolean {
    override fun invoke(item: ScreenRecordBean): Boolean = item.id == response.data.id
}
