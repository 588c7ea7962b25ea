package app.di.providers;

import android.content.Context;

import g.a.a_2;

import app.base.presenter.DocsBasePresenter;
import app.preferences.AppPreferences;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.data.source.local.AlrelioLocalDataSource;
import alrelio.android.consumer.home.HomePresenter;

/**
 * Builds a HomePresenter through the module on every get(), reading each dependency from its
 * provider at that moment.
 */
public final class HomeOverviewPresenterFactory implements d.c.b_2<HomePresenter> {
  private final HomePresenterModule module;

  private final a_2<ConsumerDataSource> dataSourceProvider;

  private final a_2<AlrelioLocalDataSource> localDataSourceProvider;

  private final a_2<DocsBasePresenter> sessionManagerProvider;

  private final a_2<Context> contextProvider;

  private final a_2<CleverTapTracker> preferencesProvider;

  private final a_2<AppPreferences> userPreferencesProvider;

  /**
   * The module's callback must implement HomeFragmentView, or get() throws ClassCastException.
   */
  public HomeOverviewPresenterFactory(HomePresenterModule module,
                                      a_2<ConsumerDataSource> dataSourceProvider,
                                      a_2<AlrelioLocalDataSource> localDataSourceProvider,
                                      a_2<DocsBasePresenter> sessionManagerProvider,
                                      a_2<Context> contextProvider,
                                      a_2<CleverTapTracker> preferencesProvider,
                                      a_2<AppPreferences> userPreferencesProvider) {
    // These asserts run only when assertions are enabled; otherwise a null module or provider
    // fails at the first get().
    assert module != null;
    this.module = module;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert localDataSourceProvider != null;
    this.localDataSourceProvider = localDataSourceProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert userPreferencesProvider != null;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public HomePresenter get() {
    // Arguments follow createOverviewPresenter, with the CleverTapTracker before the
    // AppPreferences. The types differ, so a swapped order fails to compile.
    HomePresenter presenter =
          module.createOverviewPresenter(
              dataSourceProvider.get(), localDataSourceProvider.get(), sessionManagerProvider.get(),
              contextProvider.get(), preferencesProvider.get(), userPreferencesProvider.get());
    d.c.d_2.a(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }

  /**
   * Static form of the constructor; the parameters and their order are identical.
   */
  public static d.c.b_2<HomePresenter> create(HomePresenterModule module,
                                         a_2<ConsumerDataSource> dataSourceProvider,
                                         a_2<AlrelioLocalDataSource> localDataSourceProvider,
                                         a_2<DocsBasePresenter> sessionManagerProvider,
                                         a_2<Context> contextProvider,
                                         a_2<CleverTapTracker> preferencesProvider,
                                         a_2<AppPreferences> userPreferencesProvider) {
    return new HomeOverviewPresenterFactory(module, dataSourceProvider, localDataSourceProvider,
        sessionManagerProvider, contextProvider, preferencesProvider, userPreferencesProvider);
  }
}
