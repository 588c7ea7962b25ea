/*
 * Adapts Retrofit's Callback into two hooks: subclasses get handleResponse for 200 or 201 replies
 * and handleFailure for everything else, including transport errors.
 */
package com.zennolor.tracker.callback2;

import com.bumptech.glide.load.HttpException;
import com.zennolor.tracker.log.LogFacade;

import java.net.HttpURLConnection;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ResponseCallback<T> implements Callback<T> {

    private static final String TAG = "b";

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        handleFailure(t);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Only 200 and 201 count as success; any other code, such as 204 or 304, is logged with
        // URL, method, code and message and then routed to handleFailure.
        if (response.code() != HttpURLConnection.HTTP_OK && response.code() != HttpURLConnection.HTTP_CREATED) {
            LogFacade.error(TAG, String.format(Locale.getDefault(), "Url: %s, Method: %s, Response code: %d, Response Message: %s",
                    call.request().url(), call.request().method(), response.code(), response.message()));
            handleFailure(new HttpException(response.message(), response.code()));
        } else {
            handleResponse(response);
        }
    }

    protected abstract void handleResponse(Response<T> response);

    protected abstract void handleFailure(Throwable t);

}
