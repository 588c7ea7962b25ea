/*
 * Talks to the server's firmware endpoints: fetches the latest firmware description, reports an
 * install state, and downloads an image along with its MD5 header. Each network method sends the
 * current session key and turns the result into a single ModelListener call, while getFirmwareUrl
 * only touches shared preferences. JSON replies are judged by their success field, but the
 * download is judged by HTTP status because its body is raw bytes.
 */
package com.zennolor.tracker.repository;

import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.data.api.IFirmwareApi;
import com.zennolor.tracker.data.model.BaseResponseModel;
import com.zennolor.tracker.data.model.DataResponseModel;
import com.zennolor.tracker.data.model.FirmwareModel;
import com.zennolor.tracker.data.model.Md5HeaderResponse;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.callback2.ResponseCallback;
import com.zennolor.tracker.base.ErrorMessages;
import com.zennolor.tracker.repository2.FirmwareRepository;
import com.zennolor.tracker.util.AppUtils;
import com.zennolor.tracker.util.PreferenceHelper;

import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class FirmwareRepositoryImpl extends ErrorMessages implements FirmwareRepository {
    private IFirmwareApi firmwareApi;

    public FirmwareRepositoryImpl() {
        super(MyApplication.getInstance());
        firmwareApi = MyApplication.getInstance().getRetrofit().create(IFirmwareApi.class);
    }

    /**
     * Makes no network call. The version is stored under the "FwVer" preference, and the value
     * read back from it goes to the listener, which may be null.
     */
    @Override
    public void getFirmwareUrl(String firmwareVersion, ModelListener<String> listener) {
        PreferenceHelper.setPreference("FwVer", firmwareVersion);
        if (listener != null)
            listener.onSuccess(PreferenceHelper.getBlePrefs().getString("FwVer", ""));
    }

    /**
     * When the success field is 0, the listener gets the reply's data payload. A refusal passes on
     * the server's errMessage, and a transport failure passes on the generic network message.
     */
    @Override
    public void getLatestFirmware(final ModelListener<FirmwareModel> listener) {
        final String sessionKey = AppUtils.getSessionKey();
        firmwareApi.getLatestFirmware(sessionKey)
                .enqueue(new ResponseCallback<DataResponseModel<FirmwareModel>>() {
                    @Override
                    protected void handleResponse(Response<DataResponseModel<FirmwareModel>> response) {
                        if (response.body().getSuccess() == 0) {
                            listener.onSuccess(response.body().getData());
                        } else {
                            listener.onError(response.body().getErrMessage());
                        }
                    }

                    @Override
                    protected void handleFailure(Throwable t) {
                        listener.onError(networkErrorMessage);
                    }
                });
    }

    /**
     * Posts the firmware model to the notification-state endpoint and does nothing further itself;
     * the listener receives true only when the server accepts it.
     */
    @Override
    public void installFirmware(FirmwareModel firmware, final ModelListener<Boolean> listener) {
        final String sessionKey = AppUtils.getSessionKey();
        firmwareApi.firmwareNotificationState(sessionKey, firmware)
                .enqueue(new ResponseCallback<BaseResponseModel>() {
                    @Override
                    protected void handleResponse(Response<BaseResponseModel> response) {
                        if (response.body().getSuccess() == 0) {
                            listener.onSuccess(true);
                        } else {
                            listener.onError(response.body().getErrMessage());
                        }
                    }

                    @Override
                    protected void handleFailure(Throwable t) {
                        listener.onError(networkErrorMessage);
                    }
                });
    }

    /**
     * The ResponseBody handed to the listener is still unread, so the listener is responsible for
     * reading it and, as OkHttp requires, closing it. The MD5 comes from the Content-Md5 header
     * and is null when the server omits that header.
     */
    @Override
    public void checkFirmwareMd5(String model_, String version_, String type_, final ModelListener<Md5HeaderResponse> listener) {
        final String sessionKey = AppUtils.getSessionKey();
        firmwareApi.downloadFirmware(sessionKey, model_, version_, type_)
                .enqueue(new ResponseCallback<ResponseBody>() {
                    @Override
                    protected void handleResponse(Response<ResponseBody> response) {
                        // Any 2xx reply counts as a successful download, even one without the
                        // header; other statuses get a fixed English message.
                        if (response.isSuccessful()) {
                            String md5Value = response.headers().get("Content-Md5");
                            Md5HeaderResponse md5HeaderResponse = new Md5HeaderResponse(response.body(), md5Value);
                            listener.onSuccess(md5HeaderResponse);
                        } else {
                            listener.onError("Can not download firmware from server.");
                        }
                    }

                    @Override
                    protected void handleFailure(Throwable t) {
                        // A socket timeout reaches the listener as the fixed string "7", whereas
                        // any other failure passes on the exception's localized message, so the
                        // listener receives either that code or free text.
                        if (t instanceof SocketTimeoutException) {
                            listener.onError("7");
                        } else {
                            listener.onError(t.getLocalizedMessage());
                        }
                    }
                });
    }
}
