/*
 * Callback contract for web-service calls: success, failure and error each receive a from string
 * and an extras map, together with either the AlrelioResponse or the thrown error; session expiry
 * and subscriber cleanup have their own methods.
 */
package app.network;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import alrelio.android.consumer.webservice.model.AlrelioResponse;

public interface ServiceCallback {

    void onSuccess(String from, AlrelioResponse response, HashMap<String, Object> extras);

    void onFailure(String from, AlrelioResponse response, HashMap<String, Object> extras);

    void onError(String from, Throwable e, HashMap<String, Object> extras);

    void onSessionExpired();

    void deleteSubscriberOnComplete(String from, Disposable

            d);
}
