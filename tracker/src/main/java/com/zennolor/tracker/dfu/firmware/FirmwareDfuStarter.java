package com.zennolor.tracker.dfu.firmware;

import android.content.Context;

import com.zennolor.tracker.dfu.exceptions.BackUpFileException;
import com.zennolor.tracker.dfu.exceptions.FileException;
import com.zennolor.tracker.dfu.service.DfuService;

import java.io.File;

import no.nordicsemi.android.dfu.DfuServiceController;
import no.nordicsemi.android.dfu.DfuServiceInitiator;

/**
 * Starts a Nordic DFU upload for one tracker from a zip stored in the app's internal "firmware"
 * folder.
 */
public class FirmwareDfuStarter {

    /**
     * Starts DFU process using nordic DFU library
     *
     * @param context               context used for the firmware folder and the DFU service
     * @param firmwareFileHighBytes name of the firmware zip file to flash
     * @param firmwareFileLowBytes  name of a second firmware zip file (not used)
     * @param macAddress            Device MacAddress
     * @param trackerName           Device Name
     * @return DFU control
     */
    public DfuServiceController startDfu(
            Context context, String firmwareFileHighBytes, String firmwareFileLowBytes,
            String macAddress, String trackerName) throws BackUpFileException, FileException {

        final DfuServiceInitiator starter = new DfuServiceInitiator(macAddress)
                .setDeviceName(trackerName)
                .setDisableNotification(true);


        // The folder is created only when missing. A failed mkdir is not checked here; it shows up
        // below as a missing file.
        File root = new File(context.getFilesDir(), "firmware");

        if (!root.isDirectory()) {
            //noinspection ResultOfMethodCallIgnored
            root.mkdir();
        }

        File file = new File(root, firmwareFileLowBytes + ".zip");

        file = new File(root, firmwareFileHighBytes + ".zip");

        // The zip name is the key plus ".zip", e.g. key "4.5_10_20" gives
        // files/firmware/4.5_10_20.zip.
        if (file.exists()) {
            // The Uri is null, so the library reads the zip from this path.
            starter.setZip(null, file.getAbsolutePath());
        } else {
            throw new FileException("firmware file not available");
        }

        // The returned controller lets the caller pause or abort this upload.
        return starter.start(context, DfuService.class);
    }

}
