/*
 * Shows the terms page in a WebView, with a loading overlay shown from page start to page finish
 * and a back image that closes the screen. onCreate builds the overlay and finds the back button
 * before setupWebView loads the page, because the WebView client uses both: the overlay on each
 * page event and the button as the snackbar anchor for certificate errors. Any link followed
 * inside the page is handed to another app instead of loading here.
 */
package com.zennolor.tracker.views.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.customcontrol.LoadingOverlay;
import com.zennolor.tracker.util.DialogManager;
import com.zennolor.tracker.util.SnackbarHelper;

public class TermsConditionsActivity extends SecureActivity {

    WebView webView;
    private ImageView backButton;
    private LoadingOverlay loadingDialog;

    private void setupWebView(String url) {
        // WebView settings
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webView.setWebViewClient(new TermsWebViewClient());
        // Zoom is turned off and the wide viewport is not used, so the page is laid out at the
        // WebView's own width.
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
        webView.loadUrl(url);
    }

    public class TermsWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loadingDialog.hide();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            loadingDialog.show();
        }


        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // The message is anchored to the back button; the base handler then cancels the load,
            // so the page stops after a certificate error.
            SnackbarHelper.getInstance().showMessage(backButton, getString(R.string.error_invalid_ssl));
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true keeps the WebView on its current page; the initial loadUrl does not
            // pass through here, so only later navigations go to an external app.
            openExternalUrl(url);
            return true;
        }
    }

    private String getTermsUrl() {
        return "https://tracker.example/terms-and-conditions/";
    }

    private void openExternalUrl(String url) {
        // ACTION_VIEW lets the system choose the app that handles the URI, usually a browser for
        // web links.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.terms_condition);
        webView = (WebView) findViewById(R.id.webview);
        // The overlay must exist before setupWebView, since onPageStarted shows it as soon as
        // loading begins.
        LoadingOverlay.Builder builder = new LoadingOverlay.Builder(this);
        builder.setMessage(getResources().getString(R.string.loading));
        builder.setTextColor(R.color.toolbar_background);
        builder.setProgressColor(R.color.toolbar_background);

        loadingDialog = builder.build();
        backButton = (ImageView) findViewById(R.id.image_back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setupWebView(getTermsUrl());
    }
}
