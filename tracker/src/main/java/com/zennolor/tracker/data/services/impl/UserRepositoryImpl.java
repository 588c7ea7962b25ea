/*
 * Implements UserService mostly by handing each call and its listener straight to the
 * AuthRepositoryImpl held in remoteSource. Local work is limited to a few methods: the current
 * user id and the login timestamp are read from the preferences returned by
 * PreferenceHelper.getBlePrefs, uploadAvatar validates a path and builds a multipart part, and
 * some methods adapt one listener type to another. Methods that act on the current user read the
 * userId key on every call, so they get -1 until an id has been stored under that key.
 */
package com.zennolor.tracker.data.services.impl;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.zennolor.tracker.data.model.DataResponseModel;
import com.zennolor.tracker.data.model.LoginModel;
import com.zennolor.tracker.data.model.OTPModel;
import com.zennolor.tracker.data.model.PickPocketMode;
import com.zennolor.tracker.data.model.UploadFileModel;
import com.zennolor.tracker.data.model.UserModel;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.callback2.ValueListener;
import com.zennolor.tracker.repository2.UserRepository;
import com.zennolor.tracker.repository.AuthRepositoryImpl;
import com.zennolor.tracker.remote.api.UserService;
import com.zennolor.tracker.enterprise.models.ForgetPasswordModel;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.util.PreferenceHelper;
import com.zennolor.tracker.image.MediaStorage;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserRepositoryImpl implements UserService {
    private final static String TAG = "a";
    /**
     * Created with each instance and never reassigned; every forwarding method uses this one
     * object.
     */
    UserRepository remoteSource = new AuthRepositoryImpl();

    @Override
    public void updateUser(UserModel user, ModelListener<UserModel> userModelListener) {
        remoteSource.saveUser(user, userModelListener);
    }

    /**
     * Without the Void varargs parameter this overload would have the same erasure as the one
     * above and would not compile; callers pass nothing for it. Any saved model is reported as
     * true and discarded, and errors pass through unchanged.
     */
    @Override
    public void updateUser(UserModel user, final ModelListener<Boolean> stored, Void... none) {
        remoteSource.saveUser(user, new ModelListener<UserModel>() {
            @Override
            public void onSuccess(UserModel model) {
                stored.onSuccess(true);
            }

            @Override
            public void onError(String error) {
                stored.onError(error);
            }
        });
    }

    public void login(LoginModel loginModel, ModelListener<UserModel> value) {
        remoteSource.login(loginModel, value);
    }

    @Override
    public void saveUsers(List<UserModel> usersMapData, ModelListener<Boolean> booleanModelListener) {
        remoteSource.saveUserList(usersMapData, booleanModelListener);
    }

    public void changePassword(UserModel currentUser, ModelListener<Boolean> booleanModelListener) {
        remoteSource.changePassword(currentUser,booleanModelListener);
    }

    public void register(UserModel currenUser, ModelListener<UserModel> callback) {
        remoteSource.register(currenUser, callback);
    }

    public void setPassword(UserModel user, ModelListener<UserModel> callback) {
        remoteSource.setPassword(user,callback);
    }

    @Override
    public void requestPasswordReset(String recoveryEmail, ModelListener<ForgetPasswordModel> callback) {
        remoteSource.requestPasswordReset(recoveryEmail, callback);
    }

    @Override
    public void forgetPassword(String email, ModelListener<DataResponseModel<Boolean>> callback) {
        remoteSource.forgetPassword(email,callback);
    }

    /**
     * Sends the stored id, which is -1 when no userId has been saved.
     */
    @Override
    public void fetchCurrentUser(ModelListener<UserModel> dataManager) {
        int currentId = getUserId();
        remoteSource.fetchUser(currentId, dataManager);
    }

    @Override
    public void updateUserLocal(UserModel activeUser, ModelListener<Boolean> result) {
        remoteSource.updateUserLocal(activeUser,result);
    }

    public void findUserByEmail(String msg, ModelListener<UserModel> result) {
        remoteSource.checkEmail(msg, result);
    }



    public void fetchPickPocketMode(String usercode,ModelListener<PickPocketMode> result) {
        remoteSource.getPickPocketMode(usercode, result);
    }

    public void resendOtp(String emailId,ModelListener<Boolean> result) {
        remoteSource.resendOtp(emailId,result);
    }

    @Override
    public String getToken() {
        return remoteSource.getAccessToken();
    }

    @Override
    public void fetchUserProfile(ModelListener<UserModel> callback) {
        remoteSource.getCurrentUser(callback);
    }

    /**
     * Live data for the stored id; observeUser below does the same for an id passed in.
     */
    public LiveData<UserModel> currentUserLiveData() {
        int currentId = getUserId();
        return remoteSource.getUserLive(currentId);
    }

    @Override
    public void updateUserProfile(UserModel fetchedUser, ModelListener<Boolean> result) {
        remoteSource.updateUserProfile(fetchedUser, result);
    }

    /**
     * The list query is keyed by the current user's stored id, or -1 if there is none.
     */
    public LiveData<List<UserModel>> getUsersLiveData() {
        int user_id = getUserId();
        LiveData<List<UserModel>> userLive = remoteSource.getUserListLive(user_id);
        return userLive;
    }

    /**
     * True only when time_stamp_login is missing or 0; this class never writes that key.
     */
    public boolean isLoggedOut() {
        long time_stamp_login = PreferenceHelper.getBlePrefs().getLong("time_stamp_login", 0);
        return time_stamp_login == 0;
    }

    public void verifyOtp(OTPModel otpModel, ModelListener<UserModel> receiver) {
        remoteSource.verifyOtp(otpModel, receiver);
    }

    /**
     * remoteSource.verifyPassword takes a UserModel, so the text is wrapped in a new model with
     * only the password set.
     */
    @Override
    public void verifyPassword(String message, ModelListener<Boolean> result) {
        UserModel userModel = new UserModel();
        userModel.setPassword(message);
        remoteSource.verifyPassword(userModel, result);
    }

    /**
     * Returns -1 when the key is absent; setUserId writes under the same key name.
     */
    public int getUserId() {
        int id = PreferenceHelper.getBlePrefs().getInt("userId", -1);
        return id;
    }

    /**
     * Only delegates to clearCache; the userId preference is not touched here.
     */
    public void clearSession() {
        remoteSource.clearCache();
    }

    @Override
    public void updateLocale(ModelListener<Boolean> result) {
        remoteSource.updateLocale(result);
    }

    public void unregisterDevice(ModelListener<Boolean> userModelListener) {
        remoteSource.logoutUser(userModelListener);
    }

    @Override
    public void uploadAvatar(String pathname, ModelListener<UploadFileModel> callback) {
        if (TextUtils.isEmpty(pathname)) {
            callback.onError("file is empty");
        } else {
            String md5 = MediaStorage.getInstance().computeMd5(pathname);
            if (TextUtils.isEmpty(md5)) {
                callback.onError("md5 is empty");
            } else {
                File file = new File(pathname);
                // OkHttp reads the file when the request body is written, not at this point, so
                // the file must still exist then.
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                MultipartBody.Part body = MultipartBody.Part.createFormData("uploadFile", file.getName(), requestBody);
                remoteSource.uploadAvatar(body, md5, callback);
            }
        }
    }

    public void setUserId(int id) {
        PreferenceHelper.setPreference("userId", id);
    }

    public void fetchEnterpriseUserId(ModelListener<Integer> result) {
        remoteSource.getEnterpriseUserId(result);
    }

    /**
     * Adapts the result to a ValueListener: success gives true, and any error gives false, with
     * the reason only logged under TAG. The remote call takes the listener first and the user
     * second.
     */
    @Override
    public void updateFcmToken(final ValueListener<Boolean> listener, UserModel currentUser) {
        remoteSource.updateFcmToken(new ModelListener<Boolean>() {
            @Override
            public void onSuccess(Boolean value) {
                LogFacade.debug(TAG, "FCM Token updated successfully");
                listener.onValue(true);
            }

            @Override
            public void onError(String error) {
                LogFacade.debug(TAG, "Fail to update FCM token. Reason - " + error);
                listener.onValue(false);
            }
        },currentUser);
    }

    public void setPickPocketMode(PickPocketMode model, ModelListener<Boolean> userModelListener) {
        remoteSource.savePickPocketMode(model, userModelListener);

    }

    @Override
    public LiveData<UserModel> observeUser(int id) {
        return remoteSource.getUserLive(id);
    }

    @Override
    public void loginEnterprise(LoginModel credential, ModelListener<UserModel> callback) {
        remoteSource.loginEnterprise(credential, callback);
    }
}
