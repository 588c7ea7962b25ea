/*
 * Collects the settings Alrelio needs and passes itself to Alrelio.initialize when build is
 * called. Setters return the builder for chaining; only application and sdkAuth are checked, while
 * the cache directory, cache control and webview interface may stay null.
 */
package alrelio.android.consumer.base.activity;

import android.app.Application;

import java.io.File;

import okhttp3.CacheControl;

import alrelio.android.consumer.common.webView.OpenLinkInWebview;

public class AlrelioBuilder {
    /**
     * Fixed at construction and the only field without a setter.
     */
    private final Application application;
    private File cacheDir;
    private CacheControl cacheControl;
    private OpenLinkInWebview webviewInterface;
    private String sdkAuth;

    public AlrelioBuilder(Application application) {
        this.application = application;
    }

    /**
     * Throws if application is null or sdkAuth is empty. It returns nothing, so use
     * Alrelio.getInstance afterwards.
     */
    public void build() {
        Alrelio.initialize(this);
    }

    public Application getApplication() {
        return application;
    }

    public CacheControl getCacheControl() {
        return cacheControl;
    }

    public File getCacheDir() {
        return cacheDir;
    }

    public String getSdkAuth() {
        return sdkAuth;
    }

    public OpenLinkInWebview getWebviewInterface() {
        return webviewInterface;
    }

    public AlrelioBuilder setCacheControl(CacheControl cacheControl) {
        this.cacheControl = cacheControl;
        return this;
    }

    public AlrelioBuilder setCacheDir(File cacheDir) {
        this.cacheDir = cacheDir;
        return this;
    }

    public AlrelioBuilder setSdkAuth(String sdkAuth) {
        this.sdkAuth = sdkAuth;
        return this;
    }

    /**
     * setWebViewInterface and setWebviewInterface write the same field, so whichever runs last
     * wins.
     */
    public AlrelioBuilder setWebViewInterface(OpenLinkInWebview webviewInterface) {
        this.webviewInterface = webviewInterface;
        return this;
    }

    public AlrelioBuilder setWebviewInterface(OpenLinkInWebview webviewInterface) {
        this.webviewInterface = webviewInterface;
        return this;
    }
}
