/*
 * Builds ServiceEstimatorPresenter instances for injection. get calls
 * newServiceEstimatorPresenter, which fetches one value from each of the five constructor
 * providers, constructs the presenter and then runs the stored members injector on it. The
 * constructor and create only store their arguments, so no provider is touched until a presenter
 * is asked for.
 */
package alrelio.android.consumer.service.serviceEstimator;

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
 * Builds a presenter from providers, then runs the members injector on it.
 */
public final class ServiceEstimatorPresenter_Factory implements Factory<ServiceEstimatorPresenter> {
    private final MembersInjector<ServiceEstimatorPresenter> membersInjector;

    private final Provider<ConsumerDataSource> dataSourceProvider;

    private final Provider<DocsBasePresenter> schedulerProvider;

    /**
     * The value passed in is cast to ServiceEstimatorView inside the presenter's constructor, so
     * this provider must hand out an object that implements both SessionCallback and
     * ServiceEstimatorView, such as ServiceEstimatorActivity; any other object makes construction
     * throw ClassCastException.
     */
    private final Provider<SessionCallback> viewProvider;

    private final Provider<Context> contextProvider;

    private final Provider<CleverTapTracker> commonProvider;

    public ServiceEstimatorPresenter_Factory(MembersInjector<ServiceEstimatorPresenter> membersInjector, Provider<ConsumerDataSource> dataSourceProvider, Provider<DocsBasePresenter> schedulerProvider, Provider<SessionCallback> viewProvider, Provider<Context> contextProvider, Provider<CleverTapTracker> commonProvider) {
        // Checked only when Java assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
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

    @Override
    public ServiceEstimatorPresenter get() {
        // Nothing is cached here: every call constructs a new presenter.
        return newServiceEstimatorPresenter();
    }

    /**
     * Static shortcut with the same arguments as the constructor, returned as the Factory
     * interface.
     */
    public static Factory<ServiceEstimatorPresenter> create(MembersInjector<ServiceEstimatorPresenter> membersInjector, Provider<ConsumerDataSource> dataSourceProvider, Provider<DocsBasePresenter> schedulerProvider, Provider<SessionCallback> viewProvider, Provider<Context> contextProvider, Provider<CleverTapTracker> commonProvider) {
        return new ServiceEstimatorPresenter_Factory(membersInjector, dataSourceProvider, schedulerProvider, viewProvider, contextProvider, commonProvider);
    }

    public ServiceEstimatorPresenter newServiceEstimatorPresenter() {
        MembersInjector<ServiceEstimatorPresenter> localmembersInjector = membersInjector;
        // Providers are read in the constructor's parameter order, and each is asked once per new
        // presenter, so two calls to get give two presenters that may or may not share these
        // dependencies, depending on the providers.
        ServiceEstimatorPresenter instance = new ServiceEstimatorPresenter(this.dataSourceProvider.get(), this.schedulerProvider.get(), this.viewProvider.get(), this.contextProvider.get(), this.commonProvider.get());
        // Field injection follows construction, so the constructor cannot rely on injected
        // members.
        MembersInjectors.injectMembers(localmembersInjector, instance);
        return (ServiceEstimatorPresenter) instance;
    }
}
