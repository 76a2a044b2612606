/*
 * Copies the launch intent's extras into a PlayVideoActivity when inject is called, reading the
 * keys videoPath, title, width and height. inject casts its argument to PlayVideoActivity, so any
 * other type throws ClassCastException.
 */
package com.solneto.screencapturecore.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PlayVideoActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as PlayVideoActivity
        // String extras are assigned only when present, so a missing extra leaves the lateinit
        // field unset.
        substitute.intent.getStringExtra("videoPath")?.let { substitute.videoPath = it }

        substitute.intent.getStringExtra("title")?.let { substitute.title = it }

        // A missing int extra keeps the field's current value, 0 by default.
        substitute.width = substitute.intent.getIntExtra("width", substitute.width)

        substitute.height = substitute.intent.getIntExtra("height", substitute.height)

    }
}
