/*
 * Sends a UserModel to the social login registration endpoint and reports the server's user back.
 * No session key is sent with this request. Status 0 yields the returned user; any other status
 * yields the server's message. Status -123 also sets a flag in preferences.
 */
package com.zennolor.tracker.repository;

import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.data.api.ISocialLoginApi;
import com.zennolor.tracker.data.model.DataResponseModel;
import com.zennolor.tracker.data.model.UserModel;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.callback2.ResponseCallback;
import com.zennolor.tracker.base.ErrorMessages;
import com.zennolor.tracker.repository2.UserInfoUpdater;
import com.zennolor.tracker.util.PreferenceHelper;

import retrofit2.Response;

public class SocialLoginRepository extends ErrorMessages implements UserInfoUpdater {

    private ISocialLoginApi socialLoginApi;

    public SocialLoginRepository() {
        super(MyApplication.getInstance());
        socialLoginApi = MyApplication.getInstance().getRetrofit().create(ISocialLoginApi.class);
    }

    @Override
    public void updateUserInfo(UserModel user, ModelListener<UserModel> callback) {
        socialLoginApi.socialLoginRegistration(user).enqueue(new ResponseCallback<DataResponseModel<UserModel>>() {

            @Override
            protected void handleResponse(Response<DataResponseModel<UserModel>> response) {
                if (response.body().getSuccess() == 0) {
                    // The listener gets the server's UserModel, which may differ from the one
                    // sent.
                    callback.onSuccess(response.body().getData());
                } else {
                    if (response.body().getSuccess() == -123) {
                        // Set before onError, so a listener reading the flag inside onError
                        // already sees true.
                        PreferenceHelper.setPreference("social_login_revert", true);
                    }
                    callback.onError(response.body().getErrMessage());
                }
            }

            @Override
            protected void handleFailure(Throwable error) {
                // Transport failures use the shared network error message.
                callback.onError(networkErrorMessage);
            }
        });

    }

}
