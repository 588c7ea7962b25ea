/*
 * Base Retrofit callback that routes each store response to onSuccess, to onUnauthorized for 401,
 * or to onError with the error body text for any other failure status. Transport failures and
 * exceptions raised while handling a response go to the optional ResponseListener. Subclasses
 * override only the hooks they need. Every path ends by calling
 * StoreClient.onSessionChanged(false).
 */
package com.zennolor.tracker.estore.service;

import android.util.Log;

import com.zennolor.tracker.endpoint.Endpoint;
import com.zennolor.tracker.service2.ResponseListener;
import com.zennolor.tracker.service2.ServiceRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class StoreCallback<T> implements Callback<T> {

    StoreClient store;
    /**
     * Null when the one-argument constructor is used; failures and exceptions then reach no
     * listener.
     */
    ResponseListener listener;

    public StoreCallback(StoreClient store) {
        this.store = store;
    }

    public StoreCallback(StoreClient store, ResponseListener listener) {
        this.store = store;
        this.listener = listener;
    }

    protected void onUnauthorized() {

    }

    protected abstract void onSuccess(T responseHolder);

    protected void onError(String errorMessage) {

    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Transport errors with no HTTP response reach the listener as Endpoint.ANY, carrying the
        // exception message.
        if (listener != null) {
            listener.onComplete(new ServiceRequest<>(Endpoint.ANY, false, t.getMessage()));
        }
        System.out.println(t.getMessage());

        store.onSessionChanged(false);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        try {
            if (response.isSuccessful()) {
                onSuccess(response.body());
                Log.d("ESTORE_CALLBACK", "Response recieved in callback successfully");
            } else if (response.code() == 401) {
                onUnauthorized();
            } else if (response.code() == 400) {
                onError(response.errorBody().string());
            } else {
                onError(response.errorBody().string());
            }
        } catch (Exception e) {
            Log.e("ESTORE_CALLBACK", "Error handling response", e);
            if (listener != null) {
                listener.onComplete(new ServiceRequest<>(Endpoint.ANY, false, e.getMessage()));
            }
        }
        store.onSessionChanged(false);
    }
}
