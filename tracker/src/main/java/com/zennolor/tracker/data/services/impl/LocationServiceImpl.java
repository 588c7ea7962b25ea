/*
 * Answers a tracker's location from the locally stored scanner record while refreshing that record
 * from the server's location history. getTrackerLocation reads the local record first, then starts
 * the server fetch and answers the caller from the local copy. The server result only inserts or
 * updates the stored record, so a new location shows up on a later call. fetchLocationHistory
 * hands the request and listener straight to the server repository.
 */
package com.zennolor.tracker.data.services.impl;

import com.zennolor.tracker.data.model.BleScanner;
import com.zennolor.tracker.data.model.LocationModel;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.repository2.BleScannerRepository;
import com.zennolor.tracker.repository2.LocationRepository;
import com.zennolor.tracker.repository.BleScannerRepositoryImpl;
import com.zennolor.tracker.repository.TrackerLocationRepository;
import com.zennolor.tracker.remote.api.ReportMarker;
import com.zennolor.tracker.log.LogFacade;

import java.util.List;

public class LocationServiceImpl implements ReportMarker {
    private static final String TAG = "m";
    private LocationRepository serverDataSource;
    private BleScannerRepository localDataSource;

    /**
     * Both data sources are built here, so each instance owns its own repository objects.
     */
    public LocationServiceImpl() {
        this.serverDataSource = new TrackerLocationRepository();
        this.localDataSource = new BleScannerRepositoryImpl();
    }

    public void fetchLocationHistory(String uuid, final ModelListener<List<LocationModel>> listener) {
        serverDataSource.fetchLocationHistory(uuid, listener);
    }

    public void getTrackerLocation(final String uuid, final String address, final ModelListener<LocationModel> listener) {
        LogFacade.debug(TAG, "getTrackerLocation: getting location from local.");
        // On a local read error the reason goes straight to the caller and no server fetch is
        // started.
        localDataSource.fetchBleScanner(uuid, new ModelListener<BleScanner>() {
            @Override
            public void onSuccess(BleScanner data) {
                LogFacade.info(TAG, "getTrackerLocation: getting location from server.");
                // This server result feeds only the local store; its errors are just logged and
                // never reach the caller's listener.
                fetchLocationHistory(uuid, new ModelListener<List<LocationModel>>() {
                    @Override
                    public void onSuccess(List<LocationModel> items) {
                        LogFacade.info(TAG, "getTrackerLocation: received location from server.");
                        if (items == null) {
                            LogFacade.error(TAG, "getTrackerLocation: location list is null");
                            return;
                        }
                        if (items.size() == 0) {
                            LogFacade.error(TAG, "getTrackerLocation: location list is empty");
                            return;
                        }
                        // The last element is taken as the newest; for a list of three entries
                        // that is index 2.
                        LocationModel latestLocation = items.get(items.size() - 1);
                        LogFacade.info(TAG, "getTrackerLocation: Received location - " + latestLocation.toString());
                        // data is the local record captured when the local read returned, so no
                        // record means a fresh insert carrying the uuid and address given to
                        // getTrackerLocation; the null listener leaves the insert's outcome
                        // unreported.
                        if (data == null) {
                            BleScanner model = new BleScanner();
                            model.setUuid(uuid);
                            model.setAddress(address);
                            model.setLocation(latestLocation);
                            localDataSource.insertBleScanner(model, null);
                        } else if (!latestLocation.equals(data.getLocation())) {
                            data.setLocation(latestLocation);
                            localDataSource.updateBleScanner(data, null);
                        } else {
                            LogFacade.info(TAG, "getTrackerLocation: Received same location.");
                        }
                    }

                    @Override
                    public void onError(String reason) {
                        LogFacade.error(TAG, "getTrackerLocation: failed. Reason - " + reason);
                    }
                });
                // This answer is given right after the server fetch is started, without waiting
                // for it, and rests only on the local record: no record yields "No data found",
                // otherwise the stored location.
                if (data == null) {
                    LogFacade.error(TAG, "getTrackerLocation: Found NO location in local. ");
                    listener.onError("No data found");
                } else {
                    LogFacade.debug(TAG, "getTrackerLocation: Found location in local. " + data.toString());
                    listener.onSuccess(data.getLocation());
                }
            }

            @Override
            public void onError(String reason) {
                listener.onError(reason);
            }
        });
    }

}
