/*
 * Supplies WarrantyRegistrationPresenter objects for dependency injection. On each request it
 * reads the data source, config repository, session callback, context and preferences from their
 * providers, builds the presenter with them, and then runs the members injector over it. The
 * static create forwards its arguments to the constructor in the same order, so both share one
 * parameter sequence.
 */
package alrelio.android.consumer.warrantyregistration.warranty;

import android.content.Context;

import app.base.presenter.DocsBasePresenter;
import app.session.presenter.SessionCallback;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import app.preferences.AppPreferences;

import alrelio.android.consumer.data.source.ConsumerDataSource;

/**
 * Builds a new presenter on every get(); nothing is cached here.
 */
public final class WarrantyRegistrationPresenter_Factory implements Factory {
    private final Provider<ConsumerDataSource> dataSourceProvider;
    private final Provider<Context> contextProvider;
    /**
     * Feeds the presenter's sessionView argument, which the presenter casts to
     * WarrantyRegistrationView, so this provider must yield that type or null.
     */
    private final Provider<SessionCallback> basePresenterProvider;
    private final Provider<DocsBasePresenter> repositoryProvider;
    private final Provider<AppPreferences> preferencesProvider;
    /**
     * Applied to each presenter after construction, through MembersInjectors.injectMembers, whose
     * return value newInstance passes on.
     */
    private final MembersInjector<WarrantyRegistrationPresenter> membersInjector;

    /**
     * Parameter order differs from the presenter's constructor; newInstance reorders the
     * arguments.
     */
    public WarrantyRegistrationPresenter_Factory(MembersInjector<WarrantyRegistrationPresenter> membersInjector, Provider<ConsumerDataSource> dataSourceProvider, Provider<DocsBasePresenter> repositoryProvider, Provider<SessionCallback> basePresenterProvider, Provider<Context> contextProvider, Provider<AppPreferences> preferencesProvider) {
        super();
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert dataSourceProvider != null;
        this.dataSourceProvider = dataSourceProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert basePresenterProvider != null;
        this.basePresenterProvider = basePresenterProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Returns Object because Factory is used raw; create hands out the typed Factory.
     */
    @Override public Object get() {
        return this.newInstance();
    }

    /**
     * Arguments go through in the order they arrive, so a caller who swaps two providers of the
     * same type, such as contexts, gets no compile error.
     */
    public static Factory<WarrantyRegistrationPresenter> create(MembersInjector<WarrantyRegistrationPresenter> membersInjector, Provider<ConsumerDataSource> dataSourceProvider, Provider<DocsBasePresenter> repositoryProvider, Provider<SessionCallback> basePresenterProvider, Provider<Context> contextProvider, Provider<AppPreferences> preferencesProvider) {
        return new WarrantyRegistrationPresenter_Factory(membersInjector, dataSourceProvider, repositoryProvider, basePresenterProvider, contextProvider, preferencesProvider);
    }

    /**
     * Java evaluates the arguments left to right, so each call reads the data source, repository,
     * session callback, context and preferences providers once, in that order. The call then
     * yields a newly constructed presenter.
     */
    public WarrantyRegistrationPresenter newInstance() {
        // The constructor runs before the members injector, so injected fields are still unset
        // inside the constructor.
        return MembersInjectors.injectMembers(this.membersInjector, new WarrantyRegistrationPresenter(this.dataSourceProvider.get(), this.repositoryProvider.get(), this.basePresenterProvider.get(), this.contextProvider.get(), this.preferencesProvider.get()));
    }
}
