/*
 * Shows a fixed game web page in a WebView inside a fragment, with a loading overlay while pages
 * load and a connection-loss text in place of the page when a main-frame load fails. onCreate
 * keeps the host activity, onCreateView inflates the layout, and initViews finds the views, builds
 * the overlay and calls setupWebView, which installs the inner client and starts the load. The
 * client's callbacks then drive shared fragment fields: the overlay shows when a page starts and
 * hides when it finishes, when a load errors, or when a resource URL contains "login", while the
 * WebView and the text swap visibility. onDestroyView hides the overlay and tears the WebView
 * down.
 */
package com.zennolor.tracker.dashboard;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zennolor.tracker.R;
import com.zennolor.tracker.customcontrol.LoadingOverlay;
import com.zennolor.tracker.views.activities.TrackerActivity;

public class GameFragment extends Fragment {

    private static final String TAG = GameFragment.class.getSimpleName();
    private View rootView;
    /**
     * Replaced each time onCreateView runs and destroyed in onDestroyView; package-private, unlike
     * the other fields.
     */
    WebView webView;
    private LoadingOverlay loadingOverlay;
    private TrackerActivity activity;
    /**
     * Shown instead of webView after a main-frame load error, and hidden again when a page starts
     * or a link is followed.
     */
    private TextView wifiLossText;
    /**
     * Cancelled and cleared in onPageFinished when non-null.
     */
    private CountDownTimer timer;

    /**
     * A destroyed WebView cannot be reused, so the next onCreateView finds a fresh one from the
     * new layout; stopLoading runs first so no load is in progress when it is destroyed.
     */
    @Override
    public void onDestroyView() {
        if (this.loadingOverlay != null) {
            this.loadingOverlay.hide();
        }
        if (this.webView != null) {
            this.webView.stopLoading();
            this.webView.destroy();
        }
        super.onDestroyView();
    }

    /**
     * The client is set before loadUrl so that the first page's callbacks already reach it.
     */
    private void setupWebView(String url) {
        // Hardware layers on KitKat and newer, software rendering on older releases
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, HTTP sub-resources on an HTTPS page are blocked.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webView.setWebViewClient(new GameWebViewClient());
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setJavaScriptEnabled(true);
        // File URLs may be loaded, but scripts running on them may read neither other file URLs
        // nor any other origin.
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setLoadWithOverviewMode(false);
        webView.getSettings().setUseWideViewPort(false);
        // Lets page scripts open new windows without a user gesture.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.loadUrl(url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if getActivity() does not return a TrackerActivity; initViews
        // needs this field for the overlay builder.
        activity = (TrackerActivity) this.getActivity();
        getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.game_section, container, false);
        initViews(rootView);

        return rootView;
    }

    /**
     * Must run after onCreate has set activity, because the overlay builder takes it; the colours
     * are passed as resource ids, not colour values.
     */
    private void initViews(View view) {
        webView = view.findViewById(R.id.webview);
        wifiLossText = view.findViewById(R.id.mTxtWifiLoss);
        LoadingOverlay.Builder loadingBuilder = new LoadingOverlay.Builder(activity);
        loadingBuilder.setMessage(getResources().getString(R.string.loading));
        loadingBuilder.setTextColor(R.color.toolbar_background);
        loadingBuilder.setProgressColor(R.color.toolbar_background);
        loadingOverlay = loadingBuilder.build();
        // The load starts here, so every recreation of the fragment's view reloads the page from
        // the beginning.
        setupWebView("https://games.gamezop.com/?id=YOUR_GAMEZOP_ID");
    }

    /**
     * A non-static inner class, so every callback can read and change the fragment's views and
     * overlay.
     */
    public class GameWebViewClient extends WebViewClient {
        public GameWebViewClient() {
            Log.d(GameFragment.TAG, "QuestionPostWebClient: ");
        }

        @Override
        public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
            super.doUpdateVisitedHistory(webView, url, isReload);
            Log.d(GameFragment.TAG, "doUpdateVisitedHistory: ");
        }

        @Override
        public void onFormResubmission(WebView webView, Message dontResend, Message resend) {
            super.onFormResubmission(webView, dontResend, resend);
            Log.d(GameFragment.TAG, "onFormResubmission: ");
        }

        /**
         * Called for each resource the page requests; a URL such as ".../login.js" contains
         * "login" and so hides the overlay before onPageFinished.
         */
        @Override
        public void onLoadResource(WebView webView, final String url) {
            super.onLoadResource(webView, url);
            // Skips the hide when getActivity() returns null.
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // url is declared final so the Runnable can capture it.
                        if (url.contains("login") && loadingOverlay != null)
                            loadingOverlay.hide();
                    }
                });
            }
        }

        @Override
        public void onPageCommitVisible(WebView webView, String url) {
            super.onPageCommitVisible(webView, url);
            Log.d(GameFragment.TAG, "onPageCommitVisible: ");
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            Log.e(GameFragment.TAG, "onPageFinished: ");
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            loadingOverlay.hide();
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
            Log.e(GameFragment.TAG, "onPageStarted: ");
            GameFragment.this.webView.setVisibility(View.VISIBLE);
            wifiLossText.setVisibility(View.GONE);
            // The overlay is shown and then unblockTouch is called on it, in that order, for every
            // page start.
            loadingOverlay.show();
            loadingOverlay.unblockTouch();
        }

        @Override
        public void onReceivedClientCertRequest(WebView webView, ClientCertRequest clientCertRequest) {
            super.onReceivedClientCertRequest(webView, clientCertRequest);
            Log.d(GameFragment.TAG, "onReceivedClientCertRequest: ");
        }

        /**
         * This overload gets no request, so it cannot tell main-frame from sub-resource failures
         * and swaps in the text for any error it receives.
         */
        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            Log.d(GameFragment.TAG, "onReceivedError: ");
            // View visibility must change on the UI thread, so the swap is posted there.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loadingOverlay != null) {
                        loadingOverlay.hide();
                    }
                    // The field is named explicitly because the parameter webView shadows it.
                    GameFragment.this.webView.setVisibility(View.GONE);
                    wifiLossText.setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String host, String realm) {
            super.onReceivedHttpAuthRequest(webView, httpAuthHandler, host, realm);
            Log.d(GameFragment.TAG, "onReceivedHttpAuthRequest: ");
        }

        @Override
        public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
            super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            Log.d(GameFragment.TAG, "onReceivedHttpError: ");
        }

        @Override
        public void onReceivedLoginRequest(WebView webView, String realm, String account, String args) {
            super.onReceivedLoginRequest(webView, realm, account, args);
            Log.d(GameFragment.TAG, "onReceivedLoginRequest: ");
        }

        /**
         * super cancels the request by default, so a page with a certificate error does not load.
         */
        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
            Log.d(GameFragment.TAG, "onReceivedSslError: ");
        }

        @Override
        public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
            Log.d(GameFragment.TAG, "onRenderProcessGone: ");
            return super.onRenderProcessGone(webView, renderProcessGoneDetail);
        }

        @Override
        public void onScaleChanged(WebView webView, float oldScale, float newScale) {
            super.onScaleChanged(webView, oldScale, newScale);
            Log.d(GameFragment.TAG, "onScaleChanged: ");
        }

        @Override
        public void onTooManyRedirects(WebView webView, Message cancelMsg, Message continueMsg) {
            super.onTooManyRedirects(webView, cancelMsg, continueMsg);
            Log.d(GameFragment.TAG, "onTooManyRedirects: ");
        }

        @Override
        public void onUnhandledKeyEvent(WebView webView, KeyEvent keyEvent) {
            super.onUnhandledKeyEvent(webView, keyEvent);
            Log.d(GameFragment.TAG, "onUnhandledKeyEvent: ");
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
            Log.d(GameFragment.TAG, "shouldInterceptRequest: ");
            return super.shouldInterceptRequest(webView, url);
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
            Log.d(GameFragment.TAG, "shouldOverrideKeyEvent: ");
            return super.shouldOverrideKeyEvent(webView, keyEvent);
        }

        /**
         * super forwards to the String overload below, so links on newer releases also go through
         * that overload's handling.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            Log.d(GameFragment.TAG, "shouldOverrideUrlLoading: ");
            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }

        /**
         * Called for any failed request, sub-resources included; only a main-frame failure swaps
         * the page for the connection-loss text. The older overload above does so on older releases.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Log.e(GameFragment.TAG, "onReceivedError: ");
            // A sub-resource failure, such as one missing image, returns here and leaves the page
            // visible.
            if (!request.isForMainFrame()) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loadingOverlay != null) {
                        loadingOverlay.hide();
                    }
                    // Here webView is the fragment's field, since this method's parameter is named
                    // view.
                    webView.setVisibility(View.GONE);
                    wifiLossText.setVisibility(View.VISIBLE);
                }
            });

        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            Log.d(GameFragment.TAG, "shouldInterceptRequest: " + request.getUrl());
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * Loads every link in this same WebView and returns true to tell WebView the app handled
         * it, so no other app is asked to open it; the page is made visible and the text hidden
         * before the new load's callbacks arrive.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            webView.setVisibility(View.VISIBLE);
            wifiLossText.setVisibility(View.GONE);
            Log.e(GameFragment.TAG, "shouldOverrideUrlLoading: ");
            return true;
        }
    }

}
