package com.solneto.screencapturecore.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `VideoEditActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as VideoEditActivity
        substitute.videoPath = substitute.intent.getStringExtra("filePath")
        substitute.title = substitute.intent.getStringExtra("title")
    }
}
