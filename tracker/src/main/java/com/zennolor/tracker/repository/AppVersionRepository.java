/*
 * Asks the server for version info for a given app version and platform, and keeps an update
 * marker in preferences. checkVersion sends the session key with the request and maps the server's
 * status to the listener. saveVersion writes the "ver" and "needUpdate" keys through
 * PreferenceHelper.setPreference, or removes them from the BLE preferences. isUpdateRequired reads
 * both keys back from the BLE preferences. Nothing links the network check to the stored marker,
 * so callers decide when to call saveVersion.
 */
package com.zennolor.tracker.repository;

import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.data.api.IAppVersionApi;
import com.zennolor.tracker.data.model.DataResponseModel;
import com.zennolor.tracker.data.model.VersionModel;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.callback2.ResponseCallback;
import com.zennolor.tracker.base.ErrorMessages;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.util.AppUtils;
import com.zennolor.tracker.util.PreferenceHelper;

import retrofit2.Response;

public class AppVersionRepository extends ErrorMessages implements com.zennolor.tracker.repository2.VersionRepository {
    /**
     * Retrofit proxy, built once per repository from the application's shared Retrofit instance.
     */
    private IAppVersionApi appVersionApi;
    private static final String TAG = "v";

    public AppVersionRepository() {
        super(MyApplication.getInstance());
        this.appVersionApi = MyApplication.getInstance().getRetrofit().create(IAppVersionApi.class);
    }

    @Override
    public void checkVersion(VersionModel version, ModelListener<VersionModel> callback) {
        // The session key is read fresh on every call and sent with the request.
        String token = AppUtils.getSessionKey();

        LogFacade.debug(TAG, "getVersionInfo: fetching version info from server. Version is - " + version.getAppVersion());
        appVersionApi.getVersionInfo(token, version.getAppVersion(), version.getPlatform()).enqueue(new ResponseCallback<DataResponseModel<VersionModel>>() {
            @Override
            protected void handleResponse(Response<DataResponseModel<VersionModel>> response) {
                // Status 0 means the server returned version data, and that model is passed on
                // instead of the caller's.
                if (response.body().getSuccess() == 0) {

                    VersionModel updateVersion = response.body().getData();
                    LogFacade.debug(TAG, "getVersionInfo: successfully fetched version info from server." + updateVersion.toString());
                    callback.onSuccess(updateVersion);
                }else if(response.body().getSuccess() == 1) {
                    // Status 1 is also a success, but the listener gets back the same VersionModel
                    // the caller sent, so both success cases arrive through the same onSuccess.
                    callback.onSuccess(version);
                }else {
                    // Any other status is reported as an error carrying the server's own message.
                    LogFacade.error(TAG, "getVersionInfo: failed to fetch version info from server. Reason - " + response.body().getErrMessage());
                    callback.onError(response.body().getErrMessage());
                }
            }

            @Override
            protected void handleFailure(Throwable error) {
                // A transport failure passes the raw exception message, which may be null, to the
                // listener.
                LogFacade.error(TAG, "getVersionInfo: failed to fetch version info from server. Reason - " + error.getMessage());
                callback.onError(error.getMessage());
            }
        });
    }

    @Override
    public boolean isUpdateRequired() {
        // True only when both keys match: the stored version must equal this exact literal and the
        // needUpdate flag must be set, so a flag stored with any other version reads as false.
        return PreferenceHelper.getBlePrefs().getString("ver", "").equals("v5.1.1.1") &&
                PreferenceHelper.getBlePrefs().getBoolean("needUpdate", false);
    }

    @Override
    public void saveVersion(VersionModel appVersion, boolean isBuzzerToBeUpdated) {

        // When true, stores the model's version string and raises the flag; otherwise removes both
        // keys from the BLE preferences.
        if (isBuzzerToBeUpdated) {
            PreferenceHelper.setPreference("ver", appVersion.getAppVersion());
            PreferenceHelper.setPreference("needUpdate", true);
        } else {
            PreferenceHelper.getBlePrefs().edit().remove("ver").apply();
            PreferenceHelper.getBlePrefs().edit().remove("needUpdate").apply();
        }
    }
}
