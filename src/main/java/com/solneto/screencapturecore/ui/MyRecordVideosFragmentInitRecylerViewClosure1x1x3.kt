package com.solneto.screencapturecore.ui

import com.solneto.screencapturecore.ui.viewholder.VideoRecordViewHolder
import kotlin.jvm.internal.PropertyReference1Impl

internal object MyRecordVideosFragmentInitRecylerViewClosure1x1x3 : PropertyReference1Impl(VideoRecordViewHolder::class, "ivVideoImage", "getIvVideoImage()Landroid/widget/ImageView;") {
    override fun get(receiver: Any): Any {
        return (receiver as VideoRecordViewHolder).ivVideoImage
    }
}
