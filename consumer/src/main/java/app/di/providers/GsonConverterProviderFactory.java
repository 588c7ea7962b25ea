/*
 * Supplies the Gson converter from NetworkModule.provideGsonConverterFactory, which builds a new
 * Gson with the SensorValueAdapters serializer and deserializer registered. Every get() repeats
 * that build, so each caller gets a separate converter.
 */
package app.di.providers;

import dagger.internal.Factory;

import retrofit2.converter.gson.GsonConverterFactory;

public final class GsonConverterProviderFactory implements Factory<GsonConverterFactory> {
  private final NetworkModule module;

  public GsonConverterProviderFactory(NetworkModule module) {
    // This runs only with assertions enabled. Otherwise a null module fails at get().
    assert module != null;
    this.module = module;
  }

  @Override
  public GsonConverterFactory get() {
    return provide();
  }

  public GsonConverterFactory provide() {
    GsonConverterFactory result = module.provideGsonConverterFactory();
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<GsonConverterFactory> create(NetworkModule module) {
    return new GsonConverterProviderFactory(module);
  }
}
