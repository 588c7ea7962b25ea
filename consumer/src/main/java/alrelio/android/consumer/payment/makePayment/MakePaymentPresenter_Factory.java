package alrelio.android.consumer.payment.makePayment;

import android.content.Context;

import d.c.b_2;
import d.c.c_2;

import g.a.a_2;

import app.session.presenter.SessionCallback;
import lib.app.core.mvp.common.DocsBasePresenter;
import lib.app.core.prefs.AppPreferences;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

/**
 * Builds MakePaymentPresenter from its providers and then runs members injection on it. Every
 * get() creates a new presenter.
 */
public final class MakePaymentPresenter_Factory implements b_2<MakePaymentPresenter> {
    private final d.b_2<MakePaymentPresenter> membersInjector;

    private final a_2<ConsumerDataSource> dataSourceProvider;

    private final a_2<DocsBasePresenter> servicesProvider;

    private final a_2<SessionCallback> eventProvider;

    private final a_2<Context> contextProvider;

    private final a_2<CleverTapTracker> commonProvider;

    private final a_2<AppPreferences> sessionProvider;

    public MakePaymentPresenter_Factory(
            d.b_2<MakePaymentPresenter> membersInjector,
            a_2<ConsumerDataSource> dataSourceProvider,
            a_2<DocsBasePresenter> servicesProvider,
            a_2<SessionCallback> eventProvider,
            a_2<Context> contextProvider,
            a_2<CleverTapTracker> commonProvider,
            a_2<AppPreferences> sessionProvider) {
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
        c_2.a(membersInjector, presenter);
        return presenter;
    }

    public static b_2<MakePaymentPresenter> create(
            d.b_2<MakePaymentPresenter> membersInjector,
            a_2<ConsumerDataSource> dataSourceProvider,
            a_2<DocsBasePresenter> servicesProvider,
            a_2<SessionCallback> eventProvider,
            a_2<Context> contextProvider,
            a_2<CleverTapTracker> commonProvider,
            a_2<AppPreferences> sessionProvider) {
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
