package alrelio.android.consumer.webservice.consumer;

import android.content.Context;

import java.io.IOException;

import alrelio.android.consumer.util.AppUtils;
import app.preferences.AppPreferences;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Prepares every back-end call: it sends the call to the back end this install is set to (the
 * manifest meta-data BASE_URL, or the Java system property consumer.base.url when set), keeping the
 * call's path, and adds the SDK key and the signed-in user's access token as headers.
 */
public class ApiClientFactory implements Interceptor {

    private final HttpUrl baseUrl;
    private final AppPreferences preferences;

    public ApiClientFactory(Context context, AppPreferences preferences) {
        this.preferences = preferences;
        this.baseUrl = HttpUrl.parse(readBaseUrl(context));
    }

    private static String readBaseUrl(Context context) {
        String override = System.getProperty("consumer.base.url");
        if (override != null && !override.isEmpty()) {
            return override;
        }
        return AppUtils.getMetaDataString(context, "BASE_URL", "");
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        if (baseUrl != null) {
            builder.url(request.url().newBuilder()
                    .scheme(baseUrl.scheme())
                    .host(baseUrl.host())
                    .port(baseUrl.port())
                    .build());
        }
        String sdkAuth = preferences.getString("sdkAuth");
        if (sdkAuth != null) {
            builder.header("sdkAuth", sdkAuth);
        }
        String accessToken = preferences.getString("AccessToken");
        if (accessToken != null) {
            builder.header("AccessToken", accessToken);
        }
        return chain.proceed(builder.build());
    }
}
