/*
 * Base for presenters that fetch the app configuration and react to session expiry. loadAppConfig
 * sends the request through RequestBuilder and keeps its Disposable in subscriptions; on a
 * successful response with data it stores the config, posts it on the event bus and then updates
 * the current country on the repository's scheduler. Errors are only logged, and an expired
 * session resets and then closes the SessionCallback. Call dispose() when the owner goes away so
 * that any request still tracked is cancelled.
 */
package app.session.presenter;

import android.content.Context;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import app.network.ServiceCallback;
import app.base.presenter.DocsBasePresenter;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.util.RxEventBus;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public abstract class BaseAppConfigPresenter implements ServiceCallback {

    protected ConsumerDataSource dataSource;

    protected DocsBasePresenter configRepository;

    /**
     * Tracks in-flight requests; deleteSubscriberOnComplete removes finished ones so the set does
     * not keep growing with each load.
     */
    protected final CompositeDisposable subscriptions;

    protected final SessionCallback callback;

    protected final Context context;
    protected CleverTapTracker appInfo;

    /**
     * This constructor leaves appInfo null; the overload further down also sets it.
     */
    public BaseAppConfigPresenter(ConsumerDataSource consumerDataSource, DocsBasePresenter configRepository, SessionCallback callback, Context context) {
        this.dataSource = consumerDataSource;
        this.configRepository = configRepository;
        this.subscriptions = new CompositeDisposable();
        this.callback = callback;
        this.context = context;
    }

    /**
     * After dispose, a CompositeDisposable disposes anything added to it later, so a loadAppConfig
     * call made after this is cancelled at once.
     */
    public void dispose() {
        subscriptions.dispose();
    }

    public void loadAppConfig() {
        subscriptions.add(
                RequestBuilder.build("getAppConfig", dataSource.getAppConfig(),
                        configRepository, new RequestBuilder.Callback() {
                            @Override
                            public void onSuccess(String id, AlrelioResponse alrelioResponse, HashMap<String, Object> map) {
                                // All three checks must pass; a failed or empty response leaves
                                // the stored config and the country unchanged and posts nothing.
                                if (alrelioResponse != null && alrelioResponse.isSuccess()
                                        && alrelioResponse.getData() != null) {
                                    // Stored before the checkVersion event is posted and before
                                    // the country update starts, so the stored config is already
                                    // replaced when those run.
                                    Hawk.put("appConfig", alrelioResponse.getData());

                                    RxEventBus.post("checkVersion",
                                            alrelioResponse.getData());

                                    // Runs the country update on configRepository's scheduler
                                    // rather than on the thread that delivered the response; the
                                    // Flowable emits true once, which is then logged.
                                    Flowable
                                            .fromCallable(() -> {
                                                AppConfigHelper.setCountryByRegion(AppConfigHelper
                                                        .getCountryCodeOrLocale(false), false);
                                                return true;
                                            })
                                            .subscribeOn(configRepository.getScheduler())
                                            .subscribe((result) -> logCountryUpdated(result));
                                }
                            }
                        }
                )
        );
    }

    /**
     * Declared to throw Exception so it fits the RxJava Consumer it is passed as; the value it
     * receives is always true.
     */
    private static void logCountryUpdated(Boolean aBoolean) throws Exception {
        Logger.i("Current Country Updated");
    }

    @Override
    public void deleteSubscriberOnComplete(String id, Disposable disposable) {
        // delete only removes the disposable from the set, without disposing it.
        subscriptions.delete(disposable);
    }

    @Override
    public void onError(String id, Throwable e, HashMap<String, Object> data) {
        // Failures are only logged at debug level with the request id and the exception message;
        // no state changes and no retry follows.
        Logger.d(id, "onNext: Failed -- " + id + " : "
                + e.getMessage());
    }

    @Override
    public void onSessionExpired() {
        // With no callback, a session expiry is ignored; otherwise reset runs before close.
        if (this.callback != null) {
            this.callback.reset();
            this.callback.close();
        }
    }

    /**
     * Same as the first constructor, but it also stores the CleverTapTracker.
     */
    public BaseAppConfigPresenter(ConsumerDataSource consumerDataSource, DocsBasePresenter configRepository, SessionCallback callback, Context context,
                                  CleverTapTracker appInfo) {
        this.dataSource = consumerDataSource;
        this.configRepository = configRepository;
        this.subscriptions = new CompositeDisposable();
        this.callback = callback;
        this.context = context;
        this.appInfo = appInfo;

    }

}
