/*
 * Lists Wi-Fi networks from a shared Wi-Fi service, lets the user filter them by SSID, and saves a
 * network the user marks. onCreate sets up search, the service and the views, requests the stored
 * list, and either starts a scan or first opens a location permission screen. When the list
 * arrives, the adapter is built on the UI thread. If Wi-Fi is on, the current network is added
 * when its SSID is missing. Filtering and that addition both rebuild wifiList from the service's
 * list and refresh the adapter.
 */
package com.zennolor.tracker.Setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.adapter.WifiListAdapter;
import com.zennolor.tracker.base2.BaseTrackerActivity;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.remote.api.WifiService;
import com.zennolor.tracker.customcontrol.LoadingOverlay;
import com.zennolor.tracker.data.model.wifi.WifiModel;
import com.zennolor.tracker.data.services.impl.WifiServiceImpl;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.util.AppUtils;
import com.zennolor.tracker.util.SnackbarHelper;
import com.zennolor.tracker.views.activities.LocationPermissionActivity;

import java.util.ArrayList;
import java.util.List;

public class WifiListActivity extends BaseTrackerActivity {

    private static final String TAG9 = WifiListActivity.class.getSimpleName();

    ImageView placeholderImage;
    ImageView backButton;
    /**
     * The adapter's backing list; filtering and updates clear and refill it in place, so the
     * adapter keeps the same reference.
     */
    List<WifiModel> wifiList;
    WifiListAdapter wifiAdapter;
    RecyclerView wifiRecyclerView;
    WifiService wifiRepository;
    SearchView searchView;

    private LinearLayout mainLayout;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the permission screen started in onCreate with request code 136. A result extra
        // of 0 starts a scan; any other value, a missing extra (default 1) or no data closes the
        // activity.
        if (requestCode == 136) {
            if (data != null) {
                if (data.getIntExtra("extra_location_permission_result", 1) == 0) {
                    WifiServiceImpl.getInstance().startWifiScan();
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onBleServiceConnected() {

    }

    @Override
    protected void onBleServiceDisconnected() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_list);


        final EditText et = findViewById(R.id.search_wifi);
        searchView = findViewById(R.id.search);
        placeholderImage = findViewById(R.id.image);
        mainLayout = findViewById(R.id.main_ll);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // An empty submitted query shows the placeholder image and a one-character query
                // hides it; longer queries leave it as it is.
                if (query.length() == 0) {
                    placeholderImage.setVisibility(View.VISIBLE);
                }
                if (query.length() == 1) {
                    placeholderImage.setVisibility(View.GONE);
                }
                // Filtering runs only after the list has loaded and the adapter exists; before
                // that, search input changes nothing.
                if (wifiAdapter != null) {
                    wifiList.clear();
                    filterList(query);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (wifiAdapter != null) {
                    wifiList.clear();
                    filterList(newText);
                }

                return false;
            }
        });
        // setupServices must run before bindBleService, because the fetch callback fills wifiList
        // through wifiRepository. bindViews must run before setupBackButton and before any error
        // snackbar anchored on backButton.
        setupServices();
        bindViews();
        bindBleService();
        setupBackButton();

        // Unless the permission state is 0 or -2, the permission screen opens and the scan waits
        // for onActivityResult; otherwise scanning starts at once.
        if (AppUtils.getLocationPermissionState(this) != 0 &&
                AppUtils.getLocationPermissionState(this) != -2) {
            Intent intent = new Intent(getApplicationContext(), LocationPermissionActivity.class);
            intent.putExtra("extra_location_action_require", false);
            startActivityForResult(intent, 136);
        } else {
            WifiServiceImpl.getInstance().startWifiScan();
        }
    }

    /*
     * 1. Fetches the list of Wi-Fi.
     * 2. In success case it sets up the adapter.
     * 3. In failed case shows snackbar.
     * */
    private void bindBleService() {
        // On success, the list is filled and the adapter built before showSosNotification runs,
        // because its refresh needs wifiAdapter to exist.
        wifiRepository.fetchWifiList(new ModelListener<List<WifiModel>>() {
            @Override
            public void onSuccess(List<WifiModel> list) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        wifiList.addAll(list);
                        setupRecyclerView();
                        showSosNotification();


                    }
                });
            }

            @Override
            public void onError(final String reason) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SnackbarHelper.getInstance().showMessage(backButton, reason);
                    }
                });

                LogFacade.error(TAG9, "getWifiInfo: Failed. Reason:" + reason);

            }
        });


    }

    /* Adds the current Wi-Fi when it is not in the list yet. */

    private void showSosNotification() {
        // The current network is added only when Wi-Fi is on, the network is not null, no listed
        // entry has the same SSID, and its SSID is not empty and does not contain "unknown ssid"
        // in any letter case.
        if (wifiRepository.isWifiEnabled()) {

            WifiModel currentWifi = wifiRepository.getCurrentWifi();
            if (currentWifi != null) {
                boolean flag = false;
                for (WifiModel wifiModel : wifiList) {
                    if (wifiModel.getSsid().equals(currentWifi.getSsid())) {
                        flag = true;
                        break;
                    }
                    }
                if (!flag && !currentWifi.getSsid().isEmpty() && !currentWifi.getSsid().toLowerCase().contains("unknown ssid")) {

                        // After the service stores it, wifiList is replaced on the UI thread with
                        // the service's full list and the adapter is refreshed; a failure is only
                        // logged.
                        wifiRepository.updateWifi(currentWifi,false, new ModelListener<WifiModel>() {
                            @Override
                            public void onSuccess(WifiModel wifiModel) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        wifiList.clear();
                                        wifiList.addAll(wifiRepository.getWifiList());
                                        wifiAdapter.notifyDataSetChanged();
                                    }
                                });

                            }

                            @Override
                            public void onError(String reason) {
                                LogFacade.error(TAG9, "updateWifiInfo: failed. Reason - " + reason);
                            }
                        });
                }

            }
        }

    }
/*
     * 1. When user clicks on the back button.
     * */
    private void setupBackButton() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    // Instantiates the wifi service and builds the loading overlay.
    private void setupServices() {
        wifiList = new ArrayList<>();
        wifiRepository = WifiServiceImpl.getInstance();
        LoadingOverlay.Builder builder = new LoadingOverlay.Builder(this);
        builder.setMessage("");
        builder.setProgressColor(R.color.toolbar_background);
        builder.setTextColor(R.color.toolbar_background);
        builder.build();
    }

    //* Working for wifi recycler view binding and back button.
    private void bindViews() {
        wifiRecyclerView = findViewById(R.id.wifi_list_recyclerView);
        backButton = findViewById(R.id.wifi_list_imageView_back);
    }


    /*
     * Setup recycler view with adapter and call back. */

    private void setupRecyclerView() {
        wifiAdapter = new WifiListAdapter(wifiList, markSafeCallback, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        wifiRecyclerView.setLayoutManager(layoutManager);
        wifiRecyclerView.setAdapter(wifiAdapter);
    }

    public void filterList(String query) {

        // Filters the service's full list rather than wifiList, which callers clear first, so each
        // query starts from every known network.
        List<WifiModel> elements = filterWifis(wifiRepository.getWifiList(), query);
        wifiList.addAll(elements);
        wifiAdapter.notifyDataSetChanged();
    }

    public List<WifiModel> filterWifis(
            List<WifiModel> elements, String filterString) {
        // An empty filter returns the given list itself. Otherwise the match is a case-insensitive
        // substring test on the SSID, so "home" matches "MyHome-5G".
        if (filterString.isEmpty()) {
            return elements;
        }

        final List<WifiModel> results = new ArrayList<>();
        for (WifiModel element : elements) {
            if (element.getSsid().toLowerCase().contains(filterString.toLowerCase())) {
                results.add(element);
            }
        }
        return results;
    }



      /* Implementation of callback which is given to wifiAdapter.
          Saves the Wi-Fi the user marks; shows a snackbar on error.*/

    ModelListener<WifiModel> markSafeCallback = new ModelListener<WifiModel>() {
        @Override
        public void onSuccess(WifiModel wifiModel) {
            wifiRepository.saveWifi(wifiModel, false, new ModelListener<WifiModel>() {
                @Override
                public void onSuccess(WifiModel model) {
                    LogFacade.debug(TAG9, "result_markedAsSafe: save successfully.");
                }
                @Override
                public void onError(final String reason) {
                    LogFacade.debug(TAG9, "result_markedAsSafe: failed. Reason- " + reason);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SnackbarHelper.getInstance().showMessage(backButton, reason);
                        }
                    });
                }
            });
        }
        @Override
        public void onError(String reason) {
            AppUtils.showSnackbar(WifiListActivity.this, mainLayout, reason, false, null, null, 0);
        }
    };

}
