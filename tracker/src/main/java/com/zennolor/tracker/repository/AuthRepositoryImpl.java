/*
 * Wraps the authentication REST calls and the local user table behind the UserRepository
 * interface, and reports results through a ModelListener rather than return values. Network
 * methods read the current session key where one is needed, add the code from getLanguageCode when
 * the API takes one, and enqueue the Retrofit call. In most of them a success code of 0 goes to
 * onSuccess, any other code goes to onError with the server's message, and transport failures give
 * networkErrorMessage. Login, registration, OTP and reset replies also write preferences such as
 * session keys and timestamps. Callback-based database methods run on a new thread or an
 * AsyncTask, so only fetchUser calls back on the main thread.
 */
package com.zennolor.tracker.repository;

import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.google.firebase.iid.FirebaseInstanceId;
import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.data.api.IAuthenticationApi;
import com.zennolor.tracker.data.model.BaseResponseModel;
import com.zennolor.tracker.data.model.DataResponseModel;
import com.zennolor.tracker.data.model.LoginModel;
import com.zennolor.tracker.data.model.OTPModel;
import com.zennolor.tracker.data.model.PickPocketMode;
import com.zennolor.tracker.data.model.UploadFileModel;
import com.zennolor.tracker.data.model.UserModel;
import com.zennolor.tracker.data.services.impl.UserRepositoryImpl;
import com.zennolor.tracker.database.dao.UserDao;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.callback2.ResponseCallback;
import com.zennolor.tracker.base.ErrorMessages;
import com.zennolor.tracker.repository2.UserRepository;
import com.zennolor.tracker.enterprise.models.ForgetPasswordModel;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.util.AppUtils;
import com.zennolor.tracker.util.LocaleUtils;
import com.zennolor.tracker.util.PrefKeys;
import com.zennolor.tracker.util.PreferenceHelper;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Response;

/**
 * Repository class for handling authentication related REST APIs
 */
public class AuthRepositoryImpl extends ErrorMessages implements UserRepository {
    private static final String TAG = "g";
    private UserDao userDao;
    private IAuthenticationApi authApi;
    /**
     * Overwritten from AppUtils.getSessionKey() at the start of most session-bound calls, so it
     * holds whichever key the latest such call read; verifyPassword and getEnterpriseUserId use a
     * local variable instead.
     */
    private String sessionKey;


    /**
     * Passes the application to ErrorMessages, which supplies the networkErrorMessage and
     * localDbErrorMessage strings used below. It then builds the API proxy from the app's shared
     * Retrofit instance and takes the user DAO from its database.
     */
    public AuthRepositoryImpl() {
        super(MyApplication.getInstance());
        MyApplication application = MyApplication.getInstance();
        authApi = application.getRetrofit().create(IAuthenticationApi.class);
        userDao = application.getDatabase().userDao();
    }

    /**
     * Reads the "language" preference, falling back to the current locale's toString(), and
     * reshapes it into a resource-style tag. Any value containing "CN" becomes "zh"; otherwise
     * each underscore becomes "-r", so "en_US" gives "en-rUS". A value with neither, such as "fr",
     * is returned unchanged, and so is a null or empty one.
     */
    private String getLanguageCode() {
        String languageCode = PreferenceHelper.getBlePrefs().getString("language", LocaleUtils.getCurrentLocale().toString());
        if (languageCode != null && !languageCode.isEmpty()) {
            // The CN test comes first, so "zh_CN" collapses to plain "zh" instead of "zh-rCN".
            if (languageCode.contains("CN")) {
                languageCode = "zh";
            } else if(languageCode.contains("_")) {
                languageCode = languageCode.replace("_", "-r");
            }
        }
        return languageCode;
    }

    /**
     * Inserts on a new thread, so the callback runs on that worker thread, not the main thread.
     * The callback may be null. An exception from insertAll is reported with localDbErrorMessage.
     */
    @Override
    public void saveUserList(final List<UserModel> users, final ModelListener<Boolean> callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    userDao.insertAll(users);
                } catch (Exception e) {
                    LogFacade.error(TAG, "saveUserList: failed. Reason - " + e.getMessage());
                    if (callback != null) {
                        callback.onError(localDbErrorMessage);
                    }
                    // Returning here keeps onSuccess from also firing after an insert has failed.
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(true);
                }
            }
        });

        thread.start();
    }

    /**
     * Updates the row on a new thread, so the callback runs on that worker thread. Unlike
     * saveUserList, the callback is called without a null check, so callers must supply one.
     */
    @Override
    public void updateUserLocal(final UserModel user, final ModelListener<Boolean> callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    userDao.update(user);
                    LogFacade.debug(TAG, "Local Db, User update successfully");
                    callback.onSuccess(true);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogFacade.debug(TAG, "Local Db, User update failed");
                    LogFacade.debug(TAG, e.getMessage());
                    callback.onError(localDbErrorMessage);
                }
            }
        });
        thread.start();
    }

    /**
     * Sends the new password under the current session key and, on success code 0, hands the
     * UserModel from the reply's data field to the listener.
     */
    @Override
    public void setPassword(UserModel model, final ModelListener<UserModel> callback) {
        sessionKey = AppUtils.getSessionKey();
        authApi.setPassword(sessionKey, model, getLanguageCode()).enqueue(new ResponseCallback<DataResponseModel<UserModel>>() {
            @Override
            protected void handleResponse(Response<DataResponseModel<UserModel>> response) {
                // Success code 0 is the only success case; any other code forwards the server's
                // errMessage unchanged.
                if (response.body().getSuccess() == 0) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onError(response.body().getErrMessage());
                }
            }

            @Override
            protected void handleFailure(Throwable t) {
                // The Throwable is dropped, and the listener only receives the generic
                // networkErrorMessage.
                callback.onError(networkErrorMessage);
            }
        });
    }

    /**
     * Keeps the session key in a local variable and leaves the shared field untouched; the
     * listener gets only true or the server's message.
     */
    @Override
    public void verifyPassword(UserModel user, final ModelListener<Boolean> callback) {
        String sessionKey = AppUtils.getSessionKey();
        authApi.verifyPassword(sessionKey, user).enqueue(new ResponseCallback<BaseResponseModel>() {
            @Override
            protected void handleResponse(Response<BaseResponseModel> response) {
                if (response.body().getSuccess() == 0) {
                    callback.onSuccess(true);
                } else {
                    callback.onError(response.body().getErrMessage());
                }
            }

            @Override
            protected void handleFailure(Throwable t) {
                callback.onError(networkErrorMessage);
            }
        });
    }

    @Override
    public void changePassword(UserModel user, final ModelListener<Boolean> callback) {
        sessionKey = AppUtils.getSessionKey();
        authApi.changePassword(sessionKey, user, getLanguageCode()).enqueue(new ResponseCallback<DataResponseModel>() {
            @Override
            protected void handleResponse(Response<DataResponseModel> response) {
                if (response.body().getSuccess() == 0) {
                    callback.onSuccess(true);
                } else {
                    callback.onError(response.body().getErrMessage());
                }
            }

            @Override
            protected void handleFailure(Throwable t) {
                callback.onError(networkErrorMessage);
            }
        });
    }

    /**
     * Attaches the current FCM token to the user before sending. A null or empty token is still
     * sent, but the fcmTokenEmptyKey preference is first set to true.
     */
    @Override
    public void register(UserModel user, final ModelListener<UserModel> callback) {

        String token = FirebaseInstanceId.getInstance().getToken();

        if (TextUtils.isEmpty(token)) {
            PreferenceHelper.setPreference(PrefKeys.fcmTokenEmptyKey, true);
        }
        LogFacade.debug(TAG, "push notf token during registration: " + token);
        user.setPushNotfToken(token);
        LogFacade.debug(TAG, "doRegistration: App Code = " + user.getAppCode());
        authApi.doRegistration(user, 2, getLanguageCode()).enqueue(new ResponseCallback<DataResponseModel<UserModel>>() {
            @Override
            protected void handleResponse(Response<DataResponseModel<UserModel>> response) {

                if (response.body().getSuccess() == 0) {

                    // The new session key is saved under "sessionKey" before the listener runs, so
                    // code reacting to onSuccess already finds it stored.
                    PreferenceHelper.setPreference("sessionKey", response.body().getData().getSessionKey());
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onError(response.body().getErrMessage());
                }
            }

            @Override
            protected void handleFailure(Throwable t) {
                callback.onError(networkErrorMessage);
            }
        });
    }

    /**
     * Unlike most calls here, onSuccess receives the whole response body rather than its data
     * field.
     */
    @Override
    public void forgetPassword(String email, final ModelListener<DataResponseModel<Boolean>> callback) {

        authApi.forgetPassword(email, 2, getLanguageCode()).enqueue(new ResponseCallback<DataResponseModel>() {
            @Override
            protected void handleResponse(Response<DataResponseModel> response) {
                if (response.body().getSuccess() == 0) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.body().getErrMessage());
                }
            }

            @Override
            protected void handleFailure(Throwable t) {
                callback.onError(networkErrorMessage);
            }
        });
    }

    /**
     * Deletes all user rows on a separate thread that reports nothing, so callers get no signal
     * when it finishes or fails.
     */
    @Override
    public void clearCache() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                userDao.deleteAll();
            }
        });
        thread.start();
    }

    /**
     * Needs only the user id; no session key or language code is sent.
     */
    @Override
    public void getPickPocketMode(String userId, final ModelListener<PickPocketMode> callback) {

        authApi.getPickpocketMode(userId).enqueue(new ResponseCallback<DataResponseModel<PickPocketMode>>() {
            @Override
            protected void handleResponse(Response<DataResponseModel<PickPocketMode>> response) {
                if (response.body().getSuccess() == 0) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onError(response.body().getErrMessage());
                }
            }

            @Override
            protected void handleFailure(Throwable t) {
                callback.onError(networkErrorMessage);
            }
        });

    }

    @Override
    public void checkEmail(final String email, final ModelListener<UserModel> callback) {
        // The success code is read the other way round here: 0 gives onError with "Email already
        // exist.", and any other code passes the returned data to onSuccess.
        authApi.checkEmail(email)
                .enqueue(new ResponseCallback<DataResponseModel<UserModel>>() {
                    @Override
                    protected void handleResponse(Response<DataResponseModel<UserModel>> response) {
                        LogFacade.info(TAG, "checkEmail: success: " + response.body().getSuccess());
                        if (response.body().getSuccess() == 0) {
                            callback.onError("Email already exist.");
                        } else {
                            callback.onSuccess(response.body().getData());
                        }
                    }

                    @Override
                    protected void handleFailure(Throwable t) {
                        LogFacade.error(TAG, "checkEmail: Failed. Reason - " + t.getMessage());
                        callback.onError(networkErrorMessage);
                    }
                });
    }

    @Override
    public void resendOtp(String email, final ModelListener<Boolean> callback) {
        authApi.resendOTP(email, 2, getLanguageCode()).enqueue(new ResponseCallback<DataResponseModel>() {
            @Override
            protected void handleResponse(Response<DataResponseModel> response) {
                if (response.body().getSuccess() == 0) {
                    callback.onSuccess(true);
                } else {
                    callback.onError(response.body().getErrMessage());
                }
            }

            @Override
            protected void handleFailure(Throwable t) {
                callback.onError(networkErrorMessage);
            }
        });
    }

    /**
     * Inserts on a new thread and copies the row id returned by insert onto the same UserModel, so
     * onSuccess gets the caller's object with its id set; a returned id of 17 makes user.getId()
     * return 17. The callback may be null.
     */
    @Override
    public void saveUser(final UserModel user, final ModelListener<UserModel> callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    long id = userDao.insert(user);
                    user.setId((int) id);
                    if (callback != null) {
                        callback.onSuccess(user);
                    }
                } catch (Exception e) {
                    LogFacade.error(TAG, "saveUser: failed. Reason - " + e.getMessage());
                    if (callback != null) {
                        callback.onError(localDbErrorMessage);
                    }
                }
            }
        });

        thread.start();
    }

    /**
     * Handles the FCM token the same way as register: it attaches the token and flags an empty
     * one. Any server reply goes to handleLoginResponse, and only transport failures are handled
     * inline.
     */
    @Override
    public void login(LoginModel loginModel, final ModelListener<UserModel> callback) {
        String token = FirebaseInstanceId.getInstance().getToken();

        if (TextUtils.isEmpty(token)) {
            PreferenceHelper.setPreference(PrefKeys.fcmTokenEmptyKey, true);
        }
        LogFacade.debug(TAG, "doLogin: App Code = " + loginModel.getAppCode());

        LogFacade.debug(TAG, "push notf token during login: " + token);
        loginModel.setPushNotfToken(token);

        authApi.login(loginModel, 2, getLanguageCode()).enqueue(new ResponseCallback<DataResponseModel<UserModel>>() {
            @Override
            protected void handleResponse(Response<DataResponseModel<UserModel>> response) {
                handleLoginResponse(response, callback);
            }

            @Override
            protected void handleFailure(Throwable t) {
                callback.onError(networkErrorMessage);
            }
        });

    }

    /**
     * Returns the "country" value from the BLE preferences, or "IN" when none is stored; no
     * network request is made.
     */
    @Override
    public String getAccessToken() {
        return PreferenceHelper.getBlePrefs().getString("country", "IN");
    }

    /**
     * Fetches the user for the current session key and does not write the result to the local
     * table.
     */
    @Override
    public void getCurrentUser(final ModelListener<UserModel> callback) {
        sessionKey = AppUtils.getSessionKey();
        authApi.getUser(sessionKey, getLanguageCode()).enqueue(new ResponseCallback<DataResponseModel<UserModel>>() {
            @Override
            protected void handleResponse(Response<DataResponseModel<UserModel>> response) {
                if (response.body().getSuccess() == 0) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onError(response.body().getErrMessage());
                }
            }

            @Override
            protected void handleFailure(Throwable t) {
                callback.onError(networkErrorMessage);
            }
        });
    }

    /**
     * Reads the corporate session key on the calling thread, then looks up the id in the user
     * table on a new thread. Either the id or the exception's message reaches the listener on that
     * worker thread, and the callback must not be null.
     */
    @Override
    public void getEnterpriseUserId(final ModelListener<Integer> callback) {
        String sessionKey = AppUtils.getCorporateSessionKey();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    int userId = userDao.getUserId(sessionKey);
                    callback.onSuccess(userId);
                } catch (Exception e) {
                    LogFacade.error(TAG, "Local Db, fetch enterprise user id failed " + e.getMessage());
                    callback.onError(e.getMessage());
                }
            }
        });

        thread.start();
    }

    @Override
    public void updateUserProfile(final UserModel user, final ModelListener<Boolean> callback) {
        sessionKey = AppUtils.getSessionKey();
        authApi.updateUserProfile(sessionKey, user, 2, getLanguageCode()).
                enqueue(new ResponseCallback<DataResponseModel>() {
                    @Override
                    protected void handleResponse(Response<DataResponseModel> response) {
                        if (response.body().getSuccess() == 0) {
                            callback.onSuccess(true);
                        } else {
                            callback.onError(response.body().getErrMessage());
                        }
                    }

                    @Override
                    protected void handleFailure(Throwable t) {
                        callback.onError(networkErrorMessage);
                    }
                });
    }

    /**
     * Reads the user in doInBackground and delivers it in onPostExecute, which AsyncTask runs on
     * the main thread. There is no error branch, so whatever getUser returns goes to onSuccess.
     */
    @Override
    public void fetchUser(final int userId, final ModelListener<UserModel> callback) {

        final AsyncTask<Void, Void, UserModel> task = new AsyncTask<Void, Void, UserModel>() {

            @Override
            protected UserModel doInBackground(Void... voids) {
                return userDao.getUser(userId);
            }

            @Override
            protected void onPostExecute(UserModel userModel) {
                super.onPostExecute(userModel);
                callback.onSuccess(userModel);
            }
        };

        task.execute();
    }

    @Override
    public LiveData<List<UserModel>> getUserListLive(int userId) {
        return userDao.getUsersLive(userId);
    }

    @Override
    public void verifyOtp(OTPModel otpModel, final ModelListener<UserModel> callback) {

        authApi.otpVerification(otpModel, getLanguageCode()).enqueue(new ResponseCallback<DataResponseModel<UserModel>>() {
            @Override
            protected void handleResponse(Response<DataResponseModel<UserModel>> response) {
                if (response.body().getSuccess() == 0) {
                    callback.onSuccess(response.body().getData());
                } else {
                    // Code -114 carries an apiEnableTime in the data. That value is parsed with
                    // Long.parseLong, so it must be a plain decimal string, and it is stored under
                    // "time_stamp_otp" before the error is reported.
                    if(response.body().getSuccess() ==   -114){
                        PreferenceHelper.setPreference("time_stamp_otp",  Long.parseLong(response.body().getData().getApiEnableTime()));
                    }
                    callback.onError(response.body().getErrMessage());
                }
            }

            @Override
            protected void handleFailure(Throwable t) {
                callback.onError(networkErrorMessage);
            }
        });
    }

    /**
     * Sends only the session key and the language code, so the value sent is whatever
     * getLanguageCode derives at the time of the call.
     */
    @Override
    public void updateLocale(final ModelListener<Boolean> callback) {
        sessionKey = AppUtils.getSessionKey();
        authApi.updateLocale(sessionKey, getLanguageCode()).enqueue(new ResponseCallback<DataResponseModel>() {
            @Override
            protected void handleResponse(Response<DataResponseModel> response) {
                if (response.body().getSuccess() == 0) {
                    callback.onSuccess(true);
                } else {
                    callback.onError(response.body().getErrMessage());
                }
            }

            @Override
            protected void handleFailure(Throwable t) {
                callback.onError(networkErrorMessage);
            }
        });
    }

    /**
     * Sends the multipart part as given, together with the user id and session key; onSuccess gets
     * the UploadFileModel from the reply's data.
     */
    @Override
    public void uploadAvatar(MultipartBody.Part part, String userId, final ModelListener<UploadFileModel> callback) {
        sessionKey = AppUtils.getSessionKey();
        authApi.uploadUserImage(sessionKey, userId, part).enqueue(new ResponseCallback<DataResponseModel<UploadFileModel>>() {
            @Override
            protected void handleResponse(Response<DataResponseModel<UploadFileModel>> response) {
                if (response.body().getSuccess() == 0) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onError(response.body().getErrMessage());
                }
            }

            @Override
            protected void handleFailure(Throwable t) {
                callback.onError(networkErrorMessage);
            }
        });
    }

    /**
     * Wraps the email as the corporate email id of a ForgetPasswordModel and calls the B2B reset
     * endpoint, which takes no session key or language code.
     */
    @Override
    public void requestPasswordReset(String email, final ModelListener<ForgetPasswordModel> callback) {
        ForgetPasswordModel model = new ForgetPasswordModel();
        model.setCorporateEmailId(email);

        authApi.forgetPasswordB2b(model).enqueue(new ResponseCallback<DataResponseModel<ForgetPasswordModel>>() {
            @Override
            protected void handleResponse(Response<DataResponseModel<ForgetPasswordModel>> response) {
                if (response.body().getSuccess() == 0) {
                    callback.onSuccess(response.body().getData());
                } else {
                    String message =  response.body().getErrMessage();
                    // On code -114 the apiEnableTime is parsed the same way as in verifyOtp but
                    // stored under "time_stamp_fb".
                    if(response.body().getSuccess() ==   -114){
                        PreferenceHelper.setPreference("time_stamp_fb",  Long.parseLong(response.body().getData().getApiEnableTime()));
                    }
                    callback.onError(message);
                }
            }

            @Override
            protected void handleFailure(Throwable t) {
                callback.onError(networkErrorMessage);
            }
        });
    }

    /**
     * Stores the session key and the user id after a successful login.
     */
    private void handleLoginResponse(Response<DataResponseModel<UserModel>> response,
                                     ModelListener<UserModel> callback) {
        if (response.body().getSuccess() == 0) {
            UserModel user = response.body().getData();
            PreferenceHelper.setPreference("sessionKey", user.getSessionKey());
            // A new UserRepositoryImpl is created just to record the logged-in user's id, and
            // setUserId runs before the listener receives the user.
            UserRepositoryImpl userRepository = new UserRepositoryImpl();
            userRepository.setUserId(user.getUserId());
            callback.onSuccess(user);
        } else {
            String message =  response.body().getErrMessage();
            // This shares the "time_stamp_login" preference with the enterprise login, so the
            // later of the two -114 replies overwrites the earlier.
            if(response.body().getSuccess() ==   -114){
                PreferenceHelper.setPreference("time_stamp_login",  Long.parseLong(response.body().getData().getApiEnableTime()));
            }
            callback.onError(message);
        }
    }

    /**
     * Here the listener is the first parameter, unlike the other methods of this class.
     */
    @Override
    public void updateFcmToken(final ModelListener<Boolean> callback, UserModel user) {
        sessionKey = AppUtils.getSessionKey();
        authApi.updateFCMToken(sessionKey, user).enqueue(new ResponseCallback<DataResponseModel>() {
            @Override
            protected void handleResponse(Response<DataResponseModel> response) {
                if (response.body().getSuccess() == 0) {
                    callback.onSuccess(true);
                } else {
                    callback.onError(response.body().getErrMessage());
                }
            }

            @Override
            protected void handleFailure(Throwable t) {
                callback.onError(networkErrorMessage);
            }
        });
    }

    @Override
    public void savePickPocketMode(PickPocketMode pickPocketMode,
                                   final ModelListener<Boolean> callback) {
        sessionKey = AppUtils.getSessionKey();
        authApi.updatePickpocketMode(sessionKey, pickPocketMode).enqueue(new ResponseCallback<DataResponseModel>() {
            @Override
            protected void handleResponse(Response<DataResponseModel> response) {
                if (response.body().getSuccess() == 0) {
                    callback.onSuccess(true);
                } else {
                    callback.onError(response.body().getErrMessage());
                }
            }

            @Override
            protected void handleFailure(Throwable t) {
                callback.onError(networkErrorMessage);
            }
        });
    }

    @Override
    public LiveData<UserModel> getUserLive(int id) {
        return userDao.getUserLive(id);
    }

    /**
     * Only asks the server to end the session; no preference or local row is cleared here, and
     * clearCache is the separate way to drop user rows.
     */
    @Override
    public void logoutUser(final ModelListener<Boolean> callback) {
        sessionKey = AppUtils.getSessionKey();
        authApi.logout(sessionKey).enqueue(new ResponseCallback<DataResponseModel>() {
            @Override
            protected void handleResponse(Response<DataResponseModel> response) {
                if (response.body().getSuccess() == 0) {
                    callback.onSuccess(true);
                } else {
                    callback.onError(response.body().getErrMessage());
                }
            }

            @Override
            protected void handleFailure(Throwable t) {
                callback.onError(networkErrorMessage);
            }
        });
    }

    @Override
    public void loginEnterprise(LoginModel loginModel, final ModelListener<UserModel> callback) {
        // Enterprise login sends no push token and no language code, unlike login.
        authApi.loginEnterprise(loginModel).enqueue(new ResponseCallback<DataResponseModel<UserModel>>() {
            @Override
            protected void handleResponse(Response<DataResponseModel<UserModel>> response) {
                handleEnterpriseLoginResponse(response, callback);
            }

            @Override
            protected void handleFailure(Throwable t) {
                callback.onError(networkErrorMessage);
            }
        });
    }

    /**
     * Stores the session key under "corporate_session_key" rather than "sessionKey" and records no
     * user id, so the value saved by a normal login stays in place.
     */
    private void handleEnterpriseLoginResponse(Response<DataResponseModel<UserModel>> response,
                                               ModelListener<UserModel> callback) {
        if (response.body().getSuccess() == 0) {
            UserModel user = response.body().getData();
            PreferenceHelper.setPreference("corporate_session_key", user.getSessionKey());
            callback.onSuccess(user);
        } else {
            String message =  response.body().getErrMessage();
            if(response.body().getSuccess() ==   -114){
                PreferenceHelper.setPreference("time_stamp_login",  Long.parseLong(response.body().getData().getApiEnableTime()));
            }
            callback.onError(message);
        }
    }
}
