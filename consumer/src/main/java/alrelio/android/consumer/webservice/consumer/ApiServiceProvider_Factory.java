/*
 * Dagger factory that builds an ApiServiceProvider from three providers, fetching the client,
 * converter factory and call adapter factory again for each instance. It keeps no built instance,
 * so every get or newInstance call makes a new ApiServiceProvider with its own Retrofit.
 */
package alrelio.android.consumer.webservice.consumer;

import okhttp3.OkHttpClient;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiServiceProvider_Factory implements Factory {
    private final Provider<RxJava2CallAdapterFactory> callAdapterFactoryProvider;
    private final Provider<GsonConverterFactory> gsonFactoryProvider;
    private final Provider<OkHttpClient> clientProvider;

    /**
     * The asserts catch a null provider only when assertions are enabled; otherwise a null shows
     * up later, as a NullPointerException on the first get.
     */
    public ApiServiceProvider_Factory(Provider<OkHttpClient> clientProvider, Provider<GsonConverterFactory> gsonFactoryProvider, Provider<RxJava2CallAdapterFactory> callAdapterFactoryProvider) {
        super();
        assert clientProvider != null;
        this.clientProvider = clientProvider;
        assert gsonFactoryProvider != null;
        this.gsonFactoryProvider = gsonFactoryProvider;
        assert callAdapterFactoryProvider != null;
        this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    }

    /**
     * Because the class implements the raw Factory, get returns Object; callers needing a typed
     * result use newInstance, or create, whose return type is Factory<ApiServiceProvider>.
     */
    @Override public Object get() {
        return this.newInstance();
    }

    public static Factory<ApiServiceProvider> create(Provider<OkHttpClient> clientProvider, Provider<GsonConverterFactory> gsonFactoryProvider, Provider<RxJava2CallAdapterFactory> callAdapterFactoryProvider) {
        return new ApiServiceProvider_Factory(clientProvider, gsonFactoryProvider, callAdapterFactoryProvider);
    }

    public ApiServiceProvider newInstance() {
        return new ApiServiceProvider(this.clientProvider.get(), this.gsonFactoryProvider.get(), this.callAdapterFactoryProvider.get());
    }
}
