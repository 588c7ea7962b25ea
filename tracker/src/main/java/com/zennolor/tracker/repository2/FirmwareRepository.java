/*
 * Declares firmware operations whose results all arrive through a ModelListener; a file name
 * resolves to a URL string, and a URL with a source id and session key yields an
 * Md5HeaderResponse.
 */
package com.zennolor.tracker.repository2;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.data.model.FirmwareModel;
import com.zennolor.tracker.data.model.Md5HeaderResponse;

public interface FirmwareRepository {

    void getLatestFirmware(ModelListener<FirmwareModel> callback);

    void getFirmwareUrl(String fileName, ModelListener<String> callback);

    void checkFirmwareMd5(String url, String userSourceId, String userSessionkey, ModelListener<Md5HeaderResponse> callback);

    void installFirmware(FirmwareModel firmwareModel, ModelListener<Boolean> callback);
}
