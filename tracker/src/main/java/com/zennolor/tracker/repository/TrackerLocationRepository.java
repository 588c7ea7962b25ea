/*
 * Sends tracker location updates to the server and fetches a tracker's location list, reporting
 * each outcome through a ModelListener. The constructor builds the Retrofit API from the
 * application singleton. Both request methods read the session key, enqueue an asynchronous call
 * and map the reply the same way: a success code of 0 goes to onSuccess, any other code sends the
 * server's error message to onError, and a transport failure sends the inherited
 * networkErrorMessage. fetchLocationHistory is a thin entry point into fetchTrackerLocations.
 */
package com.zennolor.tracker.repository;

import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.data.api.ITrackerLocationApi;
import com.zennolor.tracker.data.model.BaseResponseModel;
import com.zennolor.tracker.data.model.DataResponseModel;
import com.zennolor.tracker.data.model.LocationModel;
import com.zennolor.tracker.data.model.TrackerLocationModel;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.callback2.ResponseCallback;
import com.zennolor.tracker.base.ErrorMessages;
import com.zennolor.tracker.repository2.LocationRepository;
import com.zennolor.tracker.util.AppUtils;

import java.util.List;

import retrofit2.Response;

/**
 * All location calls go to the server. Each request reads the session key again and stores it in
 * token, replacing the previous value.
 */
public class TrackerLocationRepository extends ErrorMessages implements LocationRepository {

    private MyApplication application;
    private ITrackerLocationApi trackerLocationApi;
    private String token;

    public TrackerLocationRepository() {
        // The superclass receives the application here, and it is where the networkErrorMessage
        // used by both failure handlers comes from.
        super(MyApplication.getInstance());
        application = MyApplication.getInstance();
        // The API proxy is created once per repository and reused by every request.
        trackerLocationApi = application.getRetrofit().create(ITrackerLocationApi.class);
    }

    @Override
    public void fetchLocationHistory(String trackerUUID, ModelListener<List<LocationModel>> callback) {
        // Always uses the variant with forShareHistory set to false.
        fetchTrackerLocations(trackerUUID, false, callback);
    }

    @Override
    public void uploadTrackerLocation(TrackerLocationModel locationModel, ModelListener<BaseResponseModel> callback) {
        // The key is read at call time rather than in the constructor, so a session key that
        // changes later is used by the next request.
        token = AppUtils.getSessionKey();
        trackerLocationApi.updateTrackerLocation(token, locationModel).enqueue(new ResponseCallback<BaseResponseModel>() {
            @Override
            protected void handleResponse(Response<BaseResponseModel> response) {
                // Code 0 delivers the whole response body; any other code passes the server's
                // message.
                if (response.body().getSuccess() == 0) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.body().getErrMessage());
                }
            }

            @Override
            protected void handleFailure(Throwable error) {
                // Transport failures give the generic network message.
                callback.onError(networkErrorMessage);
            }
        });
    }

    /**
     * This method is public, so callers can ask for share-history locations by passing true. The
     * flag is passed to getTrackerLocation unchanged.
     */
    public void fetchTrackerLocations(String trackerUUID, final boolean forShareHistory, ModelListener<List<LocationModel>> callback) {

        token = AppUtils.getSessionKey();
        trackerLocationApi.getTrackerLocation(token, trackerUUID, forShareHistory).enqueue(new ResponseCallback<DataResponseModel<LocationModel>>() {
            @Override
            protected void handleResponse(Response<DataResponseModel<LocationModel>> response) {
                if (response.body().getSuccess() == 0) {
                    // The server's item list is handed to the listener unchanged.
                    List<LocationModel> locations = response.body().getItems();
                    callback.onSuccess(locations);
                } else {
                    callback.onError(response.body().getErrMessage());
                }
            }

            @Override
            protected void handleFailure(Throwable error) {
                // The throwable is not logged or passed on, so the listener cannot tell one
                // transport failure from another.
                callback.onError(networkErrorMessage);
            }
        });
    }

}
