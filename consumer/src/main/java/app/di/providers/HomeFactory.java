package app.di.providers;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.base.presenter.DocsBasePresenter;
import app.preferences.AppPreferences;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.data.source.local.AlrelioLocalDataSource;
import alrelio.android.consumer.home.HomePresenter;

/**
 * Supplies HomePresenter through the module's createPresenterForHomeView. No instance is kept, so
 * every get() calls the module again with freshly fetched dependencies.
 */
public final class HomeFactory implements Factory<HomePresenter> {
  private final HomePresenterModule module;

  private final Provider<ConsumerDataSource> repositoryProvider;

  private final Provider<AlrelioLocalDataSource> localDataSourceProvider;

  /**
   * Field names do not match their types here: this provider yields DocsBasePresenter,
   * presenterProvider yields AppPreferences, and commonProvider yields CleverTapTracker.
   */
  private final Provider<DocsBasePresenter> dataSourceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AppPreferences> presenterProvider;

  private final Provider<CleverTapTracker> commonProvider;

  public HomeFactory(
      HomePresenterModule module,
      Provider<ConsumerDataSource> repositoryProvider,
      Provider<AlrelioLocalDataSource> localDataSourceProvider,
      Provider<DocsBasePresenter> dataSourceProvider,
      Provider<Context> contextProvider,
      Provider<AppPreferences> presenterProvider,
      Provider<CleverTapTracker> commonProvider) {
    // These checks run only when assertions are enabled. Otherwise a null provider is stored and
    // fails later, in provide().
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert localDataSourceProvider != null;
    this.localDataSourceProvider = localDataSourceProvider;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert commonProvider != null;
    this.commonProvider = commonProvider;
  }

  @Override
  public HomePresenter get() {
    return provide();
  }

  public HomePresenter provide() {
    // Java evaluates arguments left to right, so the six providers are queried in this order,
    // which must match the module method's parameter order.
    HomePresenter result = module.createPresenterForHomeView(repositoryProvider.get(), localDataSourceProvider.get(), dataSourceProvider.get(), contextProvider.get(), presenterProvider.get(), commonProvider.get());
    // A null from the module becomes an immediate exception instead of reaching the injection
    // site.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<HomePresenter> create(
      HomePresenterModule module,
      Provider<ConsumerDataSource> repositoryProvider,
      Provider<AlrelioLocalDataSource> localDataSourceProvider,
      Provider<DocsBasePresenter> dataSourceProvider,
      Provider<Context> contextProvider,
      Provider<AppPreferences> presenterProvider,
      Provider<CleverTapTracker> commonProvider) {
    return new HomeFactory(module, repositoryProvider, localDataSourceProvider, dataSourceProvider, contextProvider, presenterProvider, commonProvider);
  }
}
