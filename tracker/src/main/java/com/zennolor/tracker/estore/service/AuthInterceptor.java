/*
 * OkHttp interceptor that copies the session id and CSRF token from PersistentCookieJar's static
 * savedValues map into the "sessionid" and "X-CSRFToken" request headers. The map is read again on
 * every request, so any change to it applies from the next call on.
 */
package com.zennolor.tracker.estore.service;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {

    /**
     * The jar argument is not kept; headers always come from the static map.
     */
    public AuthInterceptor(PersistentCookieJar cookieJar) {
    }

    // Attaches the stored session id and CSRF token to every request once both are known.
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Map<String, String> mapValues = PersistentCookieJar.savedValues;
        // A non-empty map that lacks either key still rebuilds the request, but no headers are
        // added.
        if (mapValues.size() > 0) {
            Request.Builder builder = request.newBuilder();
            if (mapValues.containsKey("csrftoken") && mapValues.containsKey("sessionid")) {
                builder.addHeader("sessionid", mapValues.get("sessionid")).addHeader("X-CSRFToken", mapValues.get("csrftoken"));
            }
            return chain.proceed(builder.build());
        }
        return chain.proceed(request);
    }
}
