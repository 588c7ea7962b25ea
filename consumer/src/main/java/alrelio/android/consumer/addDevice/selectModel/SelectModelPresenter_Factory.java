/*
 * Dagger factory that creates SelectModelPresenter instances from six providers. Each get() pulls
 * a fresh value from every provider and calls the package-private constructor. It then applies
 * member injection, so injected fields are set only after the constructor has run. Nothing is
 * cached, so each call returns a distinct presenter.
 */
package alrelio.android.consumer.addDevice.selectModel;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

/**
 * Builds a new SelectModelPresenter on every get() from the providers held here, then runs member
 * injection on it.
 */
public final class SelectModelPresenter_Factory implements Factory<SelectModelPresenter> {
    private final dagger.MembersInjector<SelectModelPresenter> membersInjector;
    private final Provider<ConsumerDataSource> dataSourceProvider;
    private final Provider<DocsBasePresenter> interactorProvider;
    private final Provider<SessionCallback> viewProvider;
    private final Provider<Context> contextProvider;
    private final Provider<CleverTapTracker> commonProvider;

    public SelectModelPresenter_Factory(dagger.MembersInjector<SelectModelPresenter> membersInjector, Provider<ConsumerDataSource> dataSourceProvider, Provider<DocsBasePresenter> interactorProvider, Provider<SessionCallback> viewProvider, Provider<Context> contextProvider, Provider<CleverTapTracker> commonProvider) {
        // These null checks run only when Java assertions are enabled; otherwise each provider is
        // stored as given.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert dataSourceProvider != null;
        this.dataSourceProvider = dataSourceProvider;
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert commonProvider != null;
        this.commonProvider = commonProvider;
    }

    @Override
    public SelectModelPresenter get() {
        // Providers are read in constructor argument order: data source, interactor, view,
        // context, tracker.
        SelectModelPresenter presenter = new SelectModelPresenter(dataSourceProvider.get(), interactorProvider.get(), viewProvider.get(), contextProvider.get(), commonProvider.get());
        // Fields the presenter gets by member injection are not yet set inside its constructor.
        MembersInjectors.injectMembers(membersInjector, presenter);
        return presenter;
    }

    /**
     * Static entry point with the same effect as calling the constructor.
     */
    public static Factory<SelectModelPresenter> create(dagger.MembersInjector<SelectModelPresenter> membersInjector, Provider<ConsumerDataSource> dataSourceProvider, Provider<DocsBasePresenter> interactorProvider, Provider<SessionCallback> viewProvider, Provider<Context> contextProvider, Provider<CleverTapTracker> commonProvider) {
        return new SelectModelPresenter_Factory(membersInjector, dataSourceProvider, interactorProvider, viewProvider, contextProvider, commonProvider);
    }
}
