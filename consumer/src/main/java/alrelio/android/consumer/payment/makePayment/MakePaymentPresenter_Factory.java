/*
 * Supplies new MakePaymentPresenter instances. Each get() reads the six constructor providers,
 * builds the presenter, and then hands it to a separately supplied members injector. The static
 * create() method only calls the constructor. The SessionCallback provider must yield a
 * MakePaymentView, because the presenter casts its view argument during construction.
 */
package alrelio.android.consumer.payment.makePayment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;
import app.preferences.AppPreferences;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

/**
 * Builds MakePaymentPresenter from its providers and then runs members injection on it. Every
 * get() creates a new presenter.
 */
public final class MakePaymentPresenter_Factory implements Factory<MakePaymentPresenter> {
    /**
     * This is applied to each presenter after construction. It is a separate argument and is not
     * derived from the providers below.
     */
    private final dagger.MembersInjector<MakePaymentPresenter> membersInjector;

    private final Provider<ConsumerDataSource> dataSourceProvider;

    /**
     * Despite its name, this supplies the DocsBasePresenter that becomes the presenter's
     * configRepository. The presenter takes its io() and ui() schedulers from that object.
     */
    private final Provider<DocsBasePresenter> servicesProvider;

    /**
     * This supplies the presenter's view. Because it is read on every get(), each presenter gets
     * whatever this provider returns at that moment.
     */
    private final Provider<SessionCallback> eventProvider;

    private final Provider<Context> contextProvider;

    /**
     * This supplies the tracker that the presenter uses for charged events and consumer profile
     * pushes.
     */
    private final Provider<CleverTapTracker> commonProvider;

    /**
     * This becomes the presenter's consumerSession, whose consumer id goes into each request built
     * by buildPaymentParams.
     */
    private final Provider<AppPreferences> sessionProvider;

    public MakePaymentPresenter_Factory(
            dagger.MembersInjector<MakePaymentPresenter> membersInjector,
            Provider<ConsumerDataSource> dataSourceProvider,
            Provider<DocsBasePresenter> servicesProvider,
            Provider<SessionCallback> eventProvider,
            Provider<Context> contextProvider,
            Provider<CleverTapTracker> commonProvider,
            Provider<AppPreferences> sessionProvider) {
        // These checks run only with assertions enabled; otherwise a null provider fails later, at
        // get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert dataSourceProvider != null;
        this.dataSourceProvider = dataSourceProvider;
        assert servicesProvider != null;
        this.servicesProvider = servicesProvider;
        assert eventProvider != null;
        this.eventProvider = eventProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert commonProvider != null;
        this.commonProvider = commonProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public MakePaymentPresenter get() {
        // Each provider is read on every call, in the order of the constructor's parameters.
        MakePaymentPresenter presenter =
                new MakePaymentPresenter(
                        dataSourceProvider.get(),
                        servicesProvider.get(),
                        eventProvider.get(),
                        contextProvider.get(),
                        commonProvider.get(),
                        sessionProvider.get());
        // Members injection runs after the constructor returns, so injected fields are not yet set
        // while it runs.
        MembersInjectors.injectMembers(membersInjector, presenter);
        // Calling get() twice yields two presenters with separate poll counters and separate
        // subscriptions.
        return presenter;
    }

    /**
     * Returns a new factory holding the same seven arguments. No caching or scoping is added here.
     */
    public static Factory<MakePaymentPresenter> create(
            dagger.MembersInjector<MakePaymentPresenter> membersInjector,
            Provider<ConsumerDataSource> dataSourceProvider,
            Provider<DocsBasePresenter> servicesProvider,
            Provider<SessionCallback> eventProvider,
            Provider<Context> contextProvider,
            Provider<CleverTapTracker> commonProvider,
            Provider<AppPreferences> sessionProvider) {
        return new MakePaymentPresenter_Factory(
                membersInjector,
                dataSourceProvider,
                servicesProvider,
                eventProvider,
                contextProvider,
                commonProvider,
                sessionProvider);
    }
}
