/*
 * Searches assets by name or by serial number, lists the results, and opens a map page for the
 * asset the user taps. The two input fields are mutually exclusive: typing in one clears the
 * other. A search validates its field, shows the loading overlay and passes the key to the asset
 * service; the result replaces the list the adapter was built with, and an empty or failed result
 * shows a snackbar. Tapping a result that has coordinates stamps it and saves it through
 * AssetManager, stores its major and minor in preferences, and starts MapActivity with a locator
 * URL built for that serial number.
 */
package com.zennolor.tracker.enterprise.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.R;
import com.zennolor.tracker.base2.BaseTrackerActivity;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.customcontrol.LoadingOverlay;
import com.zennolor.tracker.enterprise.models.AssetModel;
import com.zennolor.tracker.enterprise.services.contract.AssetService;
import com.zennolor.tracker.enterprise.services.impl.AssetDataService;
import com.zennolor.tracker.enterprise.services.impl.AssetManager;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.adapters.AssetTagAdapter;
import com.zennolor.tracker.util.AppUtils;
import com.zennolor.tracker.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchAssetActivity extends BaseTrackerActivity implements View.OnClickListener {
    private static final String TAG = SearchAssetActivity.class.getName();
    private TextInputEditText assetNameInput, serialNumberInput;
    private ImageView searchSerialNumberButton, searchAssetNameButton, backButton;
    private RecyclerView recyclerView;
    private LoadingOverlay loadingDialog;
    private LinearLayout rootLayout;
    private AssetService assetService;

    private AssetTagAdapter assetAdapter;
    /**
     * Created once in setupRecyclerView and handed to the adapter; each search clears and refills
     * this same list, then notifies the adapter.
     */
    private List<AssetModel> assetList;

    /**
     * Clearing the other field makes that field's watcher see length 0, so it does not clear this
     * one in turn and the two watchers never loop.
     */
    private TextWatcher assetNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only non-empty text clears the serial field, so erasing the asset name leaves it as
            // it is.
            if (s.length() > 0) {
                serialNumberInput.setText("");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private TextWatcher serialNumberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Same rule in the other direction: typing a serial number clears the asset name.
            if (s.length() > 0) {
                assetNameInput.setText("");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    @Override
    protected void onBleServiceConnected() {

    }

    @Override
    protected void onBleServiceDisconnected() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_asset);
        openSosDisableScreen();
        showSosNotification();
        setupRecyclerView();
    }

    /**
     * A field initializer, so it already exists when onCreate calls setupRecyclerView and the
     * adapter is built with it.
     */
    private AssetTagAdapter.OnAssetClickListener itemClickListener = item -> {
        LogFacade.debug(TAG, "onListClickCallback: " + item.toString());

        // Assets without usable coordinates are neither saved nor opened; only a snackbar is
        // shown.
        if (hasValidLocation(item)) {
            // Stamping and saving happen before the map opens; the save result is only logged, and
            // a failure does not stop navigation.
            saveAssetLocally(item);
            String locationUrl = buildLocationUrl(item);
            // Stored under the key names the proximity graph later uses to pick which beacon to
            // plot.
            PreferenceHelper.setPreference("major_map", item.getMajor());
            PreferenceHelper.setPreference("minor_map", item.getMinor());
            Intent locationActivity = new Intent(this, MapActivity.class);
            locationActivity.putExtra("extra_url", locationUrl);
            startActivity(locationActivity);
        } else {
            showMessage(getResources().getString(R.string.no_location_report));
        }
    };

    /**
     * The asset-locator host: the system property tracker.asset.locator.url, else the manifest
     * meta-data ASSET_LOCATOR_URL.
     */
    static String assetLocatorUrl() {
        // Both the property name and the meta-data name are passed, and the application object
        // chooses between them.
        return MyApplication.getInstance().getConfiguredUrl("tracker.asset.locator.url", "ASSET_LOCATOR_URL");
    }

    private String buildLocationUrl(AssetModel model) {
        // Plain concatenation, so the configured host must supply its own trailing separator; the
        // result has the form host + assetlocation?sessionkey=KEY&serialnumber=SERIAL.
        return assetLocatorUrl() + "assetlocation?sessionkey="
                + AppUtils.getCorporateSessionKey() + "&serialnumber=" + model.getSerialNumber();
    }

    private void saveAssetLocally(AssetModel item) {
        // The current time is set on the asset before it is saved.
        item.setTimeStamp(System.currentTimeMillis());
        new AssetManager().updateAsset(item, new ModelListener<AssetModel>() {
            @Override
            public void onSuccess(AssetModel data) {
                LogFacade.debug(TAG, "saveAssetInLocalDb: success - " + data.toString());
            }

            @Override
            public void onError(String error) {
                LogFacade.debug(TAG, "saveAssetInLocalDb: failed. Reason - " + error);
            }
        });
    }

    private boolean hasValidLocation(AssetModel model) {
        // Each coordinate must be non-null and must not start with "0.0"; this rejects "0.0" and
        // "0.000", and also values such as "0.05", while "-0.5" passes.
        return model.getAssetLatitude() != null && !model.getAssetLatitude().startsWith("0.0") &&
                model.getAssetLongitude() != null && !model.getAssetLongitude().startsWith("0.0");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_search_asset_name:
                // The overlay is shown only once the field passes validation; every callback of
                // searchAssets hides it again.
                if (validateField(assetNameInput)) {
                    loadingDialog.show();
                    searchAssets(assetNameInput.getText().toString().trim());
                }
                break;

            case R.id.iv_search_serial_number:
                if (validateField(serialNumberInput)) {
                    loadingDialog.show();
                    searchAssets(serialNumberInput.getText().toString());
                }
                break;
        }
    }

    /**
     * The key goes to the asset service; the success and error callbacks below update this
     * screen's list and overlay.
     */
    private void searchAssets(String key) {
        assetService.searchAssets(key, new ModelListener<List<AssetModel>>() {
            @Override
            public void onSuccess(List<AssetModel> data) {
                // Cleared before the check, so a search that finds nothing also wipes the previous
                // results.
                assetList.clear();
                if (data != null && data.size() != 0) {
                    LogFacade.debug(TAG, "searchAsset values: - " + data.toString());
                    loadingDialog.hide();
                    assetList.addAll(data);
                    refreshList();
                } else {
                    LogFacade.error(TAG, "searchAsset: searched key result not found");
                    // Null makes showMessage fall back to the no-asset-found text.
                    onSearchFailed(null);
                }
            }

            @Override
            public void onError(String error) {
                LogFacade.error(TAG, "searchAsset failed. Reason - " + error);
                onSearchFailed(error);
            }
        });
    }

    private void onSearchFailed(String responseMessage) {
        loadingDialog.hide();
        // Redraws the list, now empty, after the clear in onSuccess or as left by the previous
        // search after an error.
        assetAdapter.notifyDataSetChanged();
        showMessage(responseMessage);
    }

    private void refreshList() {
        assetAdapter.notifyDataSetChanged();
    }

    /**
     * Both failure cases set the same error text on the field and block the search.
     */
    private boolean validateField(TextInputEditText inputText) {
        String inputValue = inputText.getText().toString();
        if (TextUtils.isEmpty(inputValue)) {
            inputText.setError(getResources().getString(R.string.field_cant_empty));
            return false;
        }

        if (!isValidQuery(inputValue)) {
            inputText.setError(getResources().getString(R.string.field_cant_empty));
            return false;
        }

        return true;
    }

    private boolean isValidQuery(String inputValue) {
        if (inputValue.isEmpty()) return false;
        // Catches whitespace-only input: "   " is not empty, but its trimmed length is 0.
        if (inputValue.trim().length() == 0) return false;
        return true;
    }

    private void showMessage(String responseMessage) {
        String message = responseMessage;
        // A null message from a search with no results becomes the no-asset-found text; an error
        // string from the service is shown as it is.
        if (responseMessage == null) message = getResources().getString(R.string.no_asset_found);
        AppUtils.showSnackbar(getApplicationContext(), rootLayout, message, false, null, null, 0);
    }

    /**
     * Looks up every view used here; showSosNotification and setupRecyclerView depend on these
     * fields, so it runs first in onCreate.
     */
    private void openSosDisableScreen() {
        assetNameInput = findViewById(R.id.text_input_et_asset_name);
        serialNumberInput = findViewById(R.id.text_input_et_serial_number);
        searchSerialNumberButton = findViewById(R.id.iv_search_serial_number);
        searchAssetNameButton = findViewById(R.id.iv_search_asset_name);
        recyclerView = findViewById(R.id.recycler_view);
        rootLayout = findViewById(R.id.ll_main);
        backButton = findViewById(R.id.iv_back);
    }

    /**
     * Attaches the click listener to the back and search icons, and the watchers that keep the two
     * fields mutually exclusive.
     */
    private void showSosNotification() {
        backButton.setOnClickListener(this);
        searchSerialNumberButton.setOnClickListener(this);
        searchAssetNameButton.setOnClickListener(this);
        assetNameInput.addTextChangedListener(assetNameWatcher);
        serialNumberInput.addTextChangedListener(serialNumberWatcher);
    }

    /**
     * Builds the loading overlay, the asset service, and the list-backed adapter; these must exist
     * before any click can start a search.
     */
    private void setupRecyclerView() {
        LoadingOverlay.Builder builder = new LoadingOverlay.Builder(this);
        builder.setMessage(getResources().getString(R.string.loading));
        builder.setTextColor(R.color.toolbar_background);
        builder.setProgressColor(R.color.toolbar_background);
        loadingDialog = builder.build();

        assetService = new AssetDataService();
        assetList = new ArrayList<>();
        assetAdapter = new AssetTagAdapter(assetList, itemClickListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(assetAdapter);
    }
}
