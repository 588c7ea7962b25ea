/*
 * Dagger factory that builds a DiagnosisHistoryPresenter. get() asks each provider for a value,
 * passes them to the presenter's constructor, then runs the members injector on the new instance
 * so its injected fields are filled after construction. Each get() call makes a new presenter.
 */
package alrelio.android.consumer.diagnosis;

import android.content.Context;

import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class DiagnosisHistoryPresenterFactory implements Factory<DiagnosisHistoryPresenter> {
    private final Provider<ConsumerDataSource> dataSourceProvider;
    private final Provider<DocsBasePresenter> dataProvider;
    private final Provider<Context> contextProvider;
    private final MembersInjector<DiagnosisHistoryPresenter> presenterProvider;
    private final Provider<SessionCallback> viewProvider;

    public DiagnosisHistoryPresenterFactory(MembersInjector<DiagnosisHistoryPresenter> membersInjector, Provider<ConsumerDataSource> dataSourceProvider, Provider<DocsBasePresenter> dataProvider, Provider<SessionCallback> viewProvider, Provider<Context> contextProvider) {
        // These asserts run only when assertions are enabled; otherwise a null provider is stored
        // and fails later in get().
        assert membersInjector != null;
        this.presenterProvider = membersInjector;
        assert dataSourceProvider != null;
        this.dataSourceProvider = dataSourceProvider;
        assert dataProvider != null;
        this.dataProvider = dataProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public DiagnosisHistoryPresenter get() {
        MembersInjector<DiagnosisHistoryPresenter> membersInjector = this.presenterProvider;
        DiagnosisHistoryPresenter diagnosisHistoryPresenter = new DiagnosisHistoryPresenter(this.dataSourceProvider.get(), this.dataProvider.get(), this.viewProvider.get(), this.contextProvider.get());
        // Member injection has to follow construction, because it writes into the already built
        // object.
        MembersInjectors.injectMembers(membersInjector, diagnosisHistoryPresenter);
        return diagnosisHistoryPresenter;
    }

    /**
     * Static entry point that wraps the constructor and takes the same five arguments in the same
     * order.
     */
    public static Factory<DiagnosisHistoryPresenter> create(MembersInjector<DiagnosisHistoryPresenter> membersInjector, Provider<ConsumerDataSource> dataSourceProvider, Provider<DocsBasePresenter> dataProvider, Provider<SessionCallback> viewProvider, Provider<Context> contextProvider) {
        return new DiagnosisHistoryPresenterFactory(membersInjector, dataSourceProvider, dataProvider, viewProvider, contextProvider);
    }
}
