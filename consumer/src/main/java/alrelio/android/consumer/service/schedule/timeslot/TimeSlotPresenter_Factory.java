/*
 * Supplies TimeSlotPresenter instances to dependency injection. Each get() pulls one value from
 * each of five providers, passes them to the presenter's constructor in a fixed order, and then
 * hands the built object to the members injector before returning it. The view provider has to
 * yield an object that also implements TimeSlotView, because the presenter's constructor casts it.
 */
package alrelio.android.consumer.service.schedule.timeslot;

import android.content.Context;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

/**
 * Builds a new TimeSlotPresenter on every get(); nothing here keeps an instance between calls.
 */
public final class TimeSlotPresenter_Factory implements Factory<TimeSlotPresenter> {
  private final MembersInjector<TimeSlotPresenter> membersInjector;

  private final Provider<ConsumerDataSource> dataSourceProvider;

  private final Provider<DocsBasePresenter> schedulerProvider;

  /**
   * Typed as SessionCallback here, but a value that is not also a TimeSlotView makes get() throw
   * ClassCastException.
   */
  private final Provider<SessionCallback> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CleverTapTracker> commonProvider;

  public TimeSlotPresenter_Factory(
      MembersInjector<TimeSlotPresenter> membersInjector,
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<DocsBasePresenter> schedulerProvider,
      Provider<SessionCallback> viewProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> commonProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    // These asserts are checked only when Java assertions are enabled.
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert commonProvider != null;
    this.commonProvider = commonProvider;
  }

  /**
   * Each call asks every provider for a new value, in constructor order: data source, base
   * presenter, view, context, tracker. An exception from any of them propagates, and no presenter
   * is returned.
   */
  @Override
  public TimeSlotPresenter get() {
    // Members are injected after construction, so the constructor cannot rely on injected fields.
    return MembersInjectors.injectMembers(membersInjector, new TimeSlotPresenter(dataSourceProvider.get(), schedulerProvider.get(), viewProvider.get(), contextProvider.get(), commonProvider.get()));
  }

  /**
   * All five providers have distinct type arguments, so passing two of them in swapped positions
   * fails to compile rather than injecting the wrong value.
   */
  public static Factory<TimeSlotPresenter> create(
      MembersInjector<TimeSlotPresenter> membersInjector,
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<DocsBasePresenter> schedulerProvider,
      Provider<SessionCallback> viewProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> commonProvider) {
    return new TimeSlotPresenter_Factory(membersInjector, dataSourceProvider, schedulerProvider, viewProvider, contextProvider, commonProvider);
  }
}
