/*
 * Shows the page named by the web_url extra in a WebView, with ClickHandler 12 on the back button.
 */
package com.belsavel.ShivaMatka.web

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import app.handlers.ClickHandler
import com.belsavel.ShivaMatka.R

/** A market's or the lottery's chart page, from the web_url extra. */
class MeraGameDikhaWebView : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        findViewById<View>(R.id.userbackbut).setOnClickListener(ClickHandler(this, 12))
        // The WebViewClient keeps followed links inside this view; a missing extra is passed as
        // empty text rather than null.
        findViewById<WebView>(R.id.web_view).apply { webViewClient = WebViewClient() }.loadUrl(intent.getStringExtra("web_url").orEmpty())
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
