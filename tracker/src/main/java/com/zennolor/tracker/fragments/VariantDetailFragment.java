/*
 * Shows one store product page in a WebView, for the variant given to newInstance or, after the
 * system recreates the fragment, for the product id kept in its arguments. onCreateView finds the
 * views, configures the WebView and loads the page, then shows a loading overlay.
 * DetailWebViewClient hides that overlay once the page is visible, has finished or has failed.
 * When the page opens a new window, PopupWebChromeClient stacks a full-size WebView over the main
 * one and removes it when the page closes it. The host hears about back-button taps and about any
 * request whose URL contains the payment-close path.
 */
package com.zennolor.tracker.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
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
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.zennolor.tracker.R;
import com.zennolor.tracker.customcontrol.LoadingOverlay;
import com.zennolor.tracker.service.catalog.Product;

public class VariantDetailFragment extends Fragment {

    private static final String TAG = VariantDetailFragment.class.getSimpleName();
    /**
     * Set only by newInstance, so it is null when the system recreates the fragment through the
     * empty constructor; onCreateView then falls back to the id in the arguments.
     */
    private Product variant;
    private EditText urlEditText;
    private WebView webView;
    private ImageView backButton;
    /**
     * Set in onAttach and cleared in onDetach on the UI thread, while shouldInterceptRequest reads
     * it from another thread.
     */
    private VariantDetailListener listener;
    private LoadingOverlay loadingDialog;
    /**
     * Holds the main WebView and any popup WebViews that PopupWebChromeClient stacks on top of it.
     */
    private RelativeLayout webViewContainer;

    public VariantDetailFragment() {
        // Required empty public constructor
    }

    // OnClickListener for handling clicks on the back button

    View.OnClickListener backClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // backButton is found in initViews, which runs before this listener is attached in
            // onCreateView. After onDetach the listener is null, so the tap does nothing.
            if (view.getId() == backButton.getId()) {
                if (listener != null) {
                    listener.onBackPress();
                }
            }

        }
    };

    private static final String ARG_PRODUCT_ID = "productId";

    /**
     * Use this factory to create the fragment. The variant is held in a field, and its product id
     * is also kept in the arguments Bundle for when the system recreates the fragment.
     */
    public static VariantDetailFragment newInstance(Product variant) {
        VariantDetailFragment fragment = new VariantDetailFragment();
        fragment.variant = variant;
        Bundle args = new Bundle();
        // The variant must be non-null, because its product id is read here.
        args.putString(ARG_PRODUCT_ID, variant.getProductId());
        fragment.setArguments(args);
        return fragment;
    }

    private void setupBackButton() {
        backButton.setOnClickListener(backClickListener);
    }

    private void loadProductPage(String productId) {
        String productPageLink = "https://shop.example/products/id@"+productId;
        // The address field only displays the page link, which is built by appending the product
        // id directly to a fixed prefix.
        urlEditText.setText(productPageLink);
        (webView.getSettings()).setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // Both clients are installed before loadUrl, so the first navigation already goes through
        // them. The mixed-content mode set just above blocks http resources inside an https page.
        PopupWebChromeClient wcc = new PopupWebChromeClient();
        webView.setWebChromeClient(wcc);
        DetailWebViewClient wvc = new DetailWebViewClient();
        webView.setWebViewClient(wvc);
        // The cache, including disk files, and the back history are cleared before each load, so
        // the page is fetched fresh and back navigation cannot reach an earlier page.
        webView.clearCache(true);
        webView.clearHistory();
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setDomStorageEnabled(true);
        // With multiple windows supported and scripts allowed to open them, a window.open in the
        // page reaches PopupWebChromeClient.onCreateWindow instead of navigating the main view.
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // This value replaces the whole user-agent string, so the site sees only it.
        webView.getSettings().setUserAgentString("phone/custom/app");

        webView.loadUrl(productPageLink);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Popups are removed and destroyed first, walking backwards because removeViewAt shifts
        // the indexes of later children. The main WebView is skipped here and handled below.
        if (webViewContainer != null) {
            for (int i = webViewContainer.getChildCount() - 1; i >= 0; i--) {
                View child = webViewContainer.getChildAt(i);
                if (child instanceof WebView && child != webView) {
                    webViewContainer.removeViewAt(i);
                    ((WebView) child).destroy();
                }
            }
        }
        if (webView != null) {
            // The main WebView is stopped, detached from its parent and destroyed. The field is
            // then nulled, so onDetach and the other null checks skip it.
            webView.stopLoading();
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener stops later back taps and payment-close requests from reaching a
        // host the fragment has left.
        listener = null;
        if (webView != null) {
            webView.stopLoading();
        }
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_variant_detail, container, false);
        initViews(rootView);
        // Uses the held variant when present and the arguments otherwise. A fragment built without
        // newInstance has no arguments, so it must be created through newInstance.
        loadProductPage(variant != null ? variant.getProductId()
                : getArguments().getString(ARG_PRODUCT_ID));
        if (loadingDialog != null) {
            // The overlay goes up after loading starts and is hidden by DetailWebViewClient once
            // the page commits, finishes or fails.
            loadingDialog.show();
            loadingDialog.unblockTouch();
        }
        setupBackButton();
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initViews(View view) {
        urlEditText = view.findViewById(R.id.variant_detail_editText_url);
        webView = view.findViewById(R.id.variant_detail_webView);
        backButton = view.findViewById(R.id.variant_detail_imageView_back);
        ConstraintLayout parentLayout = view.findViewById(
                R.id.variant_detail_constraintLayout_parent);
        webViewContainer = view.findViewById(R.id.variant_detail_relativeLayout_webView_Container);
        // The overlay is built only when getActivity() is non-null. Every later use checks loadingDialog for
        // null.
        if (getActivity() != null) {
            LoadingOverlay.Builder loading_builder = new LoadingOverlay.Builder(getActivity());
            loading_builder.setMessage(getResources().getString(R.string.loading));
            loading_builder.setTextColor(R.color.toolbar_background);
            loading_builder.setProgressColor(R.color.toolbar_background);
            loadingDialog = loading_builder.build();

        }

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must implement VariantDetailListener; any other context makes attaching throw
        // RuntimeException.
        if (context instanceof VariantDetailFragment.VariantDetailListener) {
            listener = (VariantDetailFragment.VariantDetailListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    public interface VariantDetailListener {
        void onBackPress();

        void onPaymentClosed();
    }

    /**
     * Most callbacks here only log and defer to WebViewClient. The ones with effects hide the
     * overlay, keep navigations in this view and watch requests for the payment-close path.
     */
    public class DetailWebViewClient extends WebViewClient {

        public DetailWebViewClient() {
            super();
            Log.d(TAG, "PostWebClient: ");
        }

        @Override
        public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
            super.doUpdateVisitedHistory(webView, url, isReload);
            Log.d(TAG, "doUpdateVisitedHistory: ");
        }
        @Override
        public void onFormResubmission(WebView view, final Message dontResend, final Message resend) {
            super.onFormResubmission(view, dontResend, resend);
            Log.d(TAG, "onFormResubmission: ");
        }
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }
        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            Log.d(TAG, "onPageCommitVisible: ");
            // The hide is posted with runOnUiThread and skipped when getActivity() returns null.
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null) {
                            loadingDialog.hide();
                        }
                    }
                });
            }

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.e(TAG, "onPageFinished: ");
            // onPageCommitVisible also posts a hide, so one load can hide the overlay twice.
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null) {
                            loadingDialog.hide();
                        }
                    }
                });
            }
        }

        @Override
        public void onPageStarted(final WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.e(TAG, "onPageStarted: ");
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
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host,
                                              String realm) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
            Log.d(TAG, "onReceivedHttpAuthRequest: ");
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                        WebResourceResponse errorResponse) {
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
            Log.d(TAG, "onReceivedSslError: ");
        }
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            Log.d(TAG, "onRenderProcessGone: ");
            return super.onRenderProcessGone(view, detail);
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
            Log.d(TAG, "onScaleChanged: ");
        }

        @Override
        public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
            super.onTooManyRedirects(view, cancelMsg, continueMsg);
            Log.d(TAG, "onTooManyRedirects: ");
        }

        @Override
        public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
            super.onUnhandledKeyEvent(view, event);
            Log.d(TAG, "onUnhandledKeyEvent: ");
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            Log.d(TAG, "shouldInterceptRequest: ");
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            Log.d(TAG, "shouldOverrideKeyEvent: ");
            return super.shouldOverrideKeyEvent(view, event);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The request form defers to WebViewClient, whose default passes the URL string to the
            // overload below.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The URL is loaded in this same view and true is returned, which tells WebView not to
            // load it itself. Each navigation is therefore loaded once and stays in the app.
            view.loadUrl(url);
            Log.e(TAG, "shouldOverrideUrlLoading: ");
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Hides the overlay so a failed load does not leave it covering the page.
            super.onReceivedError(view, request, error);
            Log.e(TAG, "onReceivedError: ");
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null) {
                            loadingDialog.hide();
                        }
                    }
                });
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            Log.d(TAG, "shouldInterceptRequest: "+request.getUrl());
            // This is a substring match on the full URL, query included. Any request whose URL
            // contains this path fires onPaymentClosed, once per matching request, on the non-UI
            // thread that calls this method.
            if (request.getUrl().toString().contains("user/payments/close")) {
                // The field is copied into a local so the null check and the call see the same
                // value, even if onDetach clears the field in between.
                VariantDetailListener currentListener = listener;
                if (currentListener!=null){
                    currentListener.onPaymentClosed();
                }
            }
            return super.shouldInterceptRequest(view, request);
        }

    }
    private class PopupWebChromeClient extends WebChromeClient {
        @Override
        public boolean onCreateWindow(final WebView view, boolean isDialog, boolean isUserGesture,
                                      Message resultMsg) {
            // Creates the new window as a full-size WebView added to webViewContainer above the
            // main one. It hands that WebView over through the transport in resultMsg and returns
            // true to report that a window was created.
            Log.e(TAG, "onCreateWindow: ");
            WebView popupView = new WebView(getActivity());
            // Setting any WebViewClient keeps navigations inside the popup instead of handing them
            // to another app; its two overrides only call super.
            popupView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

            });
            // When the page closes the popup, it is taken out of the container and destroyed,
            // which shows the main WebView again.
            popupView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onCloseWindow(WebView window) {
                    super.onCloseWindow(window);
                    webViewContainer.removeView(window);
                    window.destroy();
                }
            });
            popupView.setLayoutParams(
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));

            // Later children of a RelativeLayout draw above earlier ones, so the popup covers the
            // main WebView.
            webViewContainer.addView(popupView);
            WebSettings webSettings = popupView.getSettings();
            // Only JavaScript is enabled here; the main view's other settings are not applied to
            // the popup.
            webSettings.setJavaScriptEnabled(true);
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(popupView);
            // sendToTarget completes the window request, so the popup must be set on the transport
            // before this call.
            resultMsg.sendToTarget();
            return true;
        }
    }
}
