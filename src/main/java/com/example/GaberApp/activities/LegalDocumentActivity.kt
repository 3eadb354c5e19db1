package com.example.GaberApp.activities

import android.os.Bundle
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.example.GaberApp.R

class LegalDocumentActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_legal_document)

        val title = intent.getStringExtra("title")
        val url = intent.getStringExtra("url")

        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        // A missing "title" extra leaves the title empty.
        tvTitle.text = title

        val webView = findViewById<WebView>(R.id.webView)
        // The loaded page is allowed to run scripts and use DOM storage.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // A missing "url" extra loads a blank page instead of passing null to loadUrl.
        webView.loadUrl(url ?: "about:blank")
        
        // Fit the page to the screen width
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        
        // Show scroll bars
        webView.scrollBarStyle = android.view.View.SCROLLBARS_OUTSIDE_OVERLAY
        webView.isVerticalScrollBarEnabled = true

        findViewById<ImageButton>(R.id.btnClose).setOnClickListener {
            finish()
        }
    }
}
