/*
 * Supplies the RxJava2CallAdapterFactory from NetworkModule.provideRxJavaCallAdapterFactory, which
 * returns the result of RxJava2CallAdapterFactory.create(). Each get() makes that call again.
 */
package app.di.providers;

import dagger.internal.Factory;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class RxJavaCallAdapterProviderFactory implements Factory<RxJava2CallAdapterFactory> {
  private final NetworkModule module;

  public RxJavaCallAdapterProviderFactory(NetworkModule module) {
    // This assert runs only with assertions enabled. Otherwise a null module fails with a
    // NullPointerException in provide().
    assert module != null;
    this.module = module;
  }

  @Override
  public RxJava2CallAdapterFactory get() {
    return provide();
  }

  public RxJava2CallAdapterFactory provide() {
    RxJava2CallAdapterFactory result = module.provideRxJavaCallAdapterFactory();
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<RxJava2CallAdapterFactory> create(NetworkModule module) {
    return new RxJavaCallAdapterProviderFactory(module);
  }
}
