package com.solneto.screencapturecore.ui

import com.solneto.screencapturecore.ui.viewholder.VideoRecordViewHolder
import kotlin.jvm.internal.PropertyReference1Impl

internal object MyRecordVideosFragmentInitRecylerViewClosure1x1x11 : PropertyReference1Impl(VideoRecordViewHolder::class, "ivDelete", "getIvDelete()Landroid/widget/Button;") {
    override fun get(receiver: Any): Any {
        return (receiver as VideoRecordViewHolder).ivDelete
    }
}
