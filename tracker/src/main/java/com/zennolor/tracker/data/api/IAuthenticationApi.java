/*
 * Retrofit interface for account calls: registration, email check, OTP verify and resend, consumer
 * and enterprise login, profile read and update, password flows, push token update, logout, avatar
 * upload and pick-pocket mode. Calls made after login carry the session key in a sessionKey
 * header, while registration, login, email check, OTP and reset calls send no header. Several
 * calls add apiVersion and locale as query parameters. Each method only builds a Retrofit Call,
 * and nothing goes over the network until the caller executes or enqueues it.
 */
package com.zennolor.tracker.data.api;

import com.zennolor.tracker.data.model.BaseResponseModel;
import com.zennolor.tracker.data.model.DataResponseModel;
import com.zennolor.tracker.data.model.LoginModel;
import com.zennolor.tracker.data.model.OTPModel;
import com.zennolor.tracker.data.model.PickPocketMode;
import com.zennolor.tracker.data.model.UploadFileModel;
import com.zennolor.tracker.data.model.UserModel;
import com.zennolor.tracker.enterprise.models.ForgetPasswordModel;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface IAuthenticationApi {

    @POST("userRegisteration")
    Call<DataResponseModel<UserModel>> doRegistration(@Body UserModel user, @Query("apiVersion") int version,
                                                      @Query("locale") String locale);

    @GET("checkEmail")
    Call<DataResponseModel<UserModel>> checkEmail(@Query("emailId") String emailId);


    /**
     * The OTP path is used with PUT here to submit a code and with GET below to resend it, so the
     * HTTP method alone selects the action.
     */
    @PUT("OTP")
    Call<DataResponseModel<UserModel>> otpVerification(@Body OTPModel user, @Query("locale") String locale);


    @GET("OTP")
    Call<DataResponseModel> resendOTP(@Query("userName") String userName, @Query("apiVersion") int version,
                                      @Query("locale") String locale);

    /**
     * The same PUT on userProfile is also declared by updateLocale and changePassword. The three
     * differ only in their body and query parameters.
     */
    @PUT("userProfile")
    Call<DataResponseModel> updateUserProfile(@Header("sessionKey") String sessionKey, @Body
            UserModel user, @Query("apiVersion") int version, @Query("locale") String locale);

    @POST("userLogin")
    Call<DataResponseModel<UserModel>> login(@Body LoginModel user, @Query("apiVersion") int version,
                                             @Query("locale") String locale);

    @PUT("fcmToken")
    Call<DataResponseModel> updateFCMToken(@Header("sessionKey") String sessionKey, @Body UserModel
            deviceTokenModel);

    @GET("userProfile")
    Call<DataResponseModel<UserModel>> getUser(@Header("sessionKey") String sessionKey,
                                               @Query("locale") String locale);

    @GET("getSessionKey")
    Call<DataResponseModel<String>> getSessionKey(@Header("sessionKey") String sessionKey);

    /**
     * The path is relative to the Retrofit base URL, so the enterprise prefix is appended to that
     * base.
     */
    @POST("tracker/enterprise/b2buser/forget/password")
    Call<DataResponseModel<ForgetPasswordModel>> forgetPasswordB2b(@Body ForgetPasswordModel user);

    @POST("logout")
    Call<DataResponseModel> logout(@Header("sessionKey") String sessionKey);

    /**
     * This call sends no body, so only the locale query parameter distinguishes it from the other
     * userProfile PUTs.
     */
    @PUT("userProfile")
    Call<DataResponseModel> updateLocale(@Header("sessionKey") String sessionKey, @Query("locale") String locale);


    @POST("setPassword")
    Call<DataResponseModel<UserModel>> setPassword(@Header("sessionKey") String sessionKey, @Body
            UserModel user, @Query("locale") String locale);

    /**
     * Unlike login above, this call sends no apiVersion or locale, only the LoginModel body.
     */
    @POST("tracker/enterprise/b2buser/login")
    Call<DataResponseModel<UserModel>> loginEnterprise(@Body LoginModel login);

    @POST("resetPassword")
    Call<DataResponseModel> forgetPassword(@Query("userName") String userName, @Query("apiVersion") int version,
                                           @Query("locale") String locale);

    /**
     * The response is the plain BaseResponseModel, not the DataResponseModel wrapper used by most
     * calls here.
     */
    @PUT("isPassword")
    Call<BaseResponseModel> verifyPassword(@Header("sessionKey") String sessionKey, @Body UserModel user);


    /**
     * Multipart upload: the file travels as a single part, and md5 goes in the query string rather
     * than in the body.
     */
    @Multipart
    @POST("user/uploadFile")
    Call<DataResponseModel<UploadFileModel>> uploadUserImage(@Header("sessionKey") String accessToken, @Query("md5") String md5, @Part MultipartBody.Part file);

    @PUT("userProfile")
    Call<DataResponseModel> changePassword(@Header("sessionKey") String sessionKey, @Body UserModel user, @Query
            ("locale") String locale);

    @GET("pickPocketMode")
    Call<DataResponseModel<PickPocketMode>> getPickpocketMode(@Header("sessionKey") String accessToken);

    @PUT("pickPocketMode")
    Call<DataResponseModel> updatePickpocketMode(@Header("sessionKey") String accessToken, @Body PickPocketMode pickPocketMode);
}
