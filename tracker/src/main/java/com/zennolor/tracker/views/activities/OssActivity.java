/*
 * Shows a bundled HTML page from the app's assets in a WebView, with a back image that closes the
 * activity.
 */
package com.zennolor.tracker.views.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.zennolor.tracker.R;

public class OssActivity extends AppCompatActivity {
    private ImageView backButton;
    WebView webView;


    /**
     * Applies the WebView settings: zoom disabled, JavaScript, file and content access, DOM
     * storage and plugins on. It is called before loadUrl, so the page loads with these settings.
     */
    private void configureWebView() {
        // With a plain WebViewClient, links are loaded inside this WebView and are not handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        webView.getSettings().setLoadWithOverviewMode(false);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss);
        webView = findViewById(R.id.webview);
        backButton = findViewById(R.id.oss_activity_imageview_back);
        // The back image only closes the activity.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        configureWebView();
        webView.loadUrl("file:///android_asset/OSS.html"); //this line loads html into webView
    }
}
