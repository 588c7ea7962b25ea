/*
 * Combines an OfflineCacheDownloader and a Context into a Picasso instance through
 * ImageModule.providePicasso, which installs that downloader and turns debug indicators off. The
 * downloader comes first, both in the constructor and in the module call, and the Context comes
 * second.
 */
package app.di.providers;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.network.OfflineCacheDownloader;
import com.squareup.picasso.Picasso;

/**
 * Supplies Picasso through ImageModule.providePicasso, built on the OfflineCacheDownloader from
 * CacheStoreFactory. No instance is kept, so each get() repeats the build.
 */
public final class PicassoFactory implements Factory<Picasso> {
  private final ImageModule module;

  private final Provider<OfflineCacheDownloader> cacheStoreProvider;

  private final Provider<Context> contextProvider;

  public PicassoFactory(
      ImageModule module,
      Provider<OfflineCacheDownloader> cacheStoreProvider,
      Provider<Context> contextProvider) {
    // These checks run only when assertions are enabled. Otherwise a null argument surfaces as a
    // NullPointerException in provide().
    assert module != null;
    this.module = module;
    assert cacheStoreProvider != null;
    this.cacheStoreProvider = cacheStoreProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Picasso get() {
    return provide();
  }

  public Picasso provide() {
    // Each call fetches a downloader from cacheStoreProvider. If that provider builds a new one
    // each time, as ImageModule.provideCacheStore does, every Picasso gets its own downloader.
    Picasso result = module.providePicasso(cacheStoreProvider.get(), contextProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<Picasso> create(
      ImageModule module,
      Provider<OfflineCacheDownloader> cacheStoreProvider,
      Provider<Context> contextProvider) {
    return new PicassoFactory(module, cacheStoreProvider, contextProvider);
  }
}
