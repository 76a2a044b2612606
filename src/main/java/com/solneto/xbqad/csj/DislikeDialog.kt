/*
 * Builds a dialog that lists each filter word of the given dislike info as a padded text row in a
 * vertical layout. Tapping a row hands its FilterWord to the listener set through
 * setOnDislikeItemClick, then dismisses the dialog.
 */
package com.solneto.xbqad.csj

import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.sdk.openadsdk.DislikeInfo
import com.bytedance.sdk.openadsdk.FilterWord
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract

/**
 * 自定义 dislike 弹窗：列出不喜欢的原因，点击后回调并关闭
 */
class DislikeDialog(context: Context, private val dislikeInfo: DislikeInfo) : TTDislikeDialogAbstract(context) {

    private var onDislikeItemClick: OnDislikeItemClick? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        dislikeInfo.filterWords.forEach { filterWord ->
            list.addView(TextView(context).apply {
                text = filterWord.name
                // Padding is raw pixels: 48 left and right, 32 top and bottom.
                setPadding(48, 32, 48, 32)
                setOnClickListener {
                    // With no listener set, a tap only closes the dialog.
                    onDislikeItemClick?.onItemClick(filterWord)
                    dismiss()
                }
            })
        }
        setContentView(list)
    }

    fun setOnDislikeItemClick(onDislikeItemClick: OnDislikeItemClick) {
        this.onDislikeItemClick = onDislikeItemClick
    }

    fun setOnPersonalizationPromptClick(listener: () -> Unit) {
    }

    interface OnDislikeItemClick {
        fun onItemClick(filterWord: FilterWord)
    }
}
