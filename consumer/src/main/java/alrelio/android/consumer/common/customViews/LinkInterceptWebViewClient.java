package alrelio.android.consumer.common.customViews;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.orhanobut.logger.Logger;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.common.webView.WebViewActivity;

/**
 * Shows the screen's loader while a page loads (refresh) and hides it after (reset), and decides
 * where a tapped link opens: phone and mail links in their apps; with shouldOpenInBrowser in the
 * browser; with shouldRedirectUrl (or when the page was restyled with the app font, which a plain
 * load would lose) in a new WebViewActivity; otherwise in the same web view.
 */
public class LinkInterceptWebViewClient extends WebViewClient {

    private final Activity activity;
    private final SessionCallback callback;
    private final boolean shouldRedirectUrl;
    private final boolean shouldOpenInBrowser;
    private final boolean shouldOverrideFont;

    public LinkInterceptWebViewClient(Activity activity, SessionCallback callback, boolean shouldRedirectUrl,
                                      boolean shouldOpenInBrowser, boolean shouldOverrideFont) {
        this.activity = activity;
        this.callback = callback;
        this.shouldRedirectUrl = shouldRedirectUrl;
        this.shouldOpenInBrowser = shouldOpenInBrowser;
        this.shouldOverrideFont = shouldOverrideFont;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        callback.refresh();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        callback.reset();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (activity == null || url == null) {
            return false;
        }
        if (url.startsWith("tel:") || url.startsWith("mailto:") || shouldOpenInBrowser) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                Logger.d("No app to open " + url);
            }
            return true;
        }
        if (shouldRedirectUrl || shouldOverrideFont) {
            activity.startActivity(WebViewActivity.newIntent(activity, url, null, null, true, true, true, false, shouldOverrideFont));
            return true;
        }
        return false;
    }
}
