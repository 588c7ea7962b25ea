/*
 * Lists the user's assets in a RecyclerView and, when an asset with a usable position is tapped,
 * opens MapActivity on a location URL built from that asset's serial number. onCreate looks up the
 * views, builds the loading overlay, service and adapter, wires the back button and then starts a
 * single asynchronous fetch. That fetch either fills the adapter or shows the empty view with a
 * snackbar. The tapped asset's major and minor go into preferences under "major_map" and
 * "minor_map", where MapActivity reads them, because only the URL travels in the intent.
 */
package com.zennolor.tracker.enterprise.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.customcontrol.LoadingOverlay;
import com.zennolor.tracker.enterprise.models.AssetModel;
import com.zennolor.tracker.enterprise.services.impl.AssetDataService;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.base2.BaseTrackerActivity;
import com.zennolor.tracker.util.AppUtils;
import com.zennolor.tracker.util.PreferenceHelper;
import com.zennolor.tracker.adapters.AssetTagAdapter;

import java.util.ArrayList;
import java.util.List;

public class AssetTagActivity extends BaseTrackerActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private TextView emptyView;
    private LinearLayout container;
    private AssetTagAdapter adapter;
    private AssetDataService assetService;
    private static final String TAG = AssetTagActivity.class.getName();
    /**
     * Tap handler passed to the adapter. An asset without a usable position gets the
     * no_location_report snackbar instead of the map screen.
     */
    private AssetTagAdapter.OnAssetClickListener onAssetClick = model -> {
        LogFacade.debug(TAG, "onListClickCallback: " + model.toString());
        if (hasLocation(model)) {
            String url = buildMapUrl(model);
            PreferenceHelper.setPreference("major_map", model.getMajor());
            PreferenceHelper.setPreference("minor_map", model.getMinor());
            Intent intent = new Intent(AssetTagActivity.this, MapActivity.class);
            intent.putExtra("extra_url", url);
            startActivity(intent);
        } else showMessage(getResources().getString(R.string.no_location_report));
    };
    private ImageView backButton;
    private LoadingOverlay loadingDialog;
    private List<AssetModel> assets;

    /**
     * A coordinate counts as missing when it is null or its text starts with "0.0", so "0.0" and
     * "0.004" are both rejected while "12.97" passes. Latitude and longitude must both pass.
     */
    private boolean hasLocation(AssetModel model) {
        return model.getAssetLatitude() != null && !model.getAssetLatitude().startsWith("0.0") &&
                model.getAssetLongitude() != null && !model.getAssetLongitude().startsWith("0.0");
    }

    @Override
    protected void onBleServiceConnected() { }

    @Override
    protected void onBleServiceDisconnected() { }

    /**
     * A null message falls back to the no_asset_found string, so a fetch that succeeds with an
     * empty list still explains why the list is empty.
     */
    private void showMessage(String msg) {
        String message = msg != null ? msg : getResources().getString(R.string.no_asset_found);
        AppUtils.showSnackbar(getApplicationContext(), container,
                message, false, null, null, 0);
    }

    /**
     * Shows the overlay, and the callback hides it in both outcomes. On success the list goes to
     * showAssets with no message; on error the service's message is shown instead.
     */
    private void bindBleService() {
        loadingDialog.show();
        assetService.fetchAllAssets(new ModelListener<List<AssetModel>>() {
            @Override
            public void onSuccess(List<AssetModel> model) {
                loadingDialog.hide();
                assets = model;
                showAssets(assets, null);
            }

            @Override
            public void onError(String msg) {
                loadingDialog.hide();
                showAssets(null, msg);
            }
        });

    }

    /**
     * Must run before initViews and the listener setup, because both use the views looked up here.
     */
    private void openSosDisableScreen() {
        recyclerView = findViewById(R.id.recycler_view);
        emptyView = findViewById(R.id.tv_no_asset);
        container = findViewById(R.id.ll_parent);
        backButton = findViewById(R.id.iv_back);
    }

    private void showSosNotification() {
        backButton.setOnClickListener(this);
    }

    /**
     * The adapter starts on an empty list, so the RecyclerView already has an adapter before the
     * fetch returns.
     */
    private void initViews() {
        LoadingOverlay.Builder builder = new LoadingOverlay.Builder(this);
        builder.setMessage(getResources().getString(R.string.loading));
        builder.setTextColor(R.color.toolbar_background);
        builder.setProgressColor(R.color.toolbar_background);
        loadingDialog = builder.build();
        assets = new ArrayList<>();
        assetService = new AssetDataService();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AssetTagAdapter(assets, onAssetClick);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is handled, and it closes the screen.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_tag);
        openSosDisableScreen();
        initViews();
        showSosNotification();
        bindBleService();
    }


    private String buildMapUrl(AssetModel asset) {
        // the first 40 characters are the server root without the "api/" suffix
        return "https://www.asset-finder-portal.example/api/".substring(0, 40) + "assetlocation?sessionkey="
                + AppUtils.getCorporateSessionKey() + "&serialnumber=" + asset.getSerialNumber();
    }

    /**
     * A null or empty list shows the empty view plus a snackbar. A non-empty list hides the empty
     * view and replaces the adapter's contents.
     */
    private void showAssets(List<AssetModel> assetList, String msg) {
        if (assetList != null && assetList.size() > 0) {
            emptyView.setVisibility(View.GONE);
            if (adapter != null)
                adapter.replaceAssets(assetList);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            showMessage(msg);
        }
    }

}
