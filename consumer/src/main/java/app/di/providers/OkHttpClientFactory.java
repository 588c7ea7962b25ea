/*
 * Resolves an ApiClientFactory and an HttpLoggingInterceptor on each call and passes them to
 * NetworkModule.provideOkHttpClient. That method sets 90-second timeouts and adds the logging
 * interceptor ahead of the ApiClientFactory. A caller that needs one shared client has to hold on
 * to the first result itself.
 */
package app.di.providers;

import dagger.internal.Factory;
import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import alrelio.android.consumer.webservice.consumer.ApiClientFactory;

/**
 * Supplies the OkHttpClient, with the ApiClientFactory added as an interceptor. Nothing is
 * cached, so each get() yields a newly built client with its own connection pool.
 */
public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<ApiClientFactory> apiClientFactoryProvider;

  private final Provider<HttpLoggingInterceptor> loggingProvider;

  public OkHttpClientFactory(
      NetworkModule module,
      Provider<ApiClientFactory> apiClientFactoryProvider,
      Provider<HttpLoggingInterceptor> loggingProvider) {
    // The asserts act only when assertions are enabled. Without them, a null argument is stored
    // and fails inside provide().
    assert module != null;
    this.module = module;
    assert apiClientFactoryProvider != null;
    this.apiClientFactoryProvider = apiClientFactoryProvider;
    assert loggingProvider != null;
    this.loggingProvider = loggingProvider;
  }

  @Override
  public OkHttpClient get() {
    return provide();
  }

  public OkHttpClient provide() {
    // Java evaluates arguments left to right, so the ApiClientFactory is fetched before the
    // logging interceptor. An exception from either provider propagates out of get().
    OkHttpClient result = module.provideOkHttpClient(apiClientFactoryProvider.get(), loggingProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<OkHttpClient> create(NetworkModule module,
      Provider<ApiClientFactory> apiClientFactoryProvider,
      Provider<HttpLoggingInterceptor> loggingProvider) {
    return new OkHttpClientFactory(module, apiClientFactoryProvider, loggingProvider);
  }
}
