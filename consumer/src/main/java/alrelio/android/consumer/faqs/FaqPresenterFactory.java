/*
 * Builds FaqPresenter instances for Dagger from five providers. Each call to get pulls a fresh
 * value from every provider, constructs a new presenter with them, and then applies the members
 * injector to the new presenter. The presenter's constructor casts the view callback to FaqView,
 * so viewProvider must supply a FaqView. create is a static shortcut to the constructor.
 */
package alrelio.android.consumer.faqs;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import app.base.presenter.DocsBasePresenter;
import app.session.presenter.SessionCallback;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class FaqPresenterFactory implements Factory<FaqPresenter> {
    private final MembersInjector<FaqPresenter> membersInjector;
    private final Provider<ConsumerDataSource> dataRepositoryProvider;
    private final Provider<DocsBasePresenter> interactorProvider;
    private final Provider<SessionCallback> viewProvider;
    private final Provider<Context> contextProvider;

    public FaqPresenterFactory(MembersInjector<FaqPresenter> membersInjector, Provider<ConsumerDataSource> dataRepositoryProvider, Provider<DocsBasePresenter> interactorProvider, Provider<SessionCallback> viewProvider, Provider<Context> contextProvider) {
        // These null checks run only when the JVM has assertions enabled; otherwise null providers
        // are stored and fail later in get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert dataRepositoryProvider != null;
        this.dataRepositoryProvider = dataRepositoryProvider;
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public FaqPresenter get() {
        // A new presenter is created on every call, so nothing here caches or shares instances.
        return MembersInjectors.injectMembers(
                        this.membersInjector,
                        new FaqPresenter(
                                this.dataRepositoryProvider.get(),
                                this.interactorProvider.get(),
                                this.viewProvider.get(),
                                this.contextProvider.get()));
    }

    public static Factory<FaqPresenter> create(MembersInjector<FaqPresenter> membersInjector, Provider<ConsumerDataSource> dataRepositoryProvider, Provider<DocsBasePresenter> interactorProvider, Provider<SessionCallback> viewProvider, Provider<Context> contextProvider) {
        return new FaqPresenterFactory(membersInjector, dataRepositoryProvider, interactorProvider, viewProvider, contextProvider);
    }
}
