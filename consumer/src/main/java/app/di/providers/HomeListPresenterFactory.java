/*
 * Dagger factory that builds a HomeDataPresenter through HomePresenterModule.createListPresenter.
 * It keeps the module plus six providers: data source, local data source, DocsBasePresenter,
 * context, preferences and analytics tracker. Each get call resolves every provider and forwards
 * the results. When building this presenter, the module casts its stored SessionCallback to
 * BannerView, so the callback given to that module must implement BannerView or get fails with a
 * ClassCastException.
 */
package app.di.providers;

import app.preferences.AppPreferences;
import app.base.presenter.DocsBasePresenter;
import android.content.Context;

import javax.inject.Provider;


import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.data.source.local.AlrelioLocalDataSource;
import alrelio.android.consumer.home.HomeDataPresenter;

public final class HomeListPresenterFactory implements dagger.internal.Factory<HomeDataPresenter> {
  private final HomePresenterModule module;

  private final Provider<ConsumerDataSource> dataSourceProvider;

  private final Provider<AlrelioLocalDataSource> localDataSourceProvider;

  private final Provider<DocsBasePresenter> schedulersProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AppPreferences> userPreferencesProvider;

  private final Provider<CleverTapTracker> trackerProvider;

  /**
   * Parameter order here, with preferences before the tracker, must match create, which forwards
   * its arguments positionally.
   */
  public HomeListPresenterFactory(HomePresenterModule module,
                                  Provider<ConsumerDataSource> dataSourceProvider,
                                  Provider<AlrelioLocalDataSource> localDataSourceProvider,
                                  Provider<DocsBasePresenter> schedulersProvider,
                                  Provider<Context> contextProvider,
                                  Provider<AppPreferences> userPreferencesProvider,
                                  Provider<CleverTapTracker> trackerProvider) {
    // Each assert runs only when JVM assertions are enabled; otherwise a null provider is kept and
    // only fails once get dereferences it.
    assert module != null;
    this.module = module;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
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
  public HomeDataPresenter get() {
    // Arguments follow createListPresenter's parameter order, in which preferences precede the
    // tracker. Every provider is resolved anew on each call, so whether instances are shared
    // depends on how each provider is scoped.
    HomeDataPresenter presenter =
          module.createListPresenter(
              dataSourceProvider.get(), localDataSourceProvider.get(), schedulersProvider.get(),
              contextProvider.get(), userPreferencesProvider.get(), trackerProvider.get());
    // A null presenter from the module triggers a NullPointerException with this message instead
    // of being returned.
    dagger.internal.Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }

  /**
   * Static creator for the component; it passes its arguments straight to the constructor in the
   * same order.
   */
  public static dagger.internal.Factory<HomeDataPresenter> create(HomePresenterModule module,
                                             Provider<ConsumerDataSource> dataSourceProvider,
                                             Provider<AlrelioLocalDataSource> localDataSourceProvider,
                                             Provider<DocsBasePresenter> schedulersProvider,
                                             Provider<Context> contextProvider,
                                             Provider<AppPreferences> userPreferencesProvider,
                                             Provider<CleverTapTracker> trackerProvider) {
    return new HomeListPresenterFactory(module, dataSourceProvider, localDataSourceProvider,
        schedulersProvider, contextProvider, userPreferencesProvider, trackerProvider);
  }
}
