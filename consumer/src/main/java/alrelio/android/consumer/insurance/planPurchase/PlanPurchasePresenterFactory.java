/*
 * Builds PlanPurchasePresenter instances in two steps. First the five constructor arguments are
 * pulled from their providers, then the held MembersInjector fills the fields the presenter takes
 * by injection. The presenter casts its SessionCallback to PlanPurchaseView, so callbackProvider
 * must supply an object that implements that view, or get() throws ClassCastException during
 * construction.
 */
package alrelio.android.consumer.insurance.planPurchase;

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
 * Each get() builds a new presenter: constructor arguments come from the providers, then the
 * remaining members are injected.
 */
public final class PlanPurchasePresenterFactory implements Factory<PlanPurchasePresenter> {
    /**
     * Applied to every new presenter after construction, and the only step that sets fields the
     * constructor leaves alone.
     */
    private final MembersInjector<PlanPurchasePresenter> membersInjector;

    private final Provider<ConsumerDataSource> dataSourceProvider;

    private final Provider<DocsBasePresenter> docsPresenterProvider;

    /**
     * Its value reaches the presenter as its view and must implement PlanPurchaseView.
     */
    private final Provider<SessionCallback> callbackProvider;

    private final Provider<Context> contextProvider;

    private final Provider<CleverTapTracker> trackerProvider;

    public PlanPurchasePresenterFactory(MembersInjector<PlanPurchasePresenter> membersInjector, Provider<ConsumerDataSource> dataSourceProvider, Provider<DocsBasePresenter> docsPresenterProvider, Provider<SessionCallback> callbackProvider, Provider<Context> contextProvider, Provider<CleverTapTracker> trackerProvider) {
        // These null checks are asserts and run only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert dataSourceProvider != null;
        this.dataSourceProvider = dataSourceProvider;
        assert docsPresenterProvider != null;
        this.docsPresenterProvider = docsPresenterProvider;
        assert callbackProvider != null;
        this.callbackProvider = callbackProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert trackerProvider != null;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public PlanPurchasePresenter get() {
        // Each provider is read once per get(), in constructor parameter order. If any of them
        // throws, the exception escapes before a presenter exists.
        PlanPurchasePresenter instance = new PlanPurchasePresenter(dataSourceProvider.get(), docsPresenterProvider.get(), callbackProvider.get(), contextProvider.get(), trackerProvider.get());
        // Member injection runs after construction, so injected fields are still unset inside the
        // constructor.
        MembersInjectors.injectMembers(membersInjector, instance);
        return instance;
    }

    /**
     * Creates a factory for {@link PlanPurchasePresenter}.
     */
    public static Factory<PlanPurchasePresenter> create(MembersInjector<PlanPurchasePresenter> membersInjector, Provider<ConsumerDataSource> dataSourceProvider, Provider<DocsBasePresenter> docsPresenterProvider, Provider<SessionCallback> callbackProvider, Provider<Context> contextProvider, Provider<CleverTapTracker> trackerProvider) {
        // Same as calling the constructor, returned as the Factory interface type.
        return new PlanPurchasePresenterFactory(membersInjector, dataSourceProvider, docsPresenterProvider, callbackProvider, contextProvider, trackerProvider);
    }
}
