package com.nortator.galnonor.webview

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.theme.White
import app.ui.PTToolbar

/**
 * A document page (user agreement, privacy policy): the "title" extra in the toolbar, the "url" extra loaded into a
 * WebView below it.
 */
class CommonWebViewActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra("url").orEmpty()
        val title = intent.getStringExtra("title").orEmpty()
        setContent {
            Column(modifier = Modifier.fillMaxSize().background(White).statusBarsPadding()) {
                PTToolbar(title = title, onFinish = { finish() })
                // Links on the page open inside this WebView rather than in a browser.
                AndroidView(
                    factory = { context -> WebView(context).apply { webViewClient = WebViewClient(); loadUrl(url) } },
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
    }
}
