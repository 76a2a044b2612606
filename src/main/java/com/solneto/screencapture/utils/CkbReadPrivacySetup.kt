/*
 * Builds the check box label from plain text and two clickable spans, which open the user
 * agreement screen and the privacy policy screen.
 */
package com.solneto.screencapture.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CompoundButton
import com.solneto.xbqcore.utils.CommonNavigations

/**
 * “我已阅读并同意《用户协议》和《隐私政策》”，两个协议可点击查看
 */
class CkbReadPrivacySetup(private val checkBox: CompoundButton) {
    fun setup() {
        val text = SpannableStringBuilder("我已阅读并同意")
        link(text, "《用户协议》") { CommonNavigations.goActUserAgreement() }
        text.append("和")
        link(text, "《隐私政策》") { CommonNavigations.goActPrivacyPolicy() }
        checkBox.text = text
        // Without LinkMovementMethod the spans are drawn, but taps never reach their onClick.
        checkBox.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun link(text: SpannableStringBuilder, label: String, onClick: () -> Unit) {
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps later appended text, such as the joining word, outside
        // the link.
        text.append(label, object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()
        }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
