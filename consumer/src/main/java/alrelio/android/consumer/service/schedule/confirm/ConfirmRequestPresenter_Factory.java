package alrelio.android.consumer.service.schedule.confirm;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import app.base.presenter.DocsBasePresenter;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

/**
 * Every get() builds a new presenter; nothing is cached between calls.
 */
public final class ConfirmRequestPresenter_Factory implements Factory<ConfirmRequestPresenter> {
  private final MembersInjector<ConfirmRequestPresenter> membersInjector;

  private final Provider<ConsumerDataSource> presenterDataSourceProvider;

  private final Provider<DocsBasePresenter> apiProvider;

  private final Provider<SessionCallback> requestHelperProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CleverTapTracker> preferencesProvider;

  public ConfirmRequestPresenter_Factory(MembersInjector<ConfirmRequestPresenter> membersInjector,
      Provider<ConsumerDataSource> presenterDataSourceProvider,
      Provider<DocsBasePresenter> apiProvider,
      Provider<SessionCallback> requestHelperProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> preferencesProvider) {
    // Java assertions are off by default, so null providers are only rejected when assertions are
    // enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert presenterDataSourceProvider != null;
    this.presenterDataSourceProvider = presenterDataSourceProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert requestHelperProvider != null;
    this.requestHelperProvider = requestHelperProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ConfirmRequestPresenter get() {
    return createPresenter();
  }

  public ConfirmRequestPresenter createPresenter() {
    // Constructor arguments are injected first and members after, so injected fields are still
    // unset while the constructor runs.
    ConfirmRequestPresenter confirmRequestPresenter = new ConfirmRequestPresenter(presenterDataSourceProvider.get(), apiProvider.get(), requestHelperProvider.get(), contextProvider.get(), preferencesProvider.get());
    MembersInjectors.injectMembers(membersInjector, confirmRequestPresenter);
    return confirmRequestPresenter;
  }

  public static Factory<ConfirmRequestPresenter> create(MembersInjector<ConfirmRequestPresenter> membersInjector, Provider<ConsumerDataSource> presenterDataSourceProvider, Provider<DocsBasePresenter> apiProvider, Provider<SessionCallback> requestHelperProvider, Provider<Context> contextProvider, Provider<CleverTapTracker> preferencesProvider) {
    return new ConfirmRequestPresenter_Factory(membersInjector, presenterDataSourceProvider, apiProvider, requestHelperProvider, contextProvider, preferencesProvider);
  }
}
