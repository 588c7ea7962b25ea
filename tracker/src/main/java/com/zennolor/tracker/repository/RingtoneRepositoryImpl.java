/*
 * Downloads the ringtone file for the current session key through an IRingtoneApi built from the
 * application's shared Retrofit instance, and passes the raw body to a ModelListener.
 */
package com.zennolor.tracker.repository;

import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.data.api.IRingtoneApi;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.callback2.ResponseCallback;
import com.zennolor.tracker.base.ErrorMessages;
import com.zennolor.tracker.repository2.RepositoryMarker;
import com.zennolor.tracker.util.AppUtils;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class RingtoneRepositoryImpl extends ErrorMessages implements RepositoryMarker {

    private final MyApplication application;
    private final IRingtoneApi ringtoneApi;

    public RingtoneRepositoryImpl() {
        super(MyApplication.getInstance());
        application = MyApplication.getInstance();
        ringtoneApi = application.getRetrofit().create(IRingtoneApi.class);
    }

    /**
     * Success here is the HTTP status test isSuccessful() rather than a success code in a body.
     * The raw ResponseBody goes to the listener, which must read and close it, and a non-2xx reply
     * gives the fixed message "fail to download ringtone".
     */
    public void downloadRingtone(final ModelListener<ResponseBody> callback) {
        String sessionKey = AppUtils.getSessionKey();
        ringtoneApi.downloadRingtoneFile(sessionKey).enqueue(new ResponseCallback<ResponseBody>() {
            @Override
            protected void handleResponse(Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError("fail to download ringtone");
                }
            }

            @Override
            protected void handleFailure(Throwable t) {
                callback.onError(networkErrorMessage);
            }
        });
    }
}
