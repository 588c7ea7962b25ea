/*
 * Holds the factory methods for the HTTP and data layer. They build an OkHttpClient with 90-second
 * timeouts and two interceptors, a Gson converter with the SensorValueAdapters registered, an
 * RxJava2 call adapter, a logging interceptor and its level, an ApiService taken from an
 * ApiServiceProvider, and the local and combined data sources. The module has no fields, so any
 * sharing of results depends on how callers hold them.
 */
package app.di.providers;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import app.network.SensorValueAdapters;
import com.google.gson.GsonBuilder;
import app.base.presenter.DocsBasePresenter;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.data.source.AlrelioRepository;
import alrelio.android.consumer.data.source.local.AlrelioLocalDataSource;
import alrelio.android.consumer.webservice.consumer.ApiClientFactory;
import alrelio.android.consumer.webservice.consumer.ApiService;
import alrelio.android.consumer.webservice.consumer.ApiServiceProvider;

public class NetworkModule {

    OkHttpClient provideOkHttpClient(ApiClientFactory clientFactory, HttpLoggingInterceptor logging) {
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        // All three timeouts are 90 seconds. A connect, read or write stall longer than that fails
        // the call.
        okHttpClient
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS);
        // OkHttp runs application interceptors in the order they are added. The logging
        // interceptor therefore sees each request before clientFactory handles it, and sees the
        // response after clientFactory returns it.
        return okHttpClient
                .addInterceptor(logging)
                .addInterceptor(clientFactory)
                .build();
    }

    GsonConverterFactory provideGsonConverterFactory() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Both adapters must be registered on the builder before create(), because the Gson it
        // produces does not pick up later builder changes.
        SensorValueAdapters.registerSerializer(gsonBuilder);
        SensorValueAdapters.registerDeserializer(gsonBuilder);
        return GsonConverterFactory.create(gsonBuilder.create());
    }

    RxJava2CallAdapterFactory provideRxJavaCallAdapterFactory() {
        return RxJava2CallAdapterFactory.create();
    }

    HttpLoggingInterceptor provideLoggingInterceptor(HttpLoggingInterceptor.Level level) {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(level);
        return httpLoggingInterceptor;
    }

    HttpLoggingInterceptor.Level provideLogLevel() {
        // NONE disables logging, so the interceptor added in provideOkHttpClient stays silent
        // while this value stands.
        return HttpLoggingInterceptor.Level.NONE;
    }

    ApiService provideApiService(ApiServiceProvider client) {
        return client.createApiService();
    }

    public AlrelioLocalDataSource provideLocalDataSource(Context context, DocsBasePresenter schedulers) {
        return new AlrelioLocalDataSource(context, schedulers);
    }

    /**
     * The repository is built over the given remote service and local data source, and callers see
     * it only through the ConsumerDataSource type.
     */
    public ConsumerDataSource provideRepository(ApiService apiService, AlrelioLocalDataSource localDataSource) {
        return new AlrelioRepository(apiService, localDataSource);
    }
}
