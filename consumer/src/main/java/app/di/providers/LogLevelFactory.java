/*
 * Supplies the HttpLoggingInterceptor.Level from NetworkModule.provideLogLevel. That method
 * returns NONE, so an interceptor configured with this level logs no request or response data.
 */
package app.di.providers;

import dagger.internal.Factory;

import okhttp3.logging.HttpLoggingInterceptor;

public final class LogLevelFactory implements Factory<HttpLoggingInterceptor.Level> {
  private final NetworkModule module;

  public LogLevelFactory(NetworkModule module) {
    // This check runs only with assertions enabled. Otherwise a null module surfaces as a
    // NullPointerException in provide().
    assert module != null;
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor.Level get() {
    return provide();
  }

  public HttpLoggingInterceptor.Level provide() {
    HttpLoggingInterceptor.Level result = module.provideLogLevel();
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<HttpLoggingInterceptor.Level> create(NetworkModule module) {
    return new LogLevelFactory(module);
  }
}
