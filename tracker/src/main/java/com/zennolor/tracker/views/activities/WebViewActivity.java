package com.zennolor.tracker.views.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zennolor.tracker.R;

/**
 * Shows the page given as "extra_url" under the title given as "extra_title"; the back icon
 * closes the screen.
 */
public class WebViewActivity extends SecureActivity {

    protected String getUrl() {
        return getIntent().getStringExtra("extra_url");
    }

    protected String getTitleText() {
        return getIntent().getStringExtra("extra_title");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        TextView titleText = findViewById(R.id.web_view_textView_title);
        titleText.setText(getTitleText());
        findViewById(R.id.web_view_imageView_back).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.webview);
        // Links stay inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl(getUrl());
    }
}
