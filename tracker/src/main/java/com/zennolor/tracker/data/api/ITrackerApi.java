/*
 * Retrofit calls for tracker devices and sharing: register, read, update, delete, lost mode, error
 * report, weight update, notification, share, share acknowledgement and unshare. It also covers
 * multipart uploads of an image and a voice file. Every call carries the session key header, and
 * some also send a locale query parameter. The tracker path is used with GET, POST, PUT and
 * DELETE, so the HTTP method decides the action.
 */
package com.zennolor.tracker.data.api;

import com.zennolor.tracker.data.model.BaseResponseModel;
import com.zennolor.tracker.data.model.DataResponseModel;
import com.zennolor.tracker.data.model.NotificationModel;
import com.zennolor.tracker.data.model.ShareTrackerModel;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.model.TrackerWeightModel;
import com.zennolor.tracker.data.model.UploadFileModel;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ITrackerApi {

    // tracker api
    @PUT("tracker")
    Call<BaseResponseModel> updateTrackerDetails(@Header("sessionKey") String sessionKey, @Body TrackerModel
            trackerModel);

    @POST("fdsError")
    Call<BaseResponseModel> reportFdsError(@Header("sessionKey") String sessionKey, @Body TrackerModel trackerModel);

    /**
     * The tracker to read is chosen by the UUID query parameter, not by a path segment or body.
     */
    @GET("tracker")
    Call<DataResponseModel<TrackerModel>> getTrackerDetails(@Header("sessionKey") String sessionKey, @Query("UUID")
            String uuid);

    @POST("tracker")
    Call<DataResponseModel<TrackerModel>> registerTracker(@Header("sessionKey") String sessionKey,
                                                          @Body TrackerModel user, @Query("locale") String locale);

    @HTTP(method = "DELETE", path = "tracker", hasBody = true)
    Call<BaseResponseModel> deleteTracker(@Header("sessionKey") String sessionKey, @Body TrackerModel trackerModel);

    @PUT("lostMode")
    Call<BaseResponseModel> setLostMode(@Header("sessionKey") String sessionKey, @Body TrackerModel trackerModel);

    // track shared api's
    @PUT("shareTracker")
    Call<BaseResponseModel> shareTracker(@Header("sessionKey") String sessionKey, @Body ShareTrackerModel
            shareTracker, @Query("locale") String locale);

    @POST("shareUser/acknowledgement")
    Call<BaseResponseModel> shareTrackerAction(@Header("sessionKey") String sessionKey, @Body ShareTrackerModel
            shareTracker, @Query("locale") String locale);

    /**
     * This uses the same body-carrying DELETE form, here with a ShareTrackerModel plus a locale
     * query parameter.
     */
    @HTTP(method = "DELETE", path = "shareTracker", hasBody = true)
    Call<BaseResponseModel> deleteShareTracker(@Header("sessionKey") String sessionKey,
                                           @Body ShareTrackerModel trackerModel,  @Query("locale") String locale);

    /**
     * The request body is a DataResponseModel wrapping TrackerWeightModel, the same wrapper type
     * that other calls receive as responses.
     */
    @PUT("tracker/weight")
    Call<BaseResponseModel> updateWeight(@Header("sessionKey") String sessionKey, @Body DataResponseModel<TrackerWeightModel>
            weightModelDataResponseModel);

    @POST("tracker/notification")
    Call<DataResponseModel<NotificationModel>> addDeviceShareNotification(@Header("sessionKey") String sessionKey,
                                                                          @Body TrackerModel trackerModel,
                                                                          @Query("locale") String locale);

    /**
     * The file travels as one multipart part, and its md5 goes in the query string.
     */
    @Multipart
    @POST("tracker/uploadFile")
    Call<DataResponseModel<UploadFileModel>> uploadUserImage(@Header("sessionKey") String accessToken, @Query("md5") String md5, @Part MultipartBody.Part file);

    /**
     * This has the same multipart shape as the image upload above but is posted to the RingTone
     * path.
     */
    @Multipart
    @POST("tracker/RingTone")
    Call<DataResponseModel<UploadFileModel>> uploadVoice(@Header("sessionKey") String accessToken, @Query("md5") String md5, @Part MultipartBody.Part file);
}
