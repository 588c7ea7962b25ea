/*
 * Builds ServiceCentersPresenter instances for the dependency injection framework. It keeps one
 * Provider for each constructor argument plus a members injector. Each get call asks every
 * provider for a value, constructs the presenter and runs member injection on it before returning
 * it. The static create method is the entry point that wires the providers in.
 */
package alrelio.android.consumer.service.serviceCenters;

import android.content.Context;

import dagger.MembersInjector;

import dagger.internal.Factory;

import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import app.session.presenter.SessionCallback;

import app.base.presenter.DocsBasePresenter;

import app.preferences.AppPreferences;

import alrelio.android.consumer.data.source.ConsumerDataSource;

/**
 * Factory is implemented raw here, so get returns Object and callers cast the result.
 */
public final class ServiceCentersPresenter_Factory implements Factory {
    private final MembersInjector<ServiceCentersPresenter> serviceCentersPresenterMembersInjector;
    private final Provider<ConsumerDataSource> dataSourceProvider;
    /**
     * Supplies the DocsBasePresenter passed as the presenter's second argument.
     */
    private final Provider<DocsBasePresenter> requestHelperProvider;
    /**
     * Its value must also implement ServiceCentersView, because the presenter constructor casts
     * it.
     */
    private final Provider<SessionCallback> loadingViewProvider;
    private final Provider<Context> contextProvider;
    private final Provider<AppPreferences> preferencesProvider;

    public ServiceCentersPresenter_Factory(MembersInjector<ServiceCentersPresenter> serviceCentersPresenterMembersInjector, Provider<ConsumerDataSource> dataSourceProvider, Provider<DocsBasePresenter> requestHelperProvider, Provider<SessionCallback> loadingViewProvider, Provider<Context> contextProvider, Provider<AppPreferences> preferencesProvider) {
        // These asserts run only when JVM assertions are enabled. Otherwise a null provider is
        // stored and fails later, inside createPresenter.
        assert serviceCentersPresenterMembersInjector != null;
        this.serviceCentersPresenterMembersInjector = serviceCentersPresenterMembersInjector;
        assert dataSourceProvider != null;
        this.dataSourceProvider = dataSourceProvider;
        assert requestHelperProvider != null;
        this.requestHelperProvider = requestHelperProvider;
        assert loadingViewProvider != null;
        this.loadingViewProvider = loadingViewProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Provider values are passed in the order of the presenter constructor's parameters. The
     * members injector then fills any injectable fields on the new object.
     */
    public ServiceCentersPresenter createPresenter() {
        return (ServiceCentersPresenter) MembersInjectors.injectMembers(this.serviceCentersPresenterMembersInjector, new ServiceCentersPresenter(this.dataSourceProvider.get(), this.requestHelperProvider.get(), this.loadingViewProvider.get(), this.contextProvider.get(), this.preferencesProvider.get()));
    }

    @Override
    public Object get() {
        return createPresenter();
    }

    public static Factory<ServiceCentersPresenter> create(MembersInjector<ServiceCentersPresenter> serviceCentersPresenterMembersInjector, Provider<ConsumerDataSource> dataSourceProvider, Provider<DocsBasePresenter> requestHelperProvider, Provider<SessionCallback> loadingViewProvider, Provider<Context> contextProvider, Provider<AppPreferences> preferencesProvider) {
        return new ServiceCentersPresenter_Factory(serviceCentersPresenterMembersInjector, dataSourceProvider, requestHelperProvider, loadingViewProvider, contextProvider, preferencesProvider);
    }
}
