/*
 * Dagger factory that builds a HomePresenter through HomePresenterModule.createOverviewPresenter.
 * It keeps the module plus six providers: data source, local data source, DocsBasePresenter,
 * context, analytics tracker and preferences. Each get call resolves every provider and forwards
 * the results. When building this presenter, the module casts its stored SessionCallback to
 * HomeFragmentView, so a callback lacking that interface makes get fail with a ClassCastException.
 */
package app.di.providers;

import app.preferences.AppPreferences;
import app.base.presenter.DocsBasePresenter;
import android.content.Context;

import javax.inject.Provider;


import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.data.source.local.AlrelioLocalDataSource;
import alrelio.android.consumer.home.HomePresenter;

public final class HomeOverviewPresenterFactory implements dagger.internal.Factory<HomePresenter> {
  private final HomePresenterModule module;

  private final Provider<ConsumerDataSource> dataSourceProvider;

  private final Provider<AlrelioLocalDataSource> localDataSourceProvider;

  private final Provider<DocsBasePresenter> schedulersProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CleverTapTracker> trackerProvider;

  private final Provider<AppPreferences> userPreferencesProvider;

  /**
   * Unlike HomeListPresenterFactory, the tracker comes before preferences here, mirroring
   * createOverviewPresenter; create forwards in this same order.
   */
  public HomeOverviewPresenterFactory(HomePresenterModule module,
                                      Provider<ConsumerDataSource> dataSourceProvider,
                                      Provider<AlrelioLocalDataSource> localDataSourceProvider,
                                      Provider<DocsBasePresenter> schedulersProvider,
                                      Provider<Context> contextProvider,
                                      Provider<CleverTapTracker> trackerProvider,
                                      Provider<AppPreferences> userPreferencesProvider) {
    // Assertions only check when enabled at JVM start; otherwise null providers are accepted and
    // surface as a NullPointerException inside get.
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
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert userPreferencesProvider != null;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public HomePresenter get() {
    // The tracker is passed before preferences, matching createOverviewPresenter; the list factory
    // uses the opposite order because its module method does. Each provider is resolved on every
    // call.
    HomePresenter presenter =
          module.createOverviewPresenter(
              dataSourceProvider.get(), localDataSourceProvider.get(), schedulersProvider.get(),
              contextProvider.get(), trackerProvider.get(), userPreferencesProvider.get());
    // Throws a NullPointerException with this message if the module returns null, so no null
    // presenter is handed out.
    dagger.internal.Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }

  /**
   * Creates a new factory by delegating to the constructor; argument order is the same as the
   * constructor's.
   */
  public static dagger.internal.Factory<HomePresenter> create(HomePresenterModule module,
                                         Provider<ConsumerDataSource> dataSourceProvider,
                                         Provider<AlrelioLocalDataSource> localDataSourceProvider,
                                         Provider<DocsBasePresenter> schedulersProvider,
                                         Provider<Context> contextProvider,
                                         Provider<CleverTapTracker> trackerProvider,
                                         Provider<AppPreferences> userPreferencesProvider) {
    return new HomeOverviewPresenterFactory(module, dataSourceProvider, localDataSourceProvider,
        schedulersProvider, contextProvider, trackerProvider, userPreferencesProvider);
  }
}
