/*
 * Shows the chart page at the server's base address in a WebView, with a listener on the back
 * button.
 */
package com.belsavel.ShivaMatka.web

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import api.ApiClient
import app.listeners.ButtonClickListener
import com.belsavel.ShivaMatka.R

/** The game chart page of the server. */
class ChartDraw : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        findViewById<View>(R.id.userbackbut).setOnClickListener(ButtonClickListener(this, 15))
        // Setting a WebViewClient keeps links followed from the page inside this WebView.
        findViewById<WebView>(R.id.web_view).apply { webViewClient = WebViewClient() }.loadUrl(ApiClient.BASE_URL + "chart")
    }
}
