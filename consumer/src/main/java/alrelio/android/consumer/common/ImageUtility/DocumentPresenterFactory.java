/*
 * Builds DocumentPresenter instances for dependency injection. get() reads five providers for the
 * constructor arguments and then runs the members injector on the result. The static create method
 * only forwards its arguments, in the same order, to the constructor.
 */
package alrelio.android.consumer.common.ImageUtility;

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
 * Builds a new DocumentPresenter on every get(), with no caching.
 */
public final class DocumentPresenterFactory implements Factory<DocumentPresenter> {
    /**
     * Used only in get(), after the constructor has run.
     */
    private final MembersInjector<DocumentPresenter> membersInjector;
    private final Provider<ConsumerDataSource> dataSource;
    /**
     * Supplies the DocsBasePresenter that the presenter later hands to RequestBuilder as
     * configRepository.
     */
    private final Provider<DocsBasePresenter> repository;
    private final Provider<SessionCallback> listener;
    private final Provider<Context> context;
    /**
     * Supplies the CleverTapTracker that becomes the presenter's appInfo, which logs the delete
     * analytics events.
     */
    private final Provider<CleverTapTracker> session;

    public DocumentPresenterFactory(
            MembersInjector<DocumentPresenter> membersInjector,
            Provider<ConsumerDataSource> dataSourceProvider,
            Provider<DocsBasePresenter> repositoryProvider,
            Provider<SessionCallback> listenerProvider,
            Provider<Context> contextProvider,
            Provider<CleverTapTracker> sessionProvider) {
        // These checks only run when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert dataSourceProvider != null;
        this.dataSource = dataSourceProvider;
        assert repositoryProvider != null;
        this.repository = repositoryProvider;
        assert listenerProvider != null;
        this.listener = listenerProvider;
        assert contextProvider != null;
        this.context = contextProvider;
        assert sessionProvider != null;
        this.session = sessionProvider;
    }

    /**
     * Each call reads every provider again, so two calls give two presenters that share
     * dependencies only if the providers return shared objects.
     */
    @Override
    public DocumentPresenter get() {
        // The listener provider must supply a DocumentView, because the constructor casts to it.
        DocumentPresenter instance =
                new DocumentPresenter(
                        dataSource.get(), repository.get(), listener.get(), context.get(), session.get());
        // Member injection runs only after the constructor has returned.
        MembersInjectors.injectMembers(membersInjector, instance);
        return instance;
    }

    public static Factory<DocumentPresenter> create(
            MembersInjector<DocumentPresenter> membersInjector,
            Provider<ConsumerDataSource> dataSourceProvider,
            Provider<DocsBasePresenter> repositoryProvider,
            Provider<SessionCallback> listenerProvider,
            Provider<Context> contextProvider,
            Provider<CleverTapTracker> sessionProvider) {
        // Returns the Factory interface type, so callers never depend on this concrete class.
        return new DocumentPresenterFactory(
                membersInjector,
                dataSourceProvider,
                repositoryProvider,
                listenerProvider,
                contextProvider,
                sessionProvider);
    }
}
