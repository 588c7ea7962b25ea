/*
 * Supplies an HttpLoggingInterceptor by feeding the Level from levelProvider into
 * NetworkModule.provideLoggingInterceptor, which creates a new interceptor and sets that level on
 * it. The level is fetched on every get(), so each interceptor carries whatever the level provider
 * returns at that moment.
 */
package app.di.providers;

import dagger.internal.Factory;
import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final NetworkModule module;

  private final Provider<HttpLoggingInterceptor.Level> levelProvider;

  public LoggingInterceptorFactory(
      NetworkModule module,
      Provider<HttpLoggingInterceptor.Level> levelProvider) {
    // These asserts act only when assertions are enabled. Without them, a null is stored and fails
    // inside provide().
    assert module != null;
    this.module = module;
    assert levelProvider != null;
    this.levelProvider = levelProvider;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provide();
  }

  public HttpLoggingInterceptor provide() {
    // If the level comes from provideLogLevel, which returns NONE, the resulting interceptor
    // passes calls through without logging.
    HttpLoggingInterceptor result = module.provideLoggingInterceptor(levelProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<HttpLoggingInterceptor> create(NetworkModule module,
      Provider<HttpLoggingInterceptor.Level> levelProvider) {
    return new LoggingInterceptorFactory(module, levelProvider);
  }
}
