/*
 * Builds ConfirmRequestPresenter instances for Dagger. The constructor stores a members injector
 * and one provider per presenter constructor argument. createPresenter pulls a value from each
 * provider, passes them to the presenter constructor in order, then runs member injection on the
 * new object. get() delegates to createPresenter, and the static create method performs the same
 * construction as the constructor. The SessionCallback provider's value is cast to ConfirmView
 * inside the presenter constructor, so whatever it supplies must implement that interface.
 */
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

  /**
   * Despite its name, supplies the DocsBasePresenter that becomes the presenter's second
   * constructor argument.
   */
  private final Provider<DocsBasePresenter> schedulerProvider;

  /**
   * Its value serves both as the session callback and, by cast, as the presenter's view.
   */
  private final Provider<SessionCallback> requestHelperProvider;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the CleverTapTracker passed last, which the presenter constructor receives as its
   * preferences parameter.
   */
  private final Provider<CleverTapTracker> trackerProvider;

  public ConfirmRequestPresenter_Factory(MembersInjector<ConfirmRequestPresenter> membersInjector,
      Provider<ConsumerDataSource> presenterDataSourceProvider,
      Provider<DocsBasePresenter> schedulerProvider,
      Provider<SessionCallback> requestHelperProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> trackerProvider) {
    // Java assertions are off by default, so null providers are only rejected when assertions are
    // enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert presenterDataSourceProvider != null;
    this.presenterDataSourceProvider = presenterDataSourceProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert requestHelperProvider != null;
    this.requestHelperProvider = requestHelperProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public ConfirmRequestPresenter get() {
    return createPresenter();
  }

  /**
   * Public, so callers can build a presenter directly. Each call invokes get() once on each of the
   * five constructor providers, in constructor order, so providers that create new objects give
   * every presenter its own set.
   */
  public ConfirmRequestPresenter createPresenter() {
    // Constructor arguments are injected first and members after, so injected fields are still
    // unset while the constructor runs.
    ConfirmRequestPresenter confirmRequestPresenter = new ConfirmRequestPresenter(presenterDataSourceProvider.get(), schedulerProvider.get(), requestHelperProvider.get(), contextProvider.get(), trackerProvider.get());
    // Fills any injected fields of the freshly built presenter, using the injector given to this
    // factory's constructor.
    MembersInjectors.injectMembers(membersInjector, confirmRequestPresenter);
    return confirmRequestPresenter;
  }

  /**
   * Returns the new factory typed as the Factory interface rather than as this class.
   */
  public static Factory<ConfirmRequestPresenter> create(MembersInjector<ConfirmRequestPresenter> membersInjector, Provider<ConsumerDataSource> presenterDataSourceProvider, Provider<DocsBasePresenter> schedulerProvider, Provider<SessionCallback> requestHelperProvider, Provider<Context> contextProvider, Provider<CleverTapTracker> trackerProvider) {
    return new ConfirmRequestPresenter_Factory(membersInjector, presenterDataSourceProvider, schedulerProvider, requestHelperProvider, contextProvider, trackerProvider);
  }
}
