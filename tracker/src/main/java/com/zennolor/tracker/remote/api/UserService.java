package com.zennolor.tracker.remote.api;

import androidx.lifecycle.LiveData;

import com.zennolor.tracker.data.model.DataResponseModel;
import com.zennolor.tracker.data.model.LoginModel;
import com.zennolor.tracker.data.model.UploadFileModel;
import com.zennolor.tracker.data.model.UserModel;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.callback2.ValueListener;
import com.zennolor.tracker.enterprise.models.ForgetPasswordModel;

import java.util.List;

/**
 * User account operations. Results arrive through the listener; only observeUser and getToken
 * return a value directly.
 */
public interface UserService {
    void loginEnterprise(LoginModel loginModel, ModelListener<UserModel> listener);

    void updateUserLocal(UserModel userModel, ModelListener<Boolean> listener);

    void updateLocale(ModelListener<Boolean> listener);

    void verifyPassword(String account, ModelListener<Boolean> listener);

    /**
     * Unlike the other methods here, this one takes the listener as its first parameter.
     */
    void updateFcmToken(ValueListener<Boolean> listener, UserModel userModel);

    void updateUserProfile(UserModel userModel, ModelListener<Boolean> listener);

    void fetchCurrentUser(ModelListener<UserModel> listener);

    /**
     * Returns LiveData instead of taking a listener, so callers can follow later changes to this
     * user id.
     */
    LiveData<UserModel> observeUser(int userId);

    void saveUsers(List<UserModel> userModels, ModelListener<Boolean> listener);

    void updateUser(UserModel userModel, ModelListener<UserModel> listener);

    /**
     * Stores the user on the phone as the method above does, for the callers that only hear
     * whether it was stored. The trailing parameter is never passed: it keeps the two signatures
     * apart, and lets a call with a null listener pick the method above.
     */
    void updateUser(UserModel userModel, ModelListener<Boolean> listener, Void... none);

    void fetchUserProfile(ModelListener<UserModel> listener);

    void requestPasswordReset(String email, ModelListener<ForgetPasswordModel> listener);

    void forgetPassword(String email, ModelListener<DataResponseModel<Boolean>> listener);

    void uploadAvatar(String filePath, ModelListener<UploadFileModel> listener);

    String getToken();
}
