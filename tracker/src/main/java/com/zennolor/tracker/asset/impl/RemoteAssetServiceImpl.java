/*
 * Talks to the asset web API through an IAssetApi built from the application's Retrofit instance.
 * Each method reads the corporate session key, builds a call and enqueues it, so it returns before
 * the server replies. In handleResponse, a body whose success field is 0 leads to onSuccess, and
 * any other value passes the body's errMessage to onError. In handleFailure, every method reports
 * networkErrorMessage. Each result goes to the given ModelListener, which is called without a null
 * check and so must be supplied.
 */
package com.zennolor.tracker.asset.impl;

import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.base.ErrorMessages;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.callback2.ResponseCallback;
import com.zennolor.tracker.asset.service.RemoteAssetService;
import com.zennolor.tracker.data.model.DataResponseModel;
import com.zennolor.tracker.enterprise.api.IAssetApi;
import com.zennolor.tracker.enterprise.models.AssetModel;
import com.zennolor.tracker.enterprise.models.MajorMinorModel;
import com.zennolor.tracker.enterprise.models.ProximityViolationModel;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.util.AppUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class RemoteAssetServiceImpl extends ErrorMessages implements RemoteAssetService {

    private final IAssetApi api;

    private String TAG = RemoteAssetServiceImpl.class.getSimpleName();

    public RemoteAssetServiceImpl() {
        super(MyApplication.getInstance());
        api = MyApplication.getInstance().getRetrofit().create(IAssetApi.class);
    }

    @Override
    public void searchAsset(String serialNumber, ModelListener<List<AssetModel>> callback) {
        // The key is read again for each request, so a key that changed between calls is picked up
        // by the next one.
        String sessionKey = AppUtils.getCorporateSessionKey();
        Call<DataResponseModel<AssetModel>> call = api.searchAsset(sessionKey, serialNumber);

        call.enqueue(new ResponseCallback<DataResponseModel<AssetModel>>() {
            @Override
            protected void handleResponse(Response<DataResponseModel<AssetModel>> response) {
                if (response.body().getSuccess() == 0) {
                    // Search and list results come from getItems as a list, while getMajorMinor
                    // reads a single object from getData.
                    callback.onSuccess(response.body().getItems());
                    LogFacade.debug(TAG,"searchAsset: Successfully.");
                } else {
                    callback.onError(response.body().getErrMessage());
                    LogFacade.error(TAG,"searchAsset : Cannot search assets. Reason - " + response.body().getErrMessage());
                }
            }

            @Override
            protected void handleFailure(Throwable e) {
                // The caller sees only networkErrorMessage and never the underlying exception,
                // whose text goes to the log instead.
                callback.onError(RemoteAssetServiceImpl.this.networkErrorMessage);
                LogFacade.error(TAG,"searchAsset : Cannot search assets. Reason - " + e.getMessage());
            }
        });
    }


    @Override
    public void getAssetsList(ModelListener<List<AssetModel>> callback) {
        String sessionKey = AppUtils.getCorporateSessionKey();
        Call<DataResponseModel<AssetModel>> call = api.getAssetsList(sessionKey);

        call.enqueue(new ResponseCallback<DataResponseModel<AssetModel>>() {
            @Override
            protected void handleResponse(Response<DataResponseModel<AssetModel>> response) {
                if (response.body().getSuccess() == 0) {
                    callback.onSuccess(response.body().getItems());
                    LogFacade.debug(TAG,"getAssetsList: Successfully.");
                } else {
                    callback.onError(response.body().getErrMessage());
                    LogFacade.error(TAG,"getAssetsList : failed. Reason - " + response.body().getErrMessage());
                }
            }

            @Override
            protected void handleFailure(Throwable e) {
                callback.onError(RemoteAssetServiceImpl.this.networkErrorMessage);
                LogFacade.error(TAG,"getAssetsList : failed. Reason - " + e.getMessage());
            }
        });
    }

    @Override
    public void getMajorMinor(ModelListener<MajorMinorModel> callback) {
        String sessionKey = AppUtils.getCorporateSessionKey();
        Call<DataResponseModel<MajorMinorModel>> call = api.getMajorMinor(sessionKey);

        call.enqueue(new ResponseCallback<DataResponseModel<MajorMinorModel>>() {
            @Override
            protected void handleResponse(Response<DataResponseModel<MajorMinorModel>> response) {
                if (response.body().getSuccess() == 0) {
                    // Here the payload is one MajorMinorModel from getData, not a list of items.
                    callback.onSuccess(response.body().getData());
                } else {
                    // getMajorMinor and logout write nothing to the log in either branch.
                    callback.onError(response.body().getErrMessage());
                }
            }

            @Override
            protected void handleFailure(Throwable e) {
                callback.onError(RemoteAssetServiceImpl.this.networkErrorMessage);
            }
        });
    }

    @Override
    public void reportProximityViolation(ProximityViolationModel proximityViolationModel,
                                         ModelListener<Boolean> callback) {
        String sessionKey = AppUtils.getCorporateSessionKey();
        // The raw DataResponseModel type is enough here because only the success flag, errMessage
        // and toString are used from the body.
        Call<DataResponseModel> call = api.reportProximityViolation(sessionKey,
                proximityViolationModel);

        call.enqueue(new ResponseCallback<DataResponseModel>() {
            @Override
            protected void handleResponse(Response<DataResponseModel> response) {
                if (response.body().getSuccess() == 0)
                    callback.onSuccess(true);
                else
                    callback.onError(response.body().getErrMessage());


                // The full body is logged after the callback has run, whichever outcome it took.
                LogFacade.debug(TAG,"reportProximityViolations: response - " + response.body().toString());
            }

            @Override
            protected void handleFailure(Throwable e) {
                LogFacade.error(TAG,"reportProximityViolations: fail. Reason - " + e.getMessage());

                callback.onError(RemoteAssetServiceImpl.this.networkErrorMessage);
            }
        });
    }

    @Override
    public void logout(ModelListener<Boolean> callback) {
        String sessionKey = AppUtils.getCorporateSessionKey();
        // Only the server call is made here. This method clears no local data and does not change
        // the stored session key.
        Call<DataResponseModel> call = this.api.logout(sessionKey);

        call.enqueue(new ResponseCallback<DataResponseModel>() {
            @Override
            protected void handleResponse(Response<DataResponseModel> response) {
                if (response.body().getSuccess() == 0)
                    callback.onSuccess(true);
                else
                    callback.onError(response.body().getErrMessage());
            }

            @Override
            protected void handleFailure(Throwable e) {
                callback.onError(RemoteAssetServiceImpl.this.networkErrorMessage);
            }
        });
    }
}
