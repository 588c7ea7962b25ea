/*
 * Supplies an OfflineCacheDownloader by passing the current Context to
 * ImageModule.provideCacheStore, which constructs a new downloader on each call. Because this
 * factory keeps nothing, every get() yields a separate downloader. PicassoFactory takes its
 * downloader from a Provider of this type.
 */
package app.di.providers;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.network.OfflineCacheDownloader;

public final class CacheStoreFactory implements Factory<OfflineCacheDownloader> {
  private final ImageModule module;

  private final Provider<Context> contextProvider;

  public CacheStoreFactory(ImageModule module, Provider<Context> contextProvider) {
    // These asserts act only when assertions are enabled. Otherwise a null is accepted and fails
    // later inside provide().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public OfflineCacheDownloader get() {
    return provide();
  }

  public OfflineCacheDownloader provide() {
    OfflineCacheDownloader result = module.provideCacheStore(contextProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<OfflineCacheDownloader> create(ImageModule module,
      Provider<Context> contextProvider) {
    return new CacheStoreFactory(module, contextProvider);
  }
}
