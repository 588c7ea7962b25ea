/*
 * Builds SearchAreaPresenter instances for Dagger. The constructor stores a members injector and
 * five providers. Each get() call builds a new presenter from fresh provider values, then runs
 * member injection on it before returning it.
 */
package alrelio.android.consumer.user.profile.places.searchArea;

import android.content.Context;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import app.base.presenter.DocsBasePresenter;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class SearchAreaPresenter_Factory implements Factory<SearchAreaPresenter> {
  private final MembersInjector<SearchAreaPresenter> membersInjector;

  private final Provider<ConsumerDataSource> dataSourceProvider;

  private final Provider<SessionCallback> viewProvider;

  private final Provider<DocsBasePresenter> preferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CleverTapTracker> analyticsProvider;

  public SearchAreaPresenter_Factory(MembersInjector<SearchAreaPresenter> membersInjector,
      Provider<ConsumerDataSource> dataSourceProvider, Provider<SessionCallback> viewProvider,
      Provider<DocsBasePresenter> preferencesProvider, Provider<Context> contextProvider,
      Provider<CleverTapTracker> analyticsProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public SearchAreaPresenter createInstance() {
    MembersInjector<SearchAreaPresenter> instance = membersInjector;
    // The arguments follow SearchAreaPresenter's own constructor order (dataSource, view,
    // preferences), not the superclass order, which puts preferences before view.
    SearchAreaPresenter provided = new SearchAreaPresenter(
        dataSourceProvider.get(), 
        viewProvider.get(), 
        preferencesProvider.get(), 
        contextProvider.get(), 
        analyticsProvider.get()
    );
    // Members are injected only after construction, so the constructor cannot rely on injected
    // fields.
    MembersInjectors.injectMembers(instance, provided);
    return provided;
  }

  /**
   * No caching: every call returns a new presenter.
   */
  @Override
  public SearchAreaPresenter get() {
    return createInstance();
  }

  /**
   * Static entry point that only wraps the constructor.
   */
  public static Factory<SearchAreaPresenter> create(
      MembersInjector<SearchAreaPresenter> membersInjector,
      Provider<ConsumerDataSource> dataSourceProvider, Provider<SessionCallback> viewProvider,
      Provider<DocsBasePresenter> preferencesProvider, Provider<Context> contextProvider,
      Provider<CleverTapTracker> analyticsProvider) {
    return new SearchAreaPresenter_Factory(
        membersInjector, 
        dataSourceProvider, 
        viewProvider, 
        preferencesProvider, 
        contextProvider, 
        analyticsProvider
    );
  }
}
