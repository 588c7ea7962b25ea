/*
 * Dagger Factory that builds a new InvoicePresenter on each get call. It fetches the data source,
 * DocsBasePresenter, SessionCallback and Context from their providers and passes them to the
 * package-private constructor. It then runs the members injector on the new instance before
 * returning it. The static create takes the same five arguments.
 */
package alrelio.android.consumer.payment.invoice;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class InvoicePresenter_Factory implements Factory<InvoicePresenter> {
    /**
     * Applied after construction, so any field it injects is still unset while the
     * InvoicePresenter constructor runs.
     */
    private final MembersInjector<InvoicePresenter> membersInjector;
    private final Provider<ConsumerDataSource> dataSourceProvider;
    private final Provider<DocsBasePresenter> repositoryProvider;
    /**
     * Supplies the presenter's view; the value must also be an InvoiceView, because the presenter
     * constructor casts it.
     */
    private final Provider<SessionCallback> serviceProvider;
    private final Provider<Context> contextProvider;

    public InvoicePresenter_Factory(MembersInjector<InvoicePresenter> membersInjector,
                                    Provider<ConsumerDataSource> dataSourceProvider,
                                    Provider<DocsBasePresenter> repositoryProvider,
                                    Provider<SessionCallback> serviceProvider,
                                    Provider<Context> contextProvider) {
        // Checked only when assertions are enabled; otherwise a null provider fails later, inside
        // get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert dataSourceProvider != null;
        this.dataSourceProvider = dataSourceProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public InvoicePresenter get() {
        // Nothing is cached here: two get calls build two separate presenters, each with
        // dependencies fetched from the providers again.
        return MembersInjectors.injectMembers(
                        membersInjector,
                        new InvoicePresenter(
                                dataSourceProvider.get(),
                                repositoryProvider.get(),
                                serviceProvider.get(),
                                contextProvider.get()));
    }

    public static Factory<InvoicePresenter> create(MembersInjector<InvoicePresenter> membersInjector,
                                                   Provider<ConsumerDataSource> dataSourceProvider,
                                                   Provider<DocsBasePresenter> repositoryProvider,
                                                   Provider<SessionCallback> serviceProvider,
                                                   Provider<Context> contextProvider) {
        return new InvoicePresenter_Factory(
                membersInjector, dataSourceProvider, repositoryProvider, serviceProvider, contextProvider);
    }
}
