/*
 * Builds one Retrofit instance from the injected HTTP client, Gson converter and RxJava2 call
 * adapter, fixed to a single base URL, and creates ApiService implementations from it. Each
 * createApiService call returns a new proxy backed by that same Retrofit instance.
 */
package alrelio.android.consumer.webservice.consumer;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiServiceProvider {
    private final Retrofit retrofit;

    ApiServiceProvider(OkHttpClient client, GsonConverterFactory converterFactory, RxJava2CallAdapterFactory callAdapterFactory) {
        super();
        this.retrofit = new Retrofit.Builder().client(client).baseUrl("https://node.example/sdkApi/api/").addConverterFactory(converterFactory).addCallAdapterFactory(callAdapterFactory).build();
    }

    public ApiService createApiService() {
        return this.retrofit.create(ApiService.class);
    }
}
