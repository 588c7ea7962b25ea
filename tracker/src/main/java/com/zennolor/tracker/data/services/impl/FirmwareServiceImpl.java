/*
 * Downloads firmware zip archives into a "firmware" folder under the app's files directory and
 * checks each file's MD5 against the hash the repository returns with the body. When no version is
 * given, downloadFirmware first resolves one through getLatestFirmwareVersion and then calls
 * itself again with the result. The version lookup reads the "FwVer" BLE preference first and asks
 * the repository only when that value is empty. A hash mismatch or an error "7" triggers another
 * request, with one shared counter that caps the retries. The remaining methods pass straight
 * through to the one FirmwareRepositoryImpl that each instance creates.
 */
package com.zennolor.tracker.data.services.impl;

import android.content.SharedPreferences;

import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.constants.FirmwareVersion;
import com.zennolor.tracker.data.model.FirmwareModel;
import com.zennolor.tracker.data.model.Md5HeaderResponse;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.repository2.FirmwareRepository;
import com.zennolor.tracker.repository.FirmwareRepositoryImpl;
import com.zennolor.tracker.remote.api.FirmwareService;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.util.FileUtils;
import com.zennolor.tracker.util.PreferenceHelper;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;

public class FirmwareServiceImpl implements FirmwareService {
    private static final String TAG = "d";
    /**
     * Set in the instance initializer, so every FirmwareServiceImpl owns its own
     * FirmwareRepositoryImpl; all network and install work in this class goes through it.
     */
    private FirmwareRepository repository;

    {
        repository = new FirmwareRepositoryImpl();
    }

    @Override
    public void saveFirmwareVersion(String version, ModelListener<String> listener) {
        repository.getFirmwareUrl(version, listener);
    }

    @Override
    public void downloadFirmware(String firmwareVersion, String major, String minor, ModelListener<Boolean> listener) {
        // A null or empty version starts a lookup instead of failing. On success the whole method
        // runs again with the found version and the same major, minor and listener. On failure the
        // error goes straight to the listener.
        if (firmwareVersion == null || firmwareVersion.isEmpty()) {
            LogFacade.error(TAG, "Firmware version can't be null or empty. getting firmware version");
            getLatestFirmwareVersion(new ModelListener<String>() {
                @Override
                public void onSuccess(String data) {
                    downloadFirmware(data, major, minor, listener);
                }

                @Override
                public void onError(String error) {
                    LogFacade.error(TAG, "Error in getting Latest firmware version. Reason: " + error);
                    listener.onError(error);
                }
            });
            return;
        }

        // Firmware older than v448 is always requested with fixed values
        String requestMajor;
        String requestMinor;
        // FirmwareVersion.getFirmware turns the string into a constant with a numeric code.
        // Because the fixed values replace the caller's, major and minor may be null for those
        // older versions without causing an error.
        if (FirmwareVersion.getFirmware(firmwareVersion).getCode() < FirmwareVersion.v448.getCode()) {
            requestMajor = "1234";
            requestMinor = "9877";
        } else {
            requestMajor = major;
            requestMinor = minor;
        }

        // These checks can only fail for v448 and newer, since older versions always get the fixed
        // non-empty values.
        if (requestMajor == null || requestMajor.isEmpty()) {
            listener.onError("Minor can't be null or empty");
            return;
        }

        if (requestMinor == null || requestMinor.isEmpty()) {
            listener.onError("Major can't be null or empty");
            return;
        }

        // The cache name joins version, major and minor with underscores. For example, version V
        // with major 10 and minor 3 becomes V_10_3, which getFirmwarePath turns into
        // .../firmware/V_10_3.zip.
        String path = firmwareVersion + "_" + requestMajor + "_" + requestMinor;
        File firmwareFile = new File(getFirmwarePath(path));
        // A file that already exists counts as success without its hash being checked again.
        if (firmwareFile.exists()) {
            LogFacade.error(TAG, "Firmware already downloaded.");
            listener.onSuccess(true);
            return;
        }

        // The counter is a one-element array so the anonymous listener can change it. That same
        // listener is passed again as "this" on each retry, so every retry shares one counter.
        final int[] attempt = {0};

        LogFacade.debug(TAG, "downloadFirmware: Downloading firmware version - " + firmwareVersion + ", attempt: " + attempt[0]);

        // The repository answers with both the server's hash header and the response body. The
        // body is written to disk before any check is made.
        repository.checkFirmwareMd5(firmwareVersion, requestMajor, requestMinor, new ModelListener<Md5HeaderResponse>() {
            @Override
            public void onSuccess(Md5HeaderResponse response) {
                String serverHash = response.getHeader();
                ResponseBody body = response.getBody();
                // saveFirmwareFile returns null when the write throws an IOException or the path
                // cannot be resolved.
                File file = saveFirmwareFile(path, body);
                if (file == null) {
                    listener.onError("downloadFirmware: Cannot save the file.");
                } else {
                    String fileHash = FileUtils.md5(file);
                    LogFacade.debug(TAG, "Downloading firmware: File Hash : " + fileHash + " Server hash: " + serverHash);
                    // The comparison ignores case, so upper- and lower-case hex digests still
                    // match.
                    if (fileHash.equalsIgnoreCase(serverHash)) {
                        LogFacade.debug(TAG, "downloadFirmware: Successfully downloaded firmware version - " + firmwareVersion);
                        listener.onSuccess(true);
                    } else {
                        // The counter starts at 0 and retries while it is below 5, so at most six
                        // requests are made in total. Mismatch retries and error "7" retries draw
                        // on this same budget.
                        if (attempt[0] < 5) {
                            LogFacade.debug(TAG, "downloadFirmware: Downloaded File Hash Mismatch, Trying to download again with attempt : " + (attempt[0] + 1));
                            // The bad file is deleted before the retry so the next body is written
                            // fresh. Without this, the exists check above would accept it on a
                            // later call.
                            file.delete();
                            attempt[0] = attempt[0] + 1;
                            repository.checkFirmwareMd5(firmwareVersion, requestMajor, requestMinor, this);
                        } else {
                            LogFacade.error(TAG, "Download Firmware: Failed to download firmware version. Reason : Max attemp reached");
                            file.delete();
                            listener.onError("downloadFirmware: failed to download firmware version - " + firmwareVersion + " Max Attempt reached");
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                // Only the exact error string "7" (any case) is retried; every other error goes to
                // the listener at once.
                if (error.equalsIgnoreCase("7")) {
                    if (attempt[0] < 5) {
                        LogFacade.debug(TAG, "downloadFirmware: failed to download firmware version - error: " + error + ". Retrying to download attempt- " + (attempt[0] + 1));
                        attempt[0] = attempt[0] + 1;
                        repository.checkFirmwareMd5(firmwareVersion, requestMajor, requestMinor, this);
                    } else {
                        LogFacade.error(TAG, "downloadFirmware: failed to download firmware version - " + firmwareVersion + ". Reason- " + error);
                        listener.onError("downloadFirmware: failed to download firmware version - " + firmwareVersion + ". Reason- " + error);
                    }
                } else {
                    LogFacade.error(TAG, "downloadFirmware: failed to download firmware version - Reason- " + error);
                    listener.onError(error);
                }
            }
        });
    }

    @Override
    public String getFirmwareVersion() {
        // The empty-string default means callers test isEmpty() and never receive null from here.
        SharedPreferences prefs = PreferenceHelper.getBlePrefs();
        return prefs.getString("FwVer", "");
    }

    @Override
    public void getLatestFirmwareVersion(ModelListener<String> listener) {
        String version = getFirmwareVersion();
        // A stored version answers at once, and no request is made. The listener may be null on
        // this path and in the error path below.
        if (!version.isEmpty()) {
            if (listener != null) {
                listener.onSuccess(version);
            }
            return;
        }

        fetchLatestFirmware(new ModelListener<FirmwareModel>() {
            @Override
            public void onSuccess(FirmwareModel data) {
                // saveFirmwareVersion stores the version under "FwVer" and answers with it.
                saveFirmwareVersion(data.getFirmwareVersion(), listener);
            }

            @Override
            public void onError(String error) {
                if (listener != null) {
                    listener.onError(error);
                }
            }
        });
    }

    @Override
    public void updateFirmwareNotificationState(FirmwareModel model, ModelListener<Boolean> listener) {
        // Passes the model to repository.installFirmware, and the listener receives that call's
        // result.
        repository.installFirmware(model, listener);
    }

    /**
     * Resolves the full .zip path and writes the body through FileUtils.downloadFile using the
     * application context. An IOException is printed and null is returned.
     */
    private File saveFirmwareFile(String path, ResponseBody body) {
        try {
            path = getFirmwarePath(path);
            if (path == null) {
                return null;
            }

            FileUtils fileUtils = new FileUtils();
            return fileUtils.downloadFile(MyApplication.getInstance().getApplicationContext(), path, body);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Creates the files directory and its "firmware" subfolder if needed, then returns an absolute
     * path. It returns "" when the app has no files directory.
     */
    private String getFirmwarePath(String path) {
        File filesDir = MyApplication.getInstance().getFilesDir();

        if (filesDir == null) {
            return "";
        }

        if (!filesDir.exists()){
            filesDir.mkdir();
        }

        File dir = new File(filesDir, "firmware");
        if (!dir.exists()) {
            dir.mkdir();
        }

        File file;
        // The test uses contains, not endsWith. So "V_10_3" becomes "V_10_3.zip", while a name
        // that already holds ".zip" anywhere is used as is.
        if (!path.contains(".zip")) {
            file = new File(dir, path + ".zip");
        } else {
            file = new File(dir, path);
        }
        return file.getAbsolutePath();
    }


    @Override
    public void fetchLatestFirmware(ModelListener<FirmwareModel> listener) {
        repository.getLatestFirmware(listener);
    }
}
