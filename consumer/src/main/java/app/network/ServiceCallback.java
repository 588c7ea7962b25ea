package app.network;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import alrelio.android.consumer.webservice.model.AlrelioResponse;

/**
 * Receives the outcome of a service call; every method except onSessionExpired is also passed the
 * caller's from value.
 */
public interface ServiceCallback {

    void onSuccess(String from, AlrelioResponse response, HashMap<String, Object> enableDebugLog);

    void onFailure(String from, AlrelioResponse response, HashMap<String, Object> enableDebugLog);

    void onError(String from, Throwable response, HashMap<String, Object> enableDebugLog);

    void onSessionExpired();

    void deleteSubscriberOnComplete(String from, Disposable

            d);
}
