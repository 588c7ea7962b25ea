package app.session.presenter;

import android.content.Context;

import c.f.a.g_2;
import c.f.b.e_2;

import f.a.f_2;
import f.a.w.a_2;
import f.a.w.b_2;

import java.util.HashMap;

import app.network.ServiceCallback;
import app.sdk.core.session.common.DocsBasePresenter;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.util.RxEventBus;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

/**
 * Loads the app configuration and reacts to session expiry; subclasses share the subscription
 * container and callback.
 */
public abstract class BaseAppConfigPresenter implements ServiceCallback {

    protected ConsumerDataSource dataSource;

    protected DocsBasePresenter configRepository;

    protected final a_2 subscriptions;

    protected final SessionCallback callback;

    protected final Context context;
    protected CleverTapTracker appInfo;

    /**
     * This constructor leaves appInfo null; use the five-argument one when a tracker is needed.
     */
    public BaseAppConfigPresenter(ConsumerDataSource consumerDataSource, DocsBasePresenter configRepository, SessionCallback callback, Context context) {
        this.dataSource = consumerDataSource;
        this.configRepository = configRepository;
        this.subscriptions = new a_2();
        this.callback = callback;
        this.context = context;
    }

    public void dispose() {
        subscriptions.a();
    }

    public void loadAppConfig() {
        subscriptions.b(
                RequestBuilder.build("getAppConfig", dataSource.getAppConfig(),
                        configRepository, new RequestBuilder.Callback() {
                            @Override
                            public void onSuccess(String id, AlrelioResponse alrelioResponse, HashMap<String, Object> map) {
                                // Only a successful response carrying data is acted on; a failed
                                // or empty one is dropped here without calling back.
                                if (alrelioResponse != null && alrelioResponse.isSuccess()
                                        && alrelioResponse.getData() != null) {
                                    g_2.b("appConfig", alrelioResponse.getData());

                                    RxEventBus.post("checkVersion",
                                            alrelioResponse.getData());

                                    // The country update runs on the repository's scheduler; the
                                    // lambda always returns true, so logCountryUpdated sees true
                                    // whenever it runs.
                                    f_2
                                            .a(() -> {
                                                AppConfigHelper.setCountryByRegion(AppConfigHelper
                                                        .getCountryCodeOrLocale(false), false);
                                                return true;
                                            })
                                            .b(configRepository.getScheduler())
                                            .b((result) -> logCountryUpdated(result));
                                }
                            }
                        }
                )
        );
    }

    /**
     * The result value is ignored; only the fixed message is logged.
     */
    private static void logCountryUpdated(Boolean aBoolean) throws Exception {
        e_2.c("Current Country Updated", new Object[0]);
    }

    @Override
    public void deleteSubscriberOnComplete(String id, b_2 disposable) {
        subscriptions.a(disposable);
    }

    @Override
    public void onError(String id, Throwable e, HashMap<String, Object> data) {
        // The id appears both as tag and in the message; a null exception message prints as
        // "null".
        e_2.a(id, "onNext: Failed -- " + id + " : "
                + e.getMessage());
    }

    @Override
    public void onSessionExpired() {
        // Does nothing when no callback was given; otherwise reset comes before close.
        if (this.callback != null) {
            this.callback.reset();
            this.callback.close();
        }
    }

    public BaseAppConfigPresenter(ConsumerDataSource consumerDataSource, DocsBasePresenter configRepository, SessionCallback callback, Context context,
                                  CleverTapTracker appInfo) {
        this.dataSource = consumerDataSource;
        this.configRepository = configRepository;
        this.subscriptions = new a_2();
        this.callback = callback;
        this.context = context;
        this.appInfo = appInfo;

    }

}
