/*
 * Tracks the device's current Wi‑Fi network and whether the user marked it safe, and keeps the
 * list of known networks in storage. A single lazily created instance registers a network-state
 * receiver, which updates currentSsid and notifies a SafeWifiListener. The same instance observes
 * the repository's live list to keep the in-memory wifiModels cache current. The fetch, save and
 * sync methods go through WifiRepository: when a remote request is asked for, they upload first
 * and save locally only after the upload succeeds. isCurrentWifiSafe compares currentSsid against
 * the cache.
 */
package com.zennolor.tracker.data.services.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.repository2.WifiRepository;
import com.zennolor.tracker.repository.WifiRepositoryImpl;
import com.zennolor.tracker.remote.api.WifiService;
import com.zennolor.tracker.data.model.wifi.WifiModel;
import com.zennolor.tracker.log.LogFacade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class WifiServiceImpl implements WifiService {

    private static WifiServiceImpl instance;
    private static final String TAG = WifiServiceImpl.class.getSimpleName();

    private WifiManager wifiManager = null;
    /**
     * In-memory cache of known networks; it is refilled in place and never reassigned, so the list
     * returned by getWifiList keeps reflecting later updates.
     */
    private List<WifiModel> wifiModels = new ArrayList<>();
    /**
     * Unquoted SSID of the connected network, set to "" on disconnect and left unchanged when no
     * WifiInfo is available.
     */
    private String currentSsid = "";
    private WifiServiceImpl.SafeWifiListener safeWifiListener;

    /**
     * These two flags make the receiver act once per state change: repeated CONNECTED or
     * DISCONNECTED broadcasts are ignored until the other state has been seen.
     */
    private boolean connected = false;
    private boolean disconnected = false;

    private WifiRepository wifiDataSource;

    private WifiServiceImpl() {
        // Field initializers run before this body, so networkReceiver and wifiObserver already
        // exist when they are registered below.
        wifiManager = (WifiManager) MyApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        registerWifiReceiver();
        wifiDataSource = new WifiRepositoryImpl();
        try {
            // observeForever ties the observer to no lifecycle, so it stays attached until
            // removed; an IllegalArgumentException here is only logged, and the cache is then
            // filled only by the fetch and update methods.
            wifiDataSource.getWifiListLive().observeForever(wifiObserver);
        } catch (IllegalArgumentException e) {
            LogFacade.error(TAG, "WifiService: " + e.getMessage());
        }
    }

    /***
     * Singleton Implementation.
     * @return instance.
     */
    public static WifiServiceImpl getInstance() {
        // Created on first call; later calls return the same object, so the receiver and observer
        // are registered once.
        if (Objects.isNull(instance)) {
            instance = new WifiServiceImpl();
        }
        return instance;
    }

    /***
     * For receiving BroadCast from wifi.
     */
    private void registerWifiReceiver() {
        // Calling this first removes any earlier registration of the same receiver; on first use
        // that unregister throws, and the exception is swallowed.
        startWifiScan();
        // Only broadcasters holding CHANGE_WIFI_STATE can deliver to this receiver.
        MyApplication.getInstance().getApplicationContext().registerReceiver(networkReceiver,
                new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION),
                android.Manifest.permission.CHANGE_WIFI_STATE, null);
    }

    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogFacade.debug(TAG, "onReceive: ");

            NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);

            if (networkInfo == null) {
                LogFacade.error(TAG, "onReceive: Network info is null.");
                return;
            }

            LogFacade.debug(TAG, "onReceive: State - " + networkInfo.getDetailedState());

            LogFacade.error(TAG, "onReceive: Network - " + wifiManager.getConnectionInfo());

            // Intermediate states such as CONNECTING or DISCONNECTING fall through both branches
            // and leave the flags unchanged.
            if (networkInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {

                if (connected) {
                    return;
                }

                WifiInfo wifiInfo;

                // Below Android P the WifiInfo comes from the broadcast extra; from P on it is
                // read from WifiManager.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {

                    LogFacade.debug(TAG, "onReceive: " + networkInfo.toString());

                    wifiInfo = intent.getParcelableExtra(WifiManager.EXTRA_WIFI_INFO);
                } else {
                    LogFacade.debug(TAG, "onReceive: " + wifiManager.getConnectionInfo());

                    wifiInfo = wifiManager.getConnectionInfo();
                }

                if (wifiInfo != null) {
                    currentSsid = extractSsid(wifiInfo.getSSID());
                }

                LogFacade.debug(TAG, "onReceive: " + wifiInfo);
                LogFacade.debug(TAG, "onReceive: " + currentSsid);

                if (safeWifiListener != null) {
                    // Safety is judged against the cache at this moment, so a network marked safe
                    // but not yet loaded into the cache reports false.
                    safeWifiListener.onSafeStateChanged(isCurrentWifiSafe());
                }

                disconnected = false;
                connected = true;


            } else if (networkInfo.getDetailedState() == NetworkInfo.DetailedState.DISCONNECTED) {

                if (disconnected) {
                    return;
                }

                LogFacade.debug(TAG, "onReceive: " + networkInfo.toString());

                // Clearing the SSID keeps isCurrentWifiSafe from matching the network just left;
                // the listener is told false without consulting the cache.
                currentSsid = "";
                if (safeWifiListener != null) {
                    safeWifiListener.onSafeStateChanged(false);
                }

                connected = false;
                disconnected = true;
            }
        }
    };

    private Observer<List<WifiModel>> wifiObserver = new Observer<List<WifiModel>>() {
        @Override
        public void onChanged(List<WifiModel> wifiModels) {
            // A null emission is ignored and the previous cache is kept.
            if (wifiModels == null) {
                return;
            }
            LogFacade.debug(TAG, "Observer: wifi from local count" + "-" + wifiModels.size());
            WifiServiceImpl.this.wifiModels.clear();
            WifiServiceImpl.this.wifiModels.addAll(wifiModels);
        }
    };

    /***
     * Unregisters the network state receiver, ignoring failures.
     */
    @Override
    public void startWifiScan() {
        try {
            MyApplication.getInstance().getApplicationContext().unregisterReceiver(networkReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * For getting current wifi.
     *
     * @return wifiModel.
     */
    @Override
    public WifiModel getCurrentWifi() {

        // The model carries only the BSSID and unquoted SSID; when there is no connection info the
        // method returns null, not an empty model.
        WifiModel wifiModel = new WifiModel();
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info == null) {
            return null;
        }
        wifiModel.setBssid(info.getBSSID());
        wifiModel.setSsid(extractSsid(info.getSSID()));
        return wifiModel;
    }

    /***
     * For comparing current wifi is safe or not.
     *
     * @return boolean for current wifi safe state.
     */
    public boolean isCurrentWifiSafe() {
        // Linear scan that returns true as soon as any cached entry has the same SSID and
        // markAsSafe == 1. For example, current "Home" with entries [Home/0, Home/1] gives true,
        // and an empty cache gives false.
        for (WifiModel wifiModel : wifiModels) {

            if (wifiModel.getSsid().equals(currentSsid) && wifiModel.getMarkAsSafe() == 1) {
                return true;
            }
        }

        return false;
    }

    /**
     * Refreshes currentSsid from WifiManager without notifying the listener; if no info is
     * available the old value stays.
     */
    public void onLocationPermissionGranted() {

        LogFacade.debug(TAG, "locationPermissionGranted: " + wifiManager.getConnectionInfo());

        WifiInfo info = wifiManager.getConnectionInfo();

        if (info != null) {
            currentSsid = extractSsid(info.getSSID());
        }
    }

    /***
     * Save wifi locally and, if requested, to the remote first.
     *
     * @param wifiModel wifi.
     * @param listener  wifi listener.
     */
    @Override
    public void updateWifi(WifiModel wifiModel, boolean remoteRequest, ModelListener<WifiModel> listener) {
        List<WifiModel> wifis = new ArrayList<>();
        wifis.add(wifiModel);

        syncWifiList(wifis, remoteRequest, new ModelListener<List<WifiModel>>() {
            @Override
            public void onSuccess(List<WifiModel> model) {
                // The caller gets the first element of the repository's result, and the caller's
                // own model is appended to the cache without checking for an entry with the same
                // SSID.
                listener.onSuccess(model.get(0));
                wifiModels.add(wifiModel);
            }
            @Override
            public void onError(String error) {
                listener.onError(error);
            }
        });
    }

    /***
     * Add wifi safe listener.
     *
     * @param listener safe wifi listener.
     */
    @Override
    public void setSafeZoneListener(SafeWifiListener listener) {
        this.safeWifiListener = listener;
    }

    @Override
    public boolean isWifiEnabled() {
        return wifiManager.isWifiEnabled();
    }

    public void syncWifiList(List<WifiModel> wifiModels, boolean remoteRequest, ModelListener<List<WifiModel>> listener) {

        // With a remote request the local save runs only after the upload succeeds; an upload
        // error skips the local save and goes straight to the listener.
        if (remoteRequest) {
            wifiDataSource.uploadWifiList(wifiModels, new ModelListener<Boolean>() {
                @Override
                public void onSuccess(Boolean model) {
                    wifiDataSource.saveWifiListLocal(wifiModels, listener);
                }

                @Override
                public void onError(String error) {
                    listener.onError(error);
                }
            });
        } else {
            wifiDataSource.saveWifiListLocal(wifiModels, listener);
        }

    }

    public void getPhoneSavedWifis(ModelListener<List<WifiModel>> listener) {
        List<WifiModel> listWifi = new ArrayList<>();
        // When Wi‑Fi is off, the listener still receives an empty list, synchronously.
        if (wifiManager.isWifiEnabled()) {
            List<WifiConfiguration> wifiList = wifiManager.getConfiguredNetworks();
            for (WifiConfiguration wifi : wifiList) {
                WifiModel wifiModel = new WifiModel();
                wifiModel.setSsid(extractSsid(wifi.SSID));
                wifiModel.setBssid(wifi.BSSID);
                // Entries whose SSID is empty or contains "unknown ssid" in any letter case are
                // dropped, though every entry is logged.
                if (!(wifiModel.getSsid().toLowerCase().contains("unknown ssid")) && !wifiModel.getSsid().isEmpty()) {
                    listWifi.add(wifiModel);
                }
                Log.e(TAG, "getSaveWifiInfos: For - " + wifiModel.toString());
            }
        }
        listener.onSuccess(listWifi);
    }

    /***
     * Get wifi from local storage, falling back to the phone's saved networks.
     *
     * @param listener list of wifi listener.
     */
    @Override
    public void fetchWifiList(ModelListener<List<WifiModel>> listener) {
        LogFacade.debug(TAG, "getWifiInfo: Fetching wifi info from local");
        wifiDataSource.fetchWifiList(false, new ModelListener<List<WifiModel>>() {
            @Override
            public void onSuccess(List<WifiModel> model) {
                LogFacade.debug(TAG, "getWifiInfo: Successfully get the wifi from local." + model.toString());
                wifiModels.clear();
                wifiModels.addAll(model);

                // There are three outcomes. A non-empty local list is returned as the cache object
                // itself. An empty list with Wi‑Fi on is seeded from the phone's saved networks,
                // deduplicated and stored locally only. An empty list with Wi‑Fi off is reported
                // as an error.
                if (wifiModels.size() == 0 && isWifiEnabled()) {
                    LogFacade.debug(TAG, "getWifiInfo: Fetching saved wifi from phone.");
                    getPhoneSavedWifis(new ModelListener<List<WifiModel>>() {
                        @Override
                        public void onSuccess(List<WifiModel> models) {
                            LogFacade.debug(TAG, "getWifiInfo: Successfully get the wifi from phone." + models.toString());
                            List<WifiModel> listwifis = removeDuplicateWifi(models);
                            syncWifiList(listwifis, false, new ModelListener<List<WifiModel>>() {
                                @Override
                                public void onSuccess(List<WifiModel> model) {
                                    // Seeded networks are added to the cache, and the listener
                                    // receives the saved list, not the cache.
                                    wifiModels.addAll(model);
                                    listener.onSuccess(model);
                                }

                                @Override
                                public void onError(String error) {
                                    listener.onError(error);
                                }
                            });
                        }

                        @Override
                        public void onError(String error) {
                            LogFacade.error(TAG, "getWifiInfo: failed to get wifi info from phone. Reason -" + error);
                            listener.onError(error);
                        }

                    });
                } else if (wifiModels.size() == 0 && !isWifiEnabled()) {
                    listener.onError("Wifi is not enabled");
                } else {
                    listener.onSuccess(wifiModels);
                }

            }

            @Override
            public void onError(String error) {
                LogFacade.error(TAG, "getWifiInfo: failed to get wifi info from local");
                listener.onError(error);
            }
        });
    }


    /***
     * Save the wifi locally and, if requested, to the remote first.
     *
     * @param wifiModel wifi.
     * @param listener  wifi listener.
     */
    @Override
    public void saveWifi(WifiModel wifiModel, boolean remoteRequest, ModelListener<WifiModel> listener) {
        List<WifiModel> wifis = new ArrayList<>();
        wifis.add(wifiModel);
        // The listener is notified before persisting, so it sees the new safe state even if the
        // save later fails.
        notifySafeState(wifiModel);
        pushWifiList(wifis, remoteRequest, new ModelListener<List<WifiModel>>() {
            @Override
            public void onSuccess(List<WifiModel> model) {
                // Reports the first element of the repository's result; unlike updateWifi, this
                // path does not touch the cache.
                listener.onSuccess(model.get(0));
            }

            @Override
            public void onError(String error) {
                listener.onError(error);
            }
        });
    }

    private String extractSsid(String ssid) {

        if (ssid.isEmpty()) {
            return ssid;
        }
        // Strips the first and last characters, which turns WifiManager's quoted "\"Home\"" into
        // "Home"; an empty string is returned as is.
        return ssid.substring(1, ssid.length() - 1);
    }

    private void notifySafeState(WifiModel model) {

        WifiInfo info = wifiManager.getConnectionInfo();

        // Compares against the live connection rather than the currentSsid field, which this local
        // variable shadows.
        String currentSsid = extractSsid(info.getSSID());

        // Saving a network other than the connected one notifies nothing.
        if (!model.getSsid().equals(currentSsid)) {
            return;
        }

        if (safeWifiListener != null) {
            safeWifiListener.onSafeStateChanged(model.getMarkAsSafe() == 1);
        }
    }

    @Override
    public List<WifiModel> getWifiList() {
        return wifiModels;
    }

    public void pushWifiList(List<WifiModel> wifiModels, boolean remoteRequest, ModelListener<List<WifiModel>> listener) {
        // Same upload-then-save order as syncWifiList, but through uploadWifiListNow and
        // addWifiList.
        if (remoteRequest) {
            wifiDataSource.uploadWifiListNow(wifiModels, new ModelListener<Boolean>() {
                @Override
                public void onSuccess(Boolean model) {
                    wifiDataSource.addWifiList(wifiModels, listener);
                }

                @Override
                public void onError(String error) {
                    listener.onError(error);
                }
            });
        } else {
            wifiDataSource.addWifiList(wifiModels, listener);
        }
    }

    private List<WifiModel> removeDuplicateWifi(List<WifiModel> listWifis) {
        // Keyed by SSID, so a later entry with the same SSID replaces an earlier one, and the
        // result follows HashMap order, not input order. For example, [Home/b1, Office, Home/b2]
        // yields Home/b2 and Office.
        Map<String, WifiModel> map = new HashMap<>();
        for (WifiModel v : listWifis) {
            map.put(v.getSsid(), v);
        }
        listWifis = new ArrayList<>(map.values());
        return listWifis;
    }

    /***
     * Notified when the safe state of the current wifi changes.
     */
    public interface SafeWifiListener {
        /**
         * Called on connect with the result of isCurrentWifiSafe, with false on disconnect, and
         * from saveWifi with the saved model's mark when it is the connected network.
         */
        void onSafeStateChanged(boolean isSafe);
    }
}
