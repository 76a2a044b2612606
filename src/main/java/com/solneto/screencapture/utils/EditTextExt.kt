/*
 * Extension helpers that read a TextView's trimmed text as a String, Int, BigDecimal or Timestamp,
 * plus validators that show a short toast from a string resource and return false when their check
 * fails.
 */
package com.solneto.screencapture.utils

import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils

import java.math.BigDecimal
import java.sql.Timestamp
import java.text.ParseException
import java.text.SimpleDateFormat

fun TextView.value() = text.trim().toString()

fun TextView.intValue(): Int = Integer.valueOf(this.text.trim().toString())

fun TextView.decimalValue() = BigDecimal(this.text.trim().toString())

/**
 * Returns null for blank text or text that fails to parse as yyyy-MM-dd HH:mm; otherwise wraps the
 * parsed millis in a Timestamp.
 */
fun TextView.timeValue() =
    value().takeIf { it.isNotEmpty() }?.run { try { SimpleDateFormat("yyyy-MM-dd HH:mm").parse(this) } catch (e: ParseException) { null }?.run { Timestamp(time) } }

fun validateEmpty(item: String?, idRes: Int): Boolean {
    if (item.isNullOrEmpty()) {
        ToastUtils.showShort(idRes)
        return false
    }
    return true
}

fun validateSame(item: String, item2: String, idRes: Int): Boolean {
    val equals = item == item2
    if (!equals) {
        ToastUtils.showShort(idRes)
    }
    return equals
}
