/*
 * Declares account operations: two login paths, user lookup and storage, password and one-time
 * code handling, avatar upload and pick-pocket mode settings. Apart from getAccessToken,
 * clearCache, getUserLive and getUserListLive, each method answers through a ModelListener.
 */
package com.zennolor.tracker.repository2;

import androidx.lifecycle.LiveData;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.data.model.DataResponseModel;
import com.zennolor.tracker.data.model.LoginModel;
import com.zennolor.tracker.data.model.OTPModel;
import com.zennolor.tracker.data.model.PickPocketMode;
import com.zennolor.tracker.data.model.UploadFileModel;
import com.zennolor.tracker.data.model.UserModel;
import com.zennolor.tracker.enterprise.models.ForgetPasswordModel;

import java.util.List;

import okhttp3.MultipartBody;

public interface UserRepository {


    void loginEnterprise(LoginModel loginModel, ModelListener<UserModel> callback);

    void login(LoginModel loginModel, ModelListener<UserModel> callback);

    void fetchUser(int userId, ModelListener<UserModel> callback);

    void checkEmail(String email, ModelListener<UserModel> callback);

    void getCurrentUser(ModelListener<UserModel> callback);

    /**
     * Reports only a Boolean, not the user.
     */
    void verifyPassword(UserModel userModel, ModelListener<Boolean> callback);

    void saveUser(UserModel userModel, ModelListener<UserModel> callback);

    void changePassword(UserModel user, ModelListener<Boolean> callback);

    void logoutUser(ModelListener<Boolean> callback);

    void updateLocale(ModelListener<Boolean> callback);

    void updateUserProfile(UserModel user, ModelListener<Boolean> callback);

    void updateUserLocal(UserModel user, ModelListener<Boolean> callback);

    void resendOtp(String email, ModelListener<Boolean> callback);

    /**
     * requestPasswordReset and forgetPassword both take only an email but answer with different
     * types: a ForgetPasswordModel here, a DataResponseModel wrapping a Boolean there.
     */
    void requestPasswordReset(String email, ModelListener<ForgetPasswordModel> callback);

    void setPassword(UserModel user, ModelListener<UserModel> callback);

    /**
     * Takes the same int user id as fetchUser, but returns LiveData instead of answering once
     * through a listener.
     */
    LiveData<UserModel> getUserLive(int userId);

    /**
     * The listener comes first and the user second, the reverse of every other listener-taking
     * method in this interface.
     */
    void updateFcmToken(ModelListener<Boolean> callback, UserModel userModel);

    /**
     * Returns the token directly, so callers read it inline with no callback.
     */
    String getAccessToken();

    void uploadAvatar(MultipartBody.Part avatar, String fileName, ModelListener<UploadFileModel> callback);

    void verifyOtp(OTPModel otpModel, ModelListener<UserModel> listener);

    void getPickPocketMode(String modelName, ModelListener<PickPocketMode> listener);

    void savePickPocketMode(PickPocketMode pickPocketMode, ModelListener<Boolean> listener);

    void register(UserModel user, ModelListener<UserModel> listener);

    void forgetPassword(String email, ModelListener<DataResponseModel<Boolean>> callback);


    void getEnterpriseUserId(ModelListener<Integer> callback);

    void clearCache();

    /**
     * Users are selected by an int type rather than by an id.
     */
    LiveData<List<UserModel>> getUserListLive(int type);

    void saveUserList(List<UserModel> listUsers, ModelListener<Boolean> callback);
}
