/*
 * Shows one web page: the activity's whole content is a WebView with JavaScript enabled, titled
 * from the "title" extra and loading the "url" extra.
 */
package com.solneto.xbqcore.ui

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

/**
 * 网页，路由 /common/act/webview，参数 title、url
 */
class WebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        setContentView(webView)
        title = intent.getStringExtra("title")
        // A missing url extra loads an empty string rather than passing null.
        webView.loadUrl(intent.getStringExtra("url") ?: "")
    }
}
