/*
 * Loads the URL passed in "extra_url" into a WebView and, alongside it, collects proximity
 * readings from the BLE service for the asset whose major and minor were stored under "major_map"
 * and "minor_map". Matching readings enable the proximity button and go into a list trimmed to the
 * last minute. The button opens ProximityGraphActivity with that list, and a result for request
 * code 139 can replace the list. A Bluetooth state receiver is registered in initData and
 * unregistered in onDestroy. onDestroy also clears the two preferences.
 */
package com.zennolor.tracker.enterprise.activities;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.customcontrol.LoadingOverlay;
import com.zennolor.tracker.enterprise.models.ProximityGraphModel;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.base2.BaseTrackerActivity;
import com.zennolor.tracker.util.PreferenceHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MapActivity extends BaseTrackerActivity implements View.OnClickListener {
    private WebView webView;
    private static final String TAG = MapActivity.class.getSimpleName();
    private ImageView backButton;
    private Button proximityButton;
    private String url;
    private LoadingOverlay loadingDialog;
    /**
     * Readings for this asset, pruned by updateProximityList. It is an ArrayList, which lets
     * onClick pass it as a Serializable extra.
     */
    private List<ProximityGraphModel> proximityList;
    /**
     * Read from preferences in initData and compared against each incoming reading's major and
     * minor.
     */
    private String major;
    private String minor;

    /**
     * Below Lollipop the mixed-content setting is skipped. Lollipop and KitKat and above get a
     * hardware layer, and older versions get a software layer. JavaScript, DOM storage and content
     * access are enabled, while file access and file-URL cross access are disabled. The
     * LoggingWebViewClient set here shows and hides the loading overlay around page loads.
     */
    private void setupWebView(String url) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        }
        webView.setWebViewClient(new LoggingWebViewClient());
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setLoadWithOverviewMode(false);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.loadUrl(url);
    }

    @Override
    protected void onBleServiceConnected() {
        // Observes the BLE service's proximity readings with this activity as owner.
        LogFacade.debug(TAG, "data graph of major- " + major + " minor- " + minor);
        bleService.getProximityGraph().observe(this, proximityGraphModel -> {

            // A reading for this asset enables the button, turns it orange and is appended. Any
            // other reading only triggers a prune through updateProximityList(null), which can
            // gray the button out again once the list empties.
            if (this.major.equals(proximityGraphModel.getMajor()) && minor.equals(proximityGraphModel.getMinor())) {
                LogFacade.debug(TAG, "graph data rssi- " + proximityGraphModel.getRssi() + " timestamp- " + proximityGraphModel.getTimeStamp());
                proximityButton.setEnabled(true);
                proximityButton.setBackground(getResources().getDrawable(R.drawable.orange_round_button, null));
                updateProximityList(proximityGraphModel);
            } else {
                updateProximityList(null);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 139 is the request code used when onClick starts ProximityGraphActivity.
        if (resultCode == Activity.RESULT_OK && requestCode == 139) {
            if (data != null) {
                List<ProximityGraphModel> list = (List<ProximityGraphModel>) data.getSerializableExtra("extra_proximity_list");
                data.getSerializableExtra("extra_proximity_list");
                // Only a non-empty returned list replaces the current readings; a missing or empty
                // one leaves them untouched.
                if (list != null && list.size() > 0) {
                    proximityList.clear();
                    proximityList.addAll(list);
                }
            }
        }
    }

    /**
     * Must run first in onCreate, since the listener setup and initData both use these views.
     */
    private void openSosDisableScreen() {
        backButton = findViewById(R.id.iv_back);
        webView = findViewById(R.id.web_view);
        proximityButton = findViewById(R.id.btn_proximity);
    }

    private void showSosNotification() {
        backButton.setOnClickListener(this);
        proximityButton.setOnClickListener(this);
    }

    /**
     * The button starts disabled and gray until a matching reading arrives. The overlay is built
     * here, before setupWebView starts loading, so the web client finds it ready.
     */
    private void initData() {
        registerReceiver(bluetoothReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        proximityList = new ArrayList<>();
        url = getIntent().getStringExtra("extra_url");
        major = PreferenceHelper.getBlePrefs().getString("major_map", null);
        minor = PreferenceHelper.getBlePrefs().getString("minor_map", null);
        proximityButton.setEnabled(false);
        proximityButton.setBackground(getResources().getDrawable(R.drawable.gray_round_button, null));
        LoadingOverlay.Builder builder = new LoadingOverlay.Builder(this);
        builder.setMessage(getResources().getString(R.string.loading));
        builder.setTextColor(R.color.toolbar_background);
        builder.setProgressColor(R.color.toolbar_background);
        loadingDialog = builder.build();
    }

    @Override
    public void onClick(View v) {
        // Passes the current readings to the graph screen and waits for a result under request
        // code 139.
        switch (v.getId()) {
            case R.id.btn_proximity:
                Intent intent = new Intent(this, ProximityGraphActivity.class);
                Bundle extras = new Bundle();
                extras.putSerializable("extra_proximity_list", (Serializable) proximityList);
                intent.putExtras(extras);
                startActivityForResult(intent, 139);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        openSosDisableScreen();
        showSosNotification();
        initData();
        setupWebView(url);
    }

    // keeps only readings from the last minute, then appends the new one
    private void updateProximityList(ProximityGraphModel proximityGraphModel) {
        // Timestamps are compared with System.currentTimeMillis, so they must be in epoch
        // milliseconds. For example, at now = 100000 a reading stamped 40000 is kept and one
        // stamped 39999 is dropped. If nothing is left and no new reading is added, the button is
        // disabled and grayed.
        List<ProximityGraphModel> updatedProximityList = new ArrayList<>();
        for (ProximityGraphModel proximity : proximityList) {
            if (proximity.getTimeStamp() >= System.currentTimeMillis() - (60 * 1000)) {
                updatedProximityList.add(proximity);
            }
        }
        proximityList.clear();
        proximityList.addAll(updatedProximityList);
        if (proximityGraphModel != null) {
            proximityList.add(proximityGraphModel);
        }
        if (proximityList.size() == 0) {
            proximityButton.setEnabled(false);
            proximityButton.setBackground(getResources().getDrawable(R.drawable.gray_round_button, null));
        }

    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver from initData and clears the keys that AssetTagActivity set, so
        // a later map screen does not reuse this asset's major and minor.
        super.onDestroy();
        if (bluetoothReceiver != null) {
            unregisterReceiver(bluetoothReceiver);
        }
        PreferenceHelper.setPreference("major_map", null);
        PreferenceHelper.setPreference("minor_map", null);
    }

    @Override
    protected void onBleServiceDisconnected() { }

    /**
     * Each callback defers to WebViewClient and adds a debug log. Page start shows the overlay;
     * commit-visible and finish both hide it, whichever comes first.
     */
    public class LoggingWebViewClient extends WebViewClient {

        public LoggingWebViewClient() {
            super();
            Log.d(TAG, "QuestionPostWebClient: ");
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            Log.d(TAG, "doUpdateVisitedHistory: ");
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            super.onFormResubmission(view, dontResend, resend);
            Log.d(TAG, "onFormResubmission: ");
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            Log.d(TAG, "onLoadResource: ");
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            Log.d(TAG, "onPageCommitVisible: ");
            // The null check covers callbacks that arrive before initData has built the overlay.
            if (loadingDialog != null) {
                loadingDialog.hide();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (loadingDialog != null) {
                loadingDialog.hide();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (loadingDialog != null) loadingDialog.show();
        }

        @Override
        public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
            super.onReceivedClientCertRequest(view, request);
            Log.d(TAG, "onReceivedClientCertRequest: ");
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Log.d(TAG, "onReceivedError: ");
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Log.d(TAG, "onReceivedError: ");
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
            Log.d(TAG, "onReceivedHttpAuthRequest: ");
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            Log.d(TAG, "onReceivedHttpError: ");
        }

        @Override
        public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
            super.onReceivedLoginRequest(view, realm, account, args);
            Log.d(TAG, "onReceivedLoginRequest: ");
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            Log.d(TAG, "onReceivedSslError: " + error.toString());
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            Log.d(TAG, "onRenderProcessGone: ");
            return super.onRenderProcessGone(view, detail);
        }

        @Override
        public void onSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponse callback) {
            super.onSafeBrowsingHit(view, request, threatType, callback);
            Log.d(TAG, "onSafeBrowsingHit: ");
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
            Log.d(TAG, "onScaleChanged: ");
        }

        @Override
        public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
            super.onTooManyRedirects(view, cancelMsg, continueMsg);
        }

        @Override
        public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
            super.onUnhandledKeyEvent(view, event);
            Log.d(TAG, "onUnhandledKeyEvent: ");
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {

            Log.d(TAG, "shouldOverrideKeyEvent: ");
            return super.shouldOverrideKeyEvent(view, event);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d(TAG, "shouldOverrideUrlLoading: ");
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Log.d(TAG, "shouldOverrideUrlLoading:");
            return super.shouldOverrideUrlLoading(view, request);
        }
    }


    /**
     * A missing state extra reads as -1 and matches neither branch. Turning Bluetooth on only
     * prunes stale readings. Turning it off disables the button but keeps the list.
     */
    private BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            final int btState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
            if (btState == BluetoothAdapter.STATE_ON) {
                updateProximityList(null);
            } else if (btState == BluetoothAdapter.STATE_OFF) {
                proximityButton.setEnabled(false);
                proximityButton.setBackground(getResources().getDrawable(R.drawable.gray_round_button, null));
            }
        }
    };

}
