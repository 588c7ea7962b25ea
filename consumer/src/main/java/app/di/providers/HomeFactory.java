/*
 * Assembles a HomePresenter from six dependencies, each held as a Provider rather than a value: a
 * ConsumerDataSource, an AlrelioLocalDataSource, a DocsBasePresenter, a Context, AppPreferences
 * and a CleverTapTracker. The constructor stores the module and the six providers. provide()
 * resolves all of them for one call to the module and rejects a null result. create() is a static
 * shortcut to the constructor and takes the same arguments in the same order.
 */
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
   * Despite its name, this provider yields a DocsBasePresenter. It is passed as the third argument
   * to the module.
   */
  private final Provider<DocsBasePresenter> schedulersProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AppPreferences> userPreferencesProvider;

  private final Provider<CleverTapTracker> trackerProvider;

  public HomeFactory(
      HomePresenterModule module,
      Provider<ConsumerDataSource> repositoryProvider,
      Provider<AlrelioLocalDataSource> localDataSourceProvider,
      Provider<DocsBasePresenter> schedulersProvider,
      Provider<Context> contextProvider,
      Provider<AppPreferences> userPreferencesProvider,
      Provider<CleverTapTracker> trackerProvider) {
    // Each assert runs only when assertions are enabled. Without them, any null provider is stored
    // and causes a NullPointerException when provide() calls get() on it.
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert localDataSourceProvider != null;
    this.localDataSourceProvider = localDataSourceProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert userPreferencesProvider != null;
    this.userPreferencesProvider = userPreferencesProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public HomePresenter get() {
    return provide();
  }

  public HomePresenter provide() {
    // The argument order must match createPresenterForHomeView: repository, local data source,
    // DocsBasePresenter, Context, preferences, tracker. Java evaluates the six get() calls left to
    // right, so if one provider throws, the providers after it are never asked.
    HomePresenter result = module.createPresenterForHomeView(repositoryProvider.get(), localDataSourceProvider.get(), schedulersProvider.get(), contextProvider.get(), userPreferencesProvider.get(), trackerProvider.get());
    // A null presenter is rejected here, so a view never receives a missing presenter from this
    // binding.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<HomePresenter> create(
      HomePresenterModule module,
      Provider<ConsumerDataSource> repositoryProvider,
      Provider<AlrelioLocalDataSource> localDataSourceProvider,
      Provider<DocsBasePresenter> schedulersProvider,
      Provider<Context> contextProvider,
      Provider<AppPreferences> userPreferencesProvider,
      Provider<CleverTapTracker> trackerProvider) {
    // This passes the providers straight through in the constructor's order, so swapping two
    // arguments of the same type here would go unnoticed by the compiler.
    return new HomeFactory(module, repositoryProvider, localDataSourceProvider, schedulersProvider, contextProvider, userPreferencesProvider, trackerProvider);
  }
}
