package com.zennolor.tracker.glide;

import android.content.Context;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;

/**
 * Glide module that loads images through an OkHttp client which accepts only one host name.
 */
public class UnsafeOkHttpGlideModule extends com.bumptech.glide.module.AppGlideModule {

    @Override
    public void registerComponents(Context context, com.bumptech.glide.Glide glide, Registry registry) {
        // The parent runs first, so its registrations are made before the OkHttp loader is added.
        super.registerComponents(context, glide, registry);

        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();

        // compareTo == 0 is an exact, case-sensitive match. Any other name fails verification,
        // including one that differs only in case.
        okHttpClientBuilder.hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                // Only this host passes hostname verification, and its certificate must match it
                return hostname.compareTo("www.service.example") == 0
                        && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });

        // The client is built after the verifier is set, so the built client carries it.
        OkHttpClient okHttpClient = okHttpClientBuilder.build();
        // Hands the built client to the OkHttp integration factory so image loads registered here
        // use it.
        registry.replace(GlideUrl.class, InputStream.class,
                new com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory(okHttpClient));
    }
}
