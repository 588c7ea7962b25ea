/*
 * Supplies OpenLinkInWebview for Dagger by returning the object held in WebviewHolder; because the
 * holder stores one fixed object, every get() yields that same instance, and a holder built with
 * null makes get() throw.
 */
package app.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import alrelio.android.consumer.common.webView.OpenLinkInWebview;

public final class WebviewFactory implements Factory<OpenLinkInWebview> {

    private final WebviewHolder holder;

    public WebviewFactory(WebviewHolder holder) {
        assert holder != null;
        this.holder = holder;
    }

    @Override
    public OpenLinkInWebview get() {
        return provide();
    }

    public OpenLinkInWebview provide() {
        OpenLinkInWebview webview = holder.getWebview();
        Preconditions.checkNotNull(webview, "Cannot return null from a non-@Nullable @Provides method");
        return webview;
    }

    public static Factory<OpenLinkInWebview> create(WebviewHolder holder) {
        return new WebviewFactory(holder);
    }
}
