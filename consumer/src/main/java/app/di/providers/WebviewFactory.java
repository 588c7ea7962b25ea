package app.di.providers;

import d.c.b_2;
import d.c.d_2;
import alrelio.android.consumer.common.webView.OpenLinkInWebview;

/**
 * Unlike the diagnosis factories, this returns the holder's one stored webview each time instead
 * of building a new object.
 */
public final class WebviewFactory implements b_2<OpenLinkInWebview> {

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
        d_2.a(webview, "Cannot return null from a non-@Nullable @Provides method");
        return webview;
    }

    public static b_2<OpenLinkInWebview> create(WebviewHolder holder) {
        return new WebviewFactory(holder);
    }
}
