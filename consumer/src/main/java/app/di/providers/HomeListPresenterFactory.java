package app.di.providers;

import android.content.Context;

import g.a.a_2;

import app.base.presenter.DocsBasePresenter;
import app.preferences.AppPreferences;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.data.source.local.AlrelioLocalDataSource;
import alrelio.android.consumer.home.HomeDataPresenter;

/**
 * Builds a HomeDataPresenter through the module on every get(), reading each dependency from its
 * provider at that moment.
 */
public final class HomeListPresenterFactory implements d.c.b_2<HomeDataPresenter> {
  private final HomePresenterModule module;

  private final a_2<ConsumerDataSource> dataSourceProvider;

  private final a_2<AlrelioLocalDataSource> localDataSourceProvider;

  private final a_2<DocsBasePresenter> sessionManagerProvider;

  private final a_2<Context> contextProvider;

  private final a_2<AppPreferences> userPreferencesProvider;

  private final a_2<CleverTapTracker> preferencesProvider;

  /**
   * The module's callback must implement BannerView, or get() throws ClassCastException. Here
   * AppPreferences comes before CleverTapTracker.
   */
  public HomeListPresenterFactory(HomePresenterModule module,
                                  a_2<ConsumerDataSource> dataSourceProvider,
                                  a_2<AlrelioLocalDataSource> localDataSourceProvider,
                                  a_2<DocsBasePresenter> sessionManagerProvider,
                                  a_2<Context> contextProvider,
                                  a_2<AppPreferences> userPreferencesProvider,
                                  a_2<CleverTapTracker> preferencesProvider) {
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
    assert userPreferencesProvider != null;
    this.userPreferencesProvider = userPreferencesProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public HomeDataPresenter get() {
    // Arguments follow createListPresenter, with the AppPreferences before the CleverTapTracker.
    // The types differ, so a swapped order fails to compile.
    HomeDataPresenter presenter =
          module.createListPresenter(
              dataSourceProvider.get(), localDataSourceProvider.get(), sessionManagerProvider.get(),
              contextProvider.get(), userPreferencesProvider.get(), preferencesProvider.get());
    d.c.d_2.a(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }

  /**
   * Static form of the constructor; the parameters and their order are identical.
   */
  public static d.c.b_2<HomeDataPresenter> create(HomePresenterModule module,
                                             a_2<ConsumerDataSource> dataSourceProvider,
                                             a_2<AlrelioLocalDataSource> localDataSourceProvider,
                                             a_2<DocsBasePresenter> sessionManagerProvider,
                                             a_2<Context> contextProvider,
                                             a_2<AppPreferences> userPreferencesProvider,
                                             a_2<CleverTapTracker> preferencesProvider) {
    return new HomeListPresenterFactory(module, dataSourceProvider, localDataSourceProvider,
        sessionManagerProvider, contextProvider, userPreferencesProvider, preferencesProvider);
  }
}
