/*
 * Supplies TrackDetailsPresenter instances. Each get() asks the five providers for the constructor
 * arguments, builds a new presenter, and runs the members injector on it before returning it.
 * Nothing is cached, so every get() yields a separate presenter, even when the providers return
 * shared objects. The static create method is shorthand for the constructor and takes the same
 * arguments in the same order.
 */
package alrelio.android.consumer.service.track.trackDetails;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import app.base.presenter.DocsBasePresenter;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class TrackDetailsPresenter_Factory implements Factory<TrackDetailsPresenter> {

    private final MembersInjector<TrackDetailsPresenter> presenterMembersInjector;
    private final Provider<ConsumerDataSource> dataSourceProvider;
    private final Provider<DocsBasePresenter> schedulerProvider;
    private final Provider<SessionCallback> viewProvider;
    private final Provider<Context> contextProvider;
    private final Provider<CleverTapTracker> commonProvider;

    public TrackDetailsPresenter_Factory(
            MembersInjector<TrackDetailsPresenter> presenterMembersInjector,
            Provider<ConsumerDataSource> dataSourceProvider,
            Provider<DocsBasePresenter> schedulerProvider,
            Provider<SessionCallback> viewProvider,
            Provider<Context> contextProvider,
            Provider<CleverTapTracker> commonProvider) {
        // As in the activity injector, these asserts check only when assertions are enabled.
        assert presenterMembersInjector != null;
        this.presenterMembersInjector = presenterMembersInjector;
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

    public TrackDetailsPresenter createPresenter() {
        // Constructor injection happens first and member injection second, so injected fields are
        // not yet set while the constructor runs. Inside that constructor, the SessionCallback
        // from viewProvider is cast to TrackDetailsView.
        return (TrackDetailsPresenter) MembersInjectors.injectMembers(presenterMembersInjector, (new TrackDetailsPresenter(dataSourceProvider.get(), schedulerProvider.get(), viewProvider.get(), contextProvider.get(), commonProvider.get())));
    }

    @Override
    public TrackDetailsPresenter get() {
        return createPresenter();
    }

    /**
     * The argument order must match the constructor's.
     */
    public static Factory<TrackDetailsPresenter> create(
            MembersInjector<TrackDetailsPresenter> presenterMembersInjector,
            Provider<ConsumerDataSource> dataSourceProvider,
            Provider<DocsBasePresenter> schedulerProvider,
            Provider<SessionCallback> viewProvider,
            Provider<Context> contextProvider,
            Provider<CleverTapTracker> commonProvider) {
        return new TrackDetailsPresenter_Factory(presenterMembersInjector, dataSourceProvider, schedulerProvider, viewProvider, contextProvider, commonProvider);
    }
}
