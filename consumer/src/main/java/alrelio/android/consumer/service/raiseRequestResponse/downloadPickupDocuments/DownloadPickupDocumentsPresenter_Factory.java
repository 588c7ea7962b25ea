/*
 * Builds DownloadPickupDocumentsPresenter instances for Dagger. get() reads the four constructor
 * providers, calls the package-private presenter constructor, and then lets the members injector
 * fill any further injected fields. The constructor and create() only store providers, so nothing
 * is built until get() runs. The value from the view provider is passed as the presenter's session
 * argument, which the presenter also casts to its view type.
 */
package alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments;

import android.content.Context;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import app.base.presenter.DocsBasePresenter;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.source.ConsumerDataSource;

/**
 * Builds a new presenter on every get(); nothing is cached here.
 */
public final class DownloadPickupDocumentsPresenter_Factory implements Factory<DownloadPickupDocumentsPresenter> {
    /**
     * Applied to each new presenter after its constructor returns.
     */
    private final MembersInjector<DownloadPickupDocumentsPresenter> membersInjector;

    private final Provider<ConsumerDataSource> dataSource;

    /**
     * Named scheduler here, but its value is passed as the presenter's DocsBasePresenter apiHelper
     * argument.
     */
    private final Provider<DocsBasePresenter> scheduler;

    /**
     * Must supply an object that implements DownloadPickupDocumentsView, because the presenter
     * casts it in its constructor.
     */
    private final Provider<SessionCallback> view;

    /**
     * Its value is the context the presenter uses to look up its error message strings.
     */
    private final Provider<Context> context;

    public DownloadPickupDocumentsPresenter_Factory(MembersInjector<DownloadPickupDocumentsPresenter> membersInjector,
                                                    Provider<ConsumerDataSource> dataSource,
                                                    Provider<DocsBasePresenter> scheduler,
                                                    Provider<SessionCallback> view,
                                                    Provider<Context> context) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert dataSource != null;
        this.dataSource = dataSource;
        assert scheduler != null;
        this.scheduler = scheduler;
        assert view != null;
        this.view = view;
        assert context != null;
        this.context = context;
    }

    /**
     * Delegates to the public createPresenter, so calling either one gives the same kind of fresh
     * instance.
     */
    @Override
    public DownloadPickupDocumentsPresenter get() {
        return createPresenter();
    }

    public DownloadPickupDocumentsPresenter createPresenter() {
        // Providers are read in constructor-argument order: data source, scheduler, view, then
        // context. They are read again on every call.
        DownloadPickupDocumentsPresenter presenter = new DownloadPickupDocumentsPresenter(dataSource.get(),
                scheduler.get(),
                view.get(),
                context.get());
        // Fields are injected only after the constructor returns, so the constructor cannot rely
        // on them.
        MembersInjectors.injectMembers(membersInjector, presenter);
        return presenter;
    }

    /**
     * Only wraps the constructor, so the argument order must match it exactly.
     */
    public static Factory<DownloadPickupDocumentsPresenter> create(MembersInjector<DownloadPickupDocumentsPresenter> membersInjector,
                                                                   Provider<ConsumerDataSource> dataSource,
                                                                   Provider<DocsBasePresenter> scheduler,
                                                                   Provider<SessionCallback> view,
                                                                   Provider<Context> context) {
        return new DownloadPickupDocumentsPresenter_Factory(membersInjector,
                dataSource,
                scheduler,
                view,
                context);
    }
}
