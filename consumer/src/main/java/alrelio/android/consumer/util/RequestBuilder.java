package alrelio.android.consumer.util;

import java.util.HashMap;

import app.base.presenter.DocsBasePresenter;
import app.network.ServiceCallback;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subscribers.DisposableSubscriber;

import retrofit2.HttpException;

import alrelio.android.consumer.webservice.model.AlrelioResponse;

/**
 * Runs a back-end request on the io scheduler and reports its result, under the request's tag,
 * to the callback on the main thread: a successful response goes to onSuccess, any other to
 * onFailure, a refused session (HTTP 401) to onSessionExpired and other errors to onError. The
 * extras given come back with every callback. A finished request is removed from the given
 * disposables and handed to deleteSubscriberOnComplete.
 */
public final class RequestBuilder {

    private RequestBuilder() {
    }

    public static Disposable build(String tag, Flowable<? extends AlrelioResponse> request,
                                   DocsBasePresenter schedulers, ServiceCallback callback) {
        return build(tag, request, schedulers, callback, null, null);
    }

    public static Disposable build(String tag, Flowable<? extends AlrelioResponse> request,
                                   DocsBasePresenter schedulers, ServiceCallback callback,
                                   HashMap<String, Object> extras) {
        return build(tag, request, schedulers, callback, extras, null);
    }

    public static Disposable build(String tag, Flowable<? extends AlrelioResponse> request,
                                   DocsBasePresenter schedulers, ServiceCallback callback,
                                   CompositeDisposable disposables) {
        return build(tag, request, schedulers, callback, null, disposables);
    }

    public static Disposable build(String tag, Flowable<? extends AlrelioResponse> request,
                                   DocsBasePresenter schedulers, final ServiceCallback callback,
                                   HashMap<String, Object> extras, final CompositeDisposable disposables) {
        final HashMap<String, Object> data = extras != null ? extras : new HashMap<>();
        return request.subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribeWith(new DisposableSubscriber<AlrelioResponse>() {
                    @Override
                    public void onNext(AlrelioResponse response) {
                        if (response != null && response.isSuccess()) {
                            callback.onSuccess(tag, response, data);
                        } else {
                            callback.onFailure(tag, response, data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (disposables != null) {
                            disposables.delete(this);
                        }
                        callback.deleteSubscriberOnComplete(tag, this);
                        if (e instanceof HttpException && ((HttpException) e).code() == 401) {
                            callback.onSessionExpired();
                        } else {
                            callback.onError(tag, e, data);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (disposables != null) {
                            disposables.delete(this);
                        }
                        callback.deleteSubscriberOnComplete(tag, this);
                    }
                });
    }

    /**
     * A callback that only needs some of the results: the others are ignored.
     */
    public abstract static class Callback implements ServiceCallback {

        @Override
        public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> extras) {
        }

        @Override
        public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> extras) {
        }

        @Override
        public void onError(String tag, Throwable e, HashMap<String, Object> extras) {
        }

        @Override
        public void onSessionExpired() {
        }

        @Override
        public void deleteSubscriberOnComplete(String tag, Disposable disposable) {
        }
    }
}
