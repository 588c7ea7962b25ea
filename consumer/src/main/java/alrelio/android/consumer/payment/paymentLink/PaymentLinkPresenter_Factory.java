/*
 * Creates PaymentLinkPresenter instances for the dependency graph. get() pulls a data source, a
 * service, a session callback and a context from their providers and passes them to the
 * package-private constructor. The members injector then fills any injected fields on the new
 * presenter. The session callback provider must yield an object that is also a PaymentLinkView,
 * because the presenter constructor casts it to one.
 */
package alrelio.android.consumer.payment.paymentLink;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.data.source.ConsumerDataSource;

/**
 * Builds a new PaymentLinkPresenter on every get(). Nothing is cached here.
 */
public final class PaymentLinkPresenter_Factory implements Factory<PaymentLinkPresenter> {
    private final MembersInjector<PaymentLinkPresenter> membersInjector;

    private final Provider<ConsumerDataSource> dataSourceProvider;

    private final Provider<DocsBasePresenter> serviceProvider;

    /**
     * Despite its name, this provider is typed SessionCallback. Its value becomes both the
     * presenter's session and, after the cast, its view.
     */
    private final Provider<SessionCallback> viewProvider;

    private final Provider<Context> contextProvider;

    /**
     * Every provider must be non-null. These asserts run only when Java assertions are enabled.
     */
    public PaymentLinkPresenter_Factory(
            MembersInjector<PaymentLinkPresenter> membersInjector,
            Provider<ConsumerDataSource> dataSourceProvider,
            Provider<DocsBasePresenter> serviceProvider,
            Provider<SessionCallback> viewProvider,
            Provider<Context> contextProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert dataSourceProvider != null;
        this.dataSourceProvider = dataSourceProvider;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public PaymentLinkPresenter get() {
        // The arguments must follow the constructor's order: data source, service, session
        // callback, then context.
        PaymentLinkPresenter presenter = new PaymentLinkPresenter(
                dataSourceProvider.get(), serviceProvider.get(), viewProvider.get(), contextProvider.get());
        // Field injection happens only after construction, so injected fields are not yet set
        // while the constructor body runs.
        MembersInjectors.injectMembers(membersInjector, presenter);
        return presenter;
    }

    /**
     * Static creation method, equivalent to calling the constructor.
     */
    public static Factory<PaymentLinkPresenter> create(
            MembersInjector<PaymentLinkPresenter> membersInjector,
            Provider<ConsumerDataSource> dataSourceProvider,
            Provider<DocsBasePresenter> serviceProvider,
            Provider<SessionCallback> viewProvider,
            Provider<Context> contextProvider) {
        return new PaymentLinkPresenter_Factory(
                membersInjector, dataSourceProvider, serviceProvider, viewProvider, contextProvider);
    }
}
