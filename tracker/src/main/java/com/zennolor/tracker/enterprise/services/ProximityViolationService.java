/*
 * Android service that turns batches of Bluetooth LE scan results into averaged signal readings
 * per device and into samples for a live proximity graph. onScanComplete filters the results and
 * merges them by device address with a trimmed-mean RSSI. It then passes the merged list and the
 * location to a ProximityService through the ScanListener contract. updateProximityGraph reuses
 * the same filter to find one beacon whose ids match the major and minor saved in the BLE
 * preferences. It posts that beacon's reading, or a zero sample when none matches, to the LiveData
 * returned by getProximityGraph.
 */
package com.zennolor.tracker.enterprise.services;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Binder;
import android.os.IBinder;

import androidx.lifecycle.MutableLiveData;

import com.zennolor.tracker.enterprise.models.BeaconModel;
import com.zennolor.tracker.enterprise.models.ExtendedScanResult;
import com.zennolor.tracker.enterprise.models.ProximityGraphModel;
import com.zennolor.tracker.enterprise.services.impl.ProximityService;
import com.zennolor.tracker.enterprise.services.contract.ScanListener;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.util.PreferenceHelper;
import com.zennolor.tracker.ble.BleUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import no.nordicsemi.android.support.v18.scanner.ScanResult;

public class ProximityViolationService extends Service {
    private static final String logTag = ProximityViolationService.class.getSimpleName();
    /**
     * Created in onCreate, so getProximityGraph returns null until the service has been created.
     */
    private MutableLiveData<ProximityGraphModel> proximityGraph;
    private boolean graphUpdatesEnabled = true;
    private LocalBinder binder = new LocalBinder();
    /**
     * Each service instance builds its own ProximityService when it is constructed and sends every
     * processed scan batch to it.
     */
    private ScanListener scanListener = new ProximityService();

    /**
     * Has no members; onBind returns this single instance for every binding.
     */
    public class LocalBinder extends Binder {
    }

    /**
     * Keeps the input order. A result whose primary tracker id passes isInRangeD0ToEF is kept
     * without the isValidBeacon check; every other result must pass isValidBeacon.
     */
    private List<ScanResult> filterValidResults(List<ScanResult> originalScanResults) {
        List<ScanResult> resultsList = new ArrayList<>();
        for (ScanResult result : originalScanResults) {
            if (BleUtils.isInRangeD0ToEF(BleUtils.getPrimaryTrackerId(result))) {
                resultsList.add(result);
                continue;
            }
            if (!BleUtils.isValidBeacon(result)) continue;
            resultsList.add(result);
        }
        return resultsList;
    }

    /**
     * Groups results by device address, keeping the last ScanResult seen for each address and
     * collecting every RSSI for it. An address survives only if its primary id passes
     * isInRangeD0ToEF or it was seen at least three times, so a device outside that range with two
     * readings is dropped. Output follows HashMap order, not scan order.
     */
    private List<ExtendedScanResult> getUniqueScanResults(List<ScanResult> originalScanResults) {
        HashMap<String, ScanResult> resultsMap = new HashMap<>();
        HashMap<String, List<Integer>> rssiMap = new HashMap<>();
        List<ExtendedScanResult> uniqueScanResultsList = new ArrayList<>();
        for (ScanResult result : originalScanResults) {
            String trackerAddress = result.getDevice().getAddress();
            List<Integer> currentRssiVal = rssiMap.get(trackerAddress);
            resultsMap.put(trackerAddress, result);
            if (currentRssiVal == null) {
                currentRssiVal = new ArrayList();
            }
            currentRssiVal.add(result.getRssi());
            rssiMap.put(result.getDevice().getAddress(), currentRssiVal);
        }
        for (String addressString : resultsMap.keySet()) {
            List<Integer> rssiList = rssiMap.get(addressString);
            if (rssiList == null || resultsMap.get(addressString) == null) continue;
            if (BleUtils.isInRangeD0ToEF(BleUtils.getPrimaryTrackerId(resultsMap.get(addressString))) || rssiList.size() >= 3) {
                ExtendedScanResult reqResults = new ExtendedScanResult(resultsMap.get(addressString));
                LogFacade.debug(logTag, "getUniqueScanResult: Address -  " + addressString + "; rssi list - " + rssiList.toString());
                // computeAverageRssi sorts rssiList in place; the list is local to this call, so
                // no other code sees the reordering.
                reqResults.setRssi(computeAverageRssi(addressString, rssiList));
                uniqueScanResultsList.add(reqResults);
                continue;
            }
            LogFacade.debug(logTag, "getUniqueScanResult: Address -  " + addressString + "; rssi signals are less then 3, rssi list - " + rssiList.toString());
        }
        return uniqueScanResultsList;
    }

    public MutableLiveData<ProximityGraphModel> getProximityGraph() {
        return this.proximityGraph;
    }

    /**
     * Turns the proximity graph samples on or off (the graph screen turns them off when it closes).
     */
    public void setGraphUpdatesEnabled(boolean enabled) {
        this.graphUpdatesEnabled = enabled;
    }

    /**
     * Starts this service as a started service (onStartCommand runs), so it keeps scanning after
     * its clients unbind.
     */
    public void startBleService() {
        startService(new Intent(this, getClass()));
    }

    /**
     * Stops this service; it ends once no client is bound.
     */
    public void stopBleService() {
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.proximityGraph = new MutableLiveData<>();
    }

    protected void onScanComplete(List<ScanResult> scanResultsList, Location location) {
        LogFacade.debug(logTag, "onScanComplete: Results - " + scanResultsList.toString());
        List<ExtendedScanResult> uniqueResults = this.getUniqueScanResults(this.filterValidResults(scanResultsList));
        LogFacade.debug(logTag, "onScanComplete: Unique Results - " + uniqueResults.toString());
        this.scanListener.onScanResults(uniqueResults, location);
    }

    // Trims roughly a tenth of the sorted readings from each end before averaging.
    private int computeAverageRssi(String address, List<Integer> rssiList) {
        Collections.sort(rssiList);
        LogFacade.debug(logTag, "getAverageRssi: Address - " + address + "; Sorted array - " + rssiList.toString());
        int size = rssiList.size();
        int finalIdx = size - 1;
        int startIdx = 0;
        // Lists of one or two values are averaged whole. From three values up, size/10 + 1 values
        // are dropped at each end. Size 3 keeps only index 1, the median. Size 10 drops two at
        // each end and averages indices 2 to 7. Size 25 drops three at each end.
        if (size > 2) {
            startIdx = size / 10;
            ++startIdx;

            finalIdx = size - startIdx - 1;
        }
        double sum = 0.0;
        int firstIdx = startIdx;
        while (startIdx <= finalIdx) {
            sum += rssiList.get(startIdx).intValue();
            ++startIdx;
        }
        // The divisor is the number of values summed, and the int cast truncates toward zero. For
        // example, readings -71 and -70 sum to -141, which gives -70.5 and returns -70.
        int finalVal = (int) (sum / (finalIdx - firstIdx + 1));
        LogFacade.debug(logTag, "getAverageRssi: Address - " + address + "; Final rssi - " + finalVal);
        return finalVal;
    }

    protected void updateProximityGraph(List<ScanResult> originalScanResults) {
        String major = PreferenceHelper.getBlePrefs().getString("major_map", null);
        String minor = PreferenceHelper.getBlePrefs().getString("minor_map", null);
        // If either saved id is missing, or graph updates are off, no sample is posted at all.
        if (major == null || minor == null || !graphUpdatesEnabled) {
            return;
        }
        for (ScanResult result : this.filterValidResults(originalScanResults)) {
            BeaconModel beaconModel;
            String currMajor = BleUtils.getPrimaryTrackerId(result);
            String currMinor = BleUtils.getSecondaryTrackerId(result);
            // A result counts only if both of its ids are non-empty, equal the saved major and
            // minor, and parseBeacon returns a beacon. The first such result wins, and the rest of
            // the batch is ignored.
            if (currMajor.isEmpty() || currMinor.isEmpty() || !currMajor.equals(major) || !currMinor.equals(minor) || (beaconModel = this.parseBeacon(result)) == null) continue;
            ProximityGraphModel graphModel = new ProximityGraphModel();
            graphModel.setAddress(beaconModel.getAddress());
            graphModel.setRssi(beaconModel.getRssi());
            graphModel.setMajor(beaconModel.getMajor());
            graphModel.setMinor(beaconModel.getMinor());
            graphModel.setTimeStamp(System.currentTimeMillis());
            // Posts the raw RSSI of that single reading, not an average. postValue delivers on the
            // main thread, and if several samples are posted before it runs, observers see only
            // the latest.
            this.proximityGraph.postValue(graphModel);
            return;
        }
        // When no result matched, a sample with RSSI 0 and no address or ids is still posted, so
        // the graph gets one point per call even when the beacon is not seen.
        ProximityGraphModel graphModel = new ProximityGraphModel();
        graphModel.setTimeStamp(System.currentTimeMillis());
        graphModel.setRssi(0);
        this.proximityGraph.postValue(graphModel);
    }

    /**
     * Reads major and minor as hex strings from the last manufacturer-data block of the scan
     * record. Returns null if the record or that data is missing, or if either value comes back
     * empty.
     */
    private BeaconModel parseBeacon(ScanResult scanResult) {
        if (scanResult.getScanRecord() == null) {
            return null;
        }
        byte[] beaconByteArray = BleUtils.getLastManufacturerData(scanResult.getScanRecord());
        if (beaconByteArray == null) {
            return null;
        }
        String majorStr = BleUtils.getMajorHex(beaconByteArray);
        String minorStr = BleUtils.getMinorHex(beaconByteArray);
        if (!majorStr.isEmpty() && !minorStr.isEmpty()) {
            BeaconModel beaconModel = new BeaconModel();
            beaconModel.setMajor(majorStr);
            beaconModel.setMinor(minorStr);
            beaconModel.setRssi(scanResult.getRssi());
            beaconModel.setAddress(scanResult.getDevice().getAddress());
            return beaconModel;
        }
        return null;
    }
}
