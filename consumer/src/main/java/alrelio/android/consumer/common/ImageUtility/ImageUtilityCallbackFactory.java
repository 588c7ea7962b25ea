/*
 * Builds ImageUtilityCallback instances for dependency injection in the same two steps as
 * DocumentPresenterFactory: four providers feed the constructor, then the members injector fills
 * the new instance. Unlike that factory it takes no analytics tracker, and create only forwards
 * its arguments to the constructor.
 */
package alrelio.android.consumer.common.ImageUtility;

import android.content.Context;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import app.base.presenter.DocsBasePresenter;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.source.ConsumerDataSource;

/**
 * Builds a new ImageUtilityCallback on every get(), with no caching.
 */
public final class ImageUtilityCallbackFactory implements Factory<ImageUtilityCallback> {
    /**
     * Used only in get(), on each new instance.
     */
    private final MembersInjector<ImageUtilityCallback> membersInjector;
    /**
     * Supplies the ConsumerDataSource handed to the superclass constructor.
     */
    private final Provider<ConsumerDataSource> dataSource;
    private final Provider<DocsBasePresenter> repository;
    /**
     * Any SessionCallback works here: ImageUtilityCallback passes it to its superclass without a
     * cast, unlike DocumentPresenter, which needs a DocumentView.
     */
    private final Provider<SessionCallback> listener;
    private final Provider<Context> context;

    public ImageUtilityCallbackFactory(
            MembersInjector<ImageUtilityCallback> membersInjector,
            Provider<ConsumerDataSource> dataSourceProvider,
            Provider<DocsBasePresenter> repositoryProvider,
            Provider<SessionCallback> listenerProvider,
            Provider<Context> contextProvider) {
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
    }

    @Override
    public ImageUtilityCallback get() {
        // Providers are read in constructor-argument order.
        ImageUtilityCallback instance = new ImageUtilityCallback(dataSource.get(), repository.get(), listener.get(), context.get());
        // Member injection runs after the constructor, so injected fields are still unset while
        // the constructor runs.
        MembersInjectors.injectMembers(membersInjector, instance);
        // The caller gets the instance only after member injection has finished.
        return instance;
    }

    public static Factory<ImageUtilityCallback> create(
            MembersInjector<ImageUtilityCallback> membersInjector,
            Provider<ConsumerDataSource> dataSourceProvider,
            Provider<DocsBasePresenter> repositoryProvider,
            Provider<SessionCallback> listenerProvider,
            Provider<Context> contextProvider) {
        // Returns the Factory interface type, so callers never depend on this concrete class.
        return new ImageUtilityCallbackFactory(membersInjector, dataSourceProvider, repositoryProvider, listenerProvider, contextProvider);
    }
}
