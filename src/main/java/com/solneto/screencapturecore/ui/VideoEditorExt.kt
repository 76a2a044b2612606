/*
 * Shared helpers for the edit screens. editVideo shows a loading dialog and runs edit on the
 * network pool with the output path. Then, on the UI thread, it calls done on success or shows a
 * failure toast; the default done is returnFile.
 */
package com.solneto.screencapturecore.ui

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import com.solneto.xbqcore.base.AppExecutors
import com.solneto.xbqcore.utils.DialogUtils
import com.solneto.xbqcore.utils.PathUtils
import com.solneto.xbqcore.utils.ToastUtils
import java.io.File

/** 编辑页：在后台生成 out，成功后 done（默认以 RESULT_OK 返回 filePath 并关闭） */
internal fun Activity.editVideo(
    out: File = PathUtils.newTempFile(this, ".mp4"),
    done: () -> Unit = { returnFile(out) },
    edit: (outPath: String) -> Boolean
) {
    DialogUtils.showLoading(this, "提示", "正在处理，请稍候", false)
    AppExecutors.runNetworkIO {
        val success = edit(out.absolutePath)
        DialogUtils.hideLoading()
        runOnUiThread {
            if (success) done() else ToastUtils.show("处理失败")
        }
    }
}

internal fun Activity.returnFile(file: File) {
    setResult(Activity.RESULT_OK, Intent().putExtra("filePath", file.absolutePath))
    finish()
}

/** 输入的秒数，转为毫秒 */
internal fun EditText.millis(): Long = ((text.toString().toDoubleOrNull() ?: 0.0) * 1000).toLong()

/** 开始、结束时间（毫秒）有效时返回 true，否则提示 */
internal fun checkRange(startMs: Long, endMs: Long): Boolean {
    // Example: fields 5 and 3.5 give 5000 and 3500 ms, so the toast shows and false is returned;
    // equal times also fail.
    if (endMs <= startMs) ToastUtils.show("结束时间必须大于开始时间")
    return endMs > startMs
}
