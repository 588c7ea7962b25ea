/*
 * Holds one OpenLinkInWebview fixed at construction, which WebviewFactory hands out on every
 * get().
 */
package app.di.providers;

import alrelio.android.consumer.common.webView.OpenLinkInWebview;

public class WebviewHolder {

    private final OpenLinkInWebview webview;

    public WebviewHolder(OpenLinkInWebview webview) {
        this.webview = webview;
    }

    public OpenLinkInWebview getWebview() {
        return webview;
    }
}
