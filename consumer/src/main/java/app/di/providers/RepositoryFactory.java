/*
 * Resolves an ApiService and an AlrelioLocalDataSource and hands them to
 * NetworkModule.provideRepository, which wraps them in a new AlrelioRepository typed as
 * ConsumerDataSource. The service provider is read on every call, so each repository may sit on a
 * different service object unless that provider caches.
 */
package app.di.providers;

import dagger.internal.Factory;
import javax.inject.Provider;

import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.data.source.local.AlrelioLocalDataSource;
import alrelio.android.consumer.webservice.consumer.ApiService;

/**
 * Supplies ConsumerDataSource as built by NetworkModule.provideRepository, from an ApiService and
 * a AlrelioLocalDataSource. No caching: each get() resolves both inputs again.
 */
public final class RepositoryFactory implements Factory<ConsumerDataSource> {
  private final NetworkModule module;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<AlrelioLocalDataSource> localDataSourceProvider;

  public RepositoryFactory(
      NetworkModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<AlrelioLocalDataSource> localDataSourceProvider) {
    // Each assert runs only when assertions are enabled. Otherwise a null is stored and the
    // failure appears at the first get().
    assert module != null;
    this.module = module;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert localDataSourceProvider != null;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public ConsumerDataSource get() {
    return provide();
  }

  public ConsumerDataSource provide() {
    // The service is fetched before the local data source because Java evaluates arguments left to
    // right. If the first provider throws, the second is never asked.
    ConsumerDataSource result = module.provideRepository(apiServiceProvider.get(), localDataSourceProvider.get());
    // A null repository is rejected here, so a failure shows up at creation rather than at first
    // use.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<ConsumerDataSource> create(NetworkModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<AlrelioLocalDataSource> localDataSourceProvider) {
    return new RepositoryFactory(module, apiServiceProvider, localDataSourceProvider);
  }
}
