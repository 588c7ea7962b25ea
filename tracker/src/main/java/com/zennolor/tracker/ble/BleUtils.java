/*
 * Static helpers for the tracker's BLE layer: they test GATT characteristic property bits, map
 * device and tracker type codes to drawable resources, and pull identifiers out of scan results.
 * Scan parsing goes from a ScanResult to its ScanRecord. From there it takes either the first
 * service data entry, rendered as "0x"-prefixed hex, or the last manufacturer data entry, whose
 * 23-byte beacon payload yields major and minor hex. Those two paths decide whether a result
 * counts as a discoverable tracker, a device in provision mode or a beacon. Other helpers estimate
 * distance from RSSI, edit MAC address strings, join byte arrays, read the scan mode preference,
 * restart the adapter and broadcast connection updates.
 */
package com.zennolor.tracker.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.ParcelUuid;

import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.R;
import com.zennolor.tracker.constants.ConnectionParameters;
import com.zennolor.tracker.constants.ReceiverAction;
import com.zennolor.tracker.data.model.AdaptiveModel;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.util.PreferenceHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.support.v18.scanner.ScanRecord;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

public class BleUtils {

    /**
     * Log tag for this class's LogFacade.error calls; sendConnectionUpdateBroadcast shadows it
     * with its own TAG parameter.
     */
    private static final String TAG = "b";

    /**
     * Each property test masks a single bit of getProperties(), so a characteristic with several
     * properties passes every matching test.
     */
    public static boolean isNotifiable(BluetoothGattCharacteristic characteristic) {
        return (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0;
    }

    public static boolean isReadable(BluetoothGattCharacteristic characteristic) {
        return (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) != 0;
    }

    public static boolean isWritable(BluetoothGattCharacteristic characteristic) {
        return (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0;
    }

    /**
     * Exact, case-sensitive match on the two-character code that getDeviceModeCode produces; any
     * other value, such as "03", falls back to the phone icon, and a null code throws
     * NullPointerException.
     */
    public static int getIconForDeviceCode(String deviceCode) {
        if (deviceCode.equals("01"))
            return R.drawable.ic_edge;
        else if (deviceCode.equals("02"))
            return R.drawable.ic_loop;

        else if (deviceCode.equals("00"))
            return R.drawable.ic_other_device;

        else
            return R.drawable.phone;
    }


    /**
     * Accepts either a type name (case-insensitive) or its numeric code as a string, and the first
     * matching branch wins; null or empty gives the phone icon and any unmatched value the generic
     * device icon.
     */
    public static int getIconForTrackerType(String type) {
        if (type == null || type.isEmpty()) {
            return R.drawable.phone;
        } else if (type.equalsIgnoreCase("Edge") || type.equalsIgnoreCase("0")) {
            return R.mipmap.edge;
        } else if (type.equalsIgnoreCase("Loop") || type.equalsIgnoreCase("0")) {
            return R.drawable.ic_loop;
        } else if (type.equalsIgnoreCase("Wallet") || type.equalsIgnoreCase("1")) {
            return R.mipmap.wallet;
        } else if (type.equalsIgnoreCase("Keys") || type.equalsIgnoreCase("2")) {
            return R.mipmap.key;
        } else if (type.equalsIgnoreCase("Car Keys") || type.equalsIgnoreCase("3")) {
            return R.mipmap.car_keys;
        } else if (type.equalsIgnoreCase("Child") || type.equalsIgnoreCase("4")) {
            return R.mipmap.child;
        } else if (type.equalsIgnoreCase("Handbag") || type.equalsIgnoreCase("5")) {
            return R.mipmap.handbag;
        } else if (type.equalsIgnoreCase("Briefcase") || type.equalsIgnoreCase("6")) {
            return R.mipmap.briefcase;
        } else if (type.equalsIgnoreCase("other") || type.equalsIgnoreCase("7")) {
            return R.drawable.ic_other_device;
        }
        return R.drawable.ic_other_device;
    }

    /**
     * Reads the mode from the last two characters of a string of at least 16 characters: an ending
     * of "01" gives "01" and "02" gives "02". Shorter, null or other endings give "00"; for
     * example "0x0123456789AB02" (16 chars) returns "02".
     */
    public static String getDeviceModeCode(String data) {
        if (data != null){
            if (data.length() >= 16) {
                if (data.substring(data.length() - 2, data.length()).equals("01")) {
                    return "01";
                } else if (data.substring(data.length() - 2, data.length()).equals("02")) {
                    return "02";
                }
            }
        }
        return "00";
    }

    /**
     * Drops the final two hex characters, one byte, only when the string has at least 20
     * characters: a 20-character string comes back with 18, while a 19-character string is
     * returned unchanged.
     */
    public static String trimLastByte(String scanRecodHex) {
        int desiredLength = 20;
        if (scanRecodHex.length() >= desiredLength) {
            scanRecodHex = scanRecodHex.substring(0, scanRecodHex.length() - 2);
            return scanRecodHex;
        }
        return scanRecodHex;
    }

    /**
     * Parses the whole string as hex, so it expects a short code such as "D4" (212, inside
     * 208..239); a non-hex string or a value past int range throws NumberFormatException.
     */
    public static boolean isInRangeD0ToEF(String scanRecord) {
        int rangeStart = Integer.valueOf("00D0", 16);
        int rangeEnd = Integer.valueOf("00EF", 16);

        return isBetween(Integer.valueOf(scanRecord, 16), rangeStart, rangeEnd);
    }

    /**
     * Same parse as isInRangeD0ToEF with bounds 160..175: "A0" and "AF" both pass, "B0" does not.
     */
    public static boolean isInRangeA0ToAF(String scanRecord) {
        int rangeStart = Integer.valueOf("00A0", 16);
        int rangeEnd = Integer.valueOf("00AF", 16);
        return isBetween(Integer.valueOf(scanRecord, 16), rangeStart, rangeEnd);
    }


    /**
     * Inclusive on both ends.
     */
    private static boolean isBetween(int x, int lower, int upper) {
        return lower <= x && x <= upper;
    }

    /**
     * Uppercase digits, indexed by a nibble value 0..15.
     */
    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
    /**
     * Two uppercase characters per byte, high nibble first, with no prefix or separator; masking
     * with 0xFF turns a negative byte such as -1 into 255, giving "FF".
     */
    public static String toHexString(byte[] byteArray) {
        final char[] hexChars = new char[byteArray.length * 2];
        for (int j = 0; j < byteArray.length; j++) {
            int v = byteArray[j] & 0xFF;
            hexChars[j * 2] = HEX_DIGITS[v >>> 4];
            hexChars[j * 2 + 1] = HEX_DIGITS[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Only a payload of exactly 23 bytes is accepted; its 46 hex characters hold the major at
     * positions 36..39, that is bytes 18 and 19. Null or any other length returns "", so callers
     * can test isEmpty().
     */
    public static String getMajorHex(byte[] iBeacon) {
        if(iBeacon == null) return "";
        int BEACON_DATA_LENGTH = 23;
        if (iBeacon.length != BEACON_DATA_LENGTH) return "";
        return toHexString(iBeacon).substring(36, 40);
    }

    /**
     * Same length rule as getMajorHex; the minor is bytes 20 and 21, at hex positions 40..43.
     */
    public static String getMinorHex(byte[] iBeacon) {
        if(iBeacon == null) return "";
        int BEACON_DATA_LENGTH = 23;
        if (iBeacon.length != BEACON_DATA_LENGTH) return "";
        return toHexString(iBeacon).substring(40, 44);
    }

    /**
     * The threshold counts the "0x" prefix added by getFirstServiceDataHex, so data of 8 bytes or
     * more (18+ characters) loses its final byte, while "" stays "".
     */
    public static String getTrimmedScanRecordHex(ScanRecord scanRecord) {
        int desiredLength = 18;
        String data = BleUtils.getFirstServiceDataHex(scanRecord);
        if (data.length() >= desiredLength) {
            data = data.substring(0, data.length() - 2);
        }
        return data;
    }


    /**
     * Estimate against a fixed reference of -55 dBm: a ratio below 1 is raised to the 10th power,
     * otherwise a fitted curve is used. For example, rssi -55 gives ratio 1.0 and 0.89976 + 0.111
     * = 1.01076, while rssi -44 gives ratio 0.8 and about 0.107.
     */
    private static double estimateDistanceFromRssi(int rssi) {
        if (rssi == 0) {
            return -1.0; // if we cannot determine accuracy, return -1.
        }
        int measuredPowerDb = -55;
        double measuredPowerFactor = 10d;
        double ratio = rssi * 1.0 / measuredPowerDb;
        if (ratio < 1.0) {
            return Math.pow(ratio, measuredPowerFactor);
        }
        else {
            double accuracy = (0.89976) * Math.pow(ratio, 7.7095) + 0.111;
            return accuracy;
        }
    }

    /**
     * Any exception, such as a null service data map or an empty one indexed at [0], is logged and
     * treated as not in provision mode.
     */
    public static boolean isInProvisionMode(ScanRecord scanRecord) {
        // provision mode is detected by a "DEAD" uuid as the first service data key
        try {
            // Uses whichever key the key set yields first and matches "DEAD" anywhere in the
            // uppercased UUID text.
            String firstKeyFromServiceUUIDMap = ((ParcelUuid)(scanRecord.getServiceData().keySet().toArray())[0]).toString().toUpperCase();
            if(firstKeyFromServiceUUIDMap.contains("DEAD")) {
                return true;
            }
        } catch (Exception x) {
            LogFacade.error(TAG, "inProvisionMode: " + x.getMessage());
            return false;
        }
        return false;
    }

    /**
     * Adds the parsed value of each colon-separated hex group, so "01:02:0A" gives 1 + 2 + 10 =
     * 13; a non-hex group throws NumberFormatException.
     */
    public static int sumMacBytes(String mac) {
        String[] macAddressParts = mac.split(":");
        int result = 0;
        // convert hex string to byte values
        for(String macAddressPart : macAddressParts){
            int byteValue  = Integer.valueOf(macAddressPart, 16);
            result = result + byteValue;
        }
        return result;
    }

    /**
     * Adds one to the sixth group only, with no carry into the fifth: "AA:BB:CC:DD:EE:0F" becomes
     * "AA:BB:CC:DD:EE:10". Input with other than six groups throws IllegalArgumentException.
     */
    public static String incrementMacAddress(String macAddress){

        String[] macAddressParts = macAddress.split(":");

        // domain case
        if(macAddressParts.length != 6) {
            throw new IllegalArgumentException("Invalid mac address");
        }

        String lastPart = macAddressParts[5];
        int lastPartInt = Integer.valueOf(lastPart, 16);
        lastPartInt = lastPartInt + 1;
        // Writes the group back as at least two uppercase hex digits; the other groups keep their
        // original case.
        lastPart = String.format("%02X", lastPartInt);
        lastPart = lastPart.toUpperCase();
        macAddressParts[5] = lastPart;
        StringBuilder sb = new StringBuilder();
        for (String macAddressPart : macAddressParts) {
            sb.append(macAddressPart);
            sb.append(":");
        }

        // Removes the trailing colon left by the loop.
        sb.deleteCharAt(sb.length() - 1);

        macAddress = sb.toString();
        return macAddress;
    }

    public static double getEstimatedDistance(int rssi) {
        return estimateDistanceFromRssi(rssi);
    }

    /**
     * Returns the stored "scan_mode" value, or 2 when none has been saved.
     */
    public static int getScanMode(){
        SharedPreferences prefs = PreferenceHelper.getBlePrefs();
        int scanInterval  = prefs.getInt("scan_mode", 2);
        return scanInterval;
    }

    /**
     * Logs and returns null when either array is null; otherwise returns a new array with the
     * first array's bytes followed by the second's.
     */
    public static byte[] concatTwoBytes(byte[] firstByteArr, byte[] secondByteArr){
        if(firstByteArr == null){
            LogFacade.error(TAG, "First byte cant be null");
            return null;
        }
        if(secondByteArr == null){
            LogFacade.error(TAG, "Second byte cant be null");
            return null;
        }
        byte[] resultantByte = new byte[firstByteArr.length + secondByteArr.length];
        System.arraycopy(firstByteArr, 0, resultantByte, 0, firstByteArr.length);
        System.arraycopy(secondByteArr, 0, resultantByte, firstByteArr.length, secondByteArr.length);
        return resultantByte;
    }

    /**
     * Converts the metre estimate at 0.3048 m per foot: rssi -55 gives about 3.32 ft, and the -1
     * returned for rssi 0 becomes about -3.28.
     */
    public static double getDistanceFeet(int theRssi){
        double estimatedDistanceInMeters = getEstimatedDistance(theRssi);
        return estimatedDistanceInMeters /0.3048;
    }

    /**
     * A result counts as discoverable only when it has a scan record, does not list the DFU
     * service UUID, is not in provision mode and carries no service data at all. The null check
     * comes first because hasProvisionService reads the record directly.
     */
    public static boolean isDiscoverableTracker(ScanResult scanResult){
        if(scanResult.getScanRecord() == null){
            return false;
        }

        if(BleUtils.hasProvisionService(scanResult.getScanRecord())){
            return false;
        }

        if(BleUtils.isInProvisionMode(scanResult.getScanRecord())){
            return false;
        }

        if(!BleUtils.getFirstServiceDataHex(scanResult.getScanRecord()).isEmpty()){
            return false;
        }
        return true;
    }

    /**
     * Joins the arrays in argument order; the IOException catch exists because
     * OutputStream.write(byte[]) declares it, and on that path null is returned.
     */
    public static byte[] concatBytes(byte[]... args) { // multiple inputs

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        for(byte[] temp: args) {
            try {
                outputStream.write(temp);
            } catch (IOException exception) {
                LogFacade.error(TAG, "concateBytes: "+exception.getMessage());
                exception.printStackTrace();
                return null;
            }
        }
        byte c[] = outputStream.toByteArray( );
        return c;
    }

    /**
     * Minor of the last manufacturer data entry, or "" when the record or the entry is missing or
     * the entry is not 23 bytes long.
     */
    public static String getSecondaryTrackerId(ScanResult scanResult) {
        return getMinorHex(getLastManufacturerData(scanResult.getScanRecord()));
    }

    public static String getPrimaryTrackerId(ScanResult scanResult){
        return getMajorHex(getLastManufacturerData(scanResult.getScanRecord()));
    }

    /**
     * Manufacturer data is a SparseArray keyed by company id and kept in ascending key order, so
     * valueAt(size - 1) is the entry with the highest id. A null record, a null map or no entries
     * gives null.
     */
    public static byte[] getLastManufacturerData(ScanRecord scanRecordData){
        if(scanRecordData == null)
            return null;
        if(scanRecordData.getManufacturerSpecificData() == null)
            return null;
        final int manufacturerDataCnt = scanRecordData.getManufacturerSpecificData().size();
        if (manufacturerDataCnt == 0) return null;

        return scanRecordData.getManufacturerSpecificData().valueAt(manufacturerDataCnt - 1);
    }

    /**
     * Offsets the -80 baseline by the given value: rssi 5 gives max -85 and min -75, and rssi -60
     * gives max -20 and min -10, so min is always max + 10.
     */
    public static AdaptiveModel createAdaptiveModel(int rssi) {
        AdaptiveModel model = new AdaptiveModel();
        int defaultRssi = -80;
        int maxRssi = defaultRssi - rssi;

        model.setMaxRssi(maxRssi);
        model.setMinRssi(maxRssi + 10);
        return model;
    }

    /**
     * Values above 5 map to MEDIUM; 5 and below, including every negative reading, map to HIGH.
     */
    public static ConnectionParameters getRssiRange(int theRssi) {
        if (theRssi > 5) {
            return ConnectionParameters.MEDIUM;
        } else {
            return ConnectionParameters.HIGH;
        }
    }

    /**
     * True as soon as any advertised service UUID equals BleUuids.DFU_SERVICE, and false for a
     * null list; a null record throws here, so callers check it first.
     */
    public static boolean hasProvisionService(ScanRecord scanRecord){
        if(scanRecord.getServiceUuids() == null){
            return false;
        }
        for(ParcelUuid uuid :scanRecord.getServiceUuids()){
            if(BleUuids.DFU_SERVICE.equals(uuid.getUuid())){
                return true;
            }
        }
        return false;
    }

    /**
     * Hex-encodes the value of the first key in the service data map as uppercase digits with a
     * "0x" prefix, so bytes 0x01 0xAB give "0x01AB". Every missing or empty case returns "", which
     * isDiscoverableTracker relies on.
     */
    public static String getFirstServiceDataHex(ScanRecord scanRecord){
        if(scanRecord == null){
            return "";
        }
        if(scanRecord.getServiceData() == null){
            return "";
        }
        // Sizing the array to the map lets toArray fill it in place; "first" means first in the
        // key set's iteration order.
        ParcelUuid[] uuids = scanRecord.getServiceData().keySet().toArray(new ParcelUuid[scanRecord.getServiceData().size()]);
        if(uuids.length == 0){
            return "";
        }
        byte[] serviceData= scanRecord.getServiceData(uuids[0]);
        if(serviceData == null){
            return "";
        }
        if(serviceData.length==0){
            return "";
        }
        char[] hexArray = "0123456789ABCDEF".toCharArray();
        char[] hexChars = new char[serviceData.length * 2];
        for ( int j = 0; j < serviceData.length; j++ ) {
            int v = serviceData[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return "0x"+new String(hexChars);
    }

    /**
     * restart bluetooth adapter
     */
    public static void restartBluetooth(final Context context) {
        // Disables only an adapter that is currently on; disable() returns before the radio is
        // off, hence the delayed re-enable.
        final BluetoothAdapter bluetoothAdapter = MyApplication.getBluetoothAdapter();
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.disable();
        }
        // enable the adapter again after 1 second

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
                    bluetoothAdapter.enable();
                }
            }
        }, 1000);


    }

    /**
     * Broadcasts ACTION_CONNECTION_UPDATE with the extras "trackerAddress", "trackerMode" and
     * "error_code", which receivers must read by these exact keys; a null permission lets any
     * registered receiver get it.
     */
    public static void sendConnectionUpdateBroadcast(String address, String TAG, Context context, final int TRACKER_MODE, int errorCode) {
        LogFacade.debug(TAG, "sendUpdateConnectionBroadcast: send broadcast for address- " + address + "  mode: " + TRACKER_MODE);
        Intent intent = new Intent(ReceiverAction.ACTION_CONNECTION_UPDATE.getAction());
        intent.putExtra("trackerAddress", address);
        intent.putExtra("trackerMode", TRACKER_MODE);
        intent.putExtra("error_code", errorCode);
        context.sendBroadcast(intent, null);
    }

    /**
     * Mutates and returns the given list: trackers whose address matches no scan result are
     * removed, and matched ones get provisioningRequired set from that result's record. Null or
     * empty input returns a new empty list instead.
     */
    public static List<TrackerModel> markProvisioningRequired(List<TrackerModel> trackerList, List<ScanResult>availableScanList) {
        if(trackerList == null || trackerList.size() == 0) {
            return new ArrayList<TrackerModel>();
        }

        // Iterating a copy lets trackerList.remove run without a ConcurrentModificationException.
        final List<TrackerModel> tempTrackers = new ArrayList<>(trackerList);
        for(final TrackerModel tracker: tempTrackers) {
            boolean markedForRemoval = true;
            for(ScanResult scanResult: availableScanList) {

                // Only the first scan result with an equal address is used, and a tracker with a
                // null address is always removed.
                if(tracker.getTrackerAddress() != null && tracker.getTrackerAddress().equals(scanResult.getDevice().getAddress())) {
                    tracker.setProvisioningRequired(BleUtils.isInProvisionMode(scanResult.getScanRecord()));
                    markedForRemoval = false;
                    break;
                }

            }

            if(markedForRemoval) {
                trackerList.remove(tracker);
            }
        }

        return trackerList;
    }

    /**
     * Mirror of incrementMacAddress that subtracts one from the sixth group only:
     * "AA:BB:CC:DD:EE:10" becomes "AA:BB:CC:DD:EE:0F".
     */
    public static String decrementMacAddress(String macAddress) {
        String[] macAddressParts = macAddress.split(":");

        // domain case
        if (macAddressParts.length != 6) {
            throw new IllegalArgumentException("Invalid mac address");
        }

        String lastPart = macAddressParts[5];
        int lastPartInt = Integer.valueOf(lastPart, 16);
        lastPartInt = lastPartInt - 1;
        lastPart = String.format("%02X", lastPartInt);
        lastPart = lastPart.toUpperCase();
        macAddressParts[5] = lastPart;
        StringBuilder sb = new StringBuilder();
        for (String macAddressPart : macAddressParts) {
            sb.append(macAddressPart);
            sb.append(":");
        }

        sb.deleteCharAt(sb.length() - 1);

        macAddress = sb.toString();
        return macAddress;
    }

    /**
     * True when the result carries an iBeacon payload (major and minor readable).
     */
    public static boolean isValidBeacon(ScanResult scanResult) {
        return !getPrimaryTrackerId(scanResult).isEmpty() && !getSecondaryTrackerId(scanResult).isEmpty();
    }

    /**
     * The beacon's type: the first byte of its major as two hex characters (A0-AF a zone, D0-EF
     * an asset), or "" when the result carries no beacon payload.
     */
    public static String getTypeCode(ScanResult scanResult) {
        String major = getPrimaryTrackerId(scanResult);
        return major.isEmpty() ? "" : major.substring(0, 2);
    }

}
