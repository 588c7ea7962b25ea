/*
 * Shows the locally stored history of searched assets and opens the map page for the one the user
 * taps. onCreate binds the views, builds the overlay, list, store and adapter, attaches the back
 * listener, then loads the history; setupRecyclerView must run before bindBleService, which shows
 * the overlay and calls the store. A non-empty result is passed to the adapter and hides the empty
 * text; an empty or failed load shows that text and a snackbar. Tapping an entry stores its major
 * and minor in preferences and starts MapActivity with a URL of the same form the search screen
 * builds.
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
import com.zennolor.tracker.base2.BaseTrackerActivity;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.customcontrol.LoadingOverlay;
import com.zennolor.tracker.enterprise.models.AssetModel;
import com.zennolor.tracker.enterprise.services.contract.AssetStore;
import com.zennolor.tracker.enterprise.services.impl.AssetManager;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.adapters.SearchHistoryAdapter;
import com.zennolor.tracker.util.AppUtils;
import com.zennolor.tracker.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchAssetHistoryActivity extends BaseTrackerActivity implements View.OnClickListener {
    private static final String TAG = SearchAssetHistoryActivity.class.getName();
    private RecyclerView recyclerView;
    private TextView noAssetText;
    private LoadingOverlay loadingDialog;
    private LinearLayout parentLayout;
    private ImageView backButton;
    /**
     * An AssetManager, the same class the search screen saves tapped assets through.
     */
    private AssetStore historyService;

    private List<AssetModel> historyList;
    private SearchHistoryAdapter historyAdapter;

    @Override
    protected void onBleServiceConnected() {

    }

    @Override
    protected void onBleServiceDisconnected() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_history);
        openSosDisableScreen();
        setupRecyclerView();
        showSosNotification();
        // Last in onCreate because the load needs the overlay and store from setupRecyclerView.
        bindBleService();
    }

    /**
     * A field initializer, so it exists before onCreate passes it to the adapter in
     * setupRecyclerView.
     */
    private SearchHistoryAdapter.OnAssetClickListener itemClickListener = item -> {
        LogFacade.debug(TAG, "onListClickCallback: " + item.toString());
        // Unlike the search screen, there is no coordinate check here: every history entry opens
        // the map.
        String locationUrl = buildLocationUrl(item);
        // Same key names the proximity graph later uses to choose its beacon.
        PreferenceHelper.setPreference("major_map", item.getMajor());
        PreferenceHelper.setPreference("minor_map", item.getMinor());
        Intent locationActivity = new Intent(this, MapActivity.class);
        locationActivity.putExtra("extra_url", locationUrl);
        startActivity(locationActivity);
    };

    private String buildLocationUrl(AssetModel model) {
        // Reuses the search screen's host lookup, so both screens open the same kind of locator
        // URL.
        return SearchAssetActivity.assetLocatorUrl() + "assetlocation?sessionkey="
                + AppUtils.getCorporateSessionKey() + "&serialnumber=" + model.getSerialNumber();
    }

    private void bindBleService() {
        loadingDialog.show();
        historyService.fetchAssets(new ModelListener<List<AssetModel>>() {
            @Override
            public void onSuccess(List<AssetModel> assetList) {
                // The local store answers on its worker thread; the views change on the UI thread.
                runOnUiThread(() -> {
                    loadingDialog.hide();
                    // The field now points at the store's list; the adapter receives it through
                    // replaceAssets, not through the list it was built with.
                    historyList = assetList;
                    updateList(historyList, null);
                });
            }

            @Override
            public void onError(String error) {
                runOnUiThread(() -> {
                    loadingDialog.hide();
                    // A null list sends updateList to the empty branch, where the error text is
                    // shown.
                    updateList(null, error);
                });
            }
        });
    }

    private void updateList(List<AssetModel> historyList, String error) {
        // Null and empty results are handled alike: both show the empty text and a message.
        if (historyList != null && historyList.size() > 0) {
            noAssetText.setVisibility(View.GONE);
            // Guarded so that a result arriving while the adapter is unset changes only the
            // empty-text visibility.
            if (historyAdapter != null) historyAdapter.replaceAssets(historyList);
        } else {
            noAssetText.setVisibility(View.VISIBLE);
            showEmptyMessage(error);
        }
    }

    private void showEmptyMessage(String error) {
        String message;
        // With no error, an empty history shows the no-search-history text; a load error shows its
        // own message.
        if (error == null) message = getResources().getString(R.string.no_search_history);
        else message = error;
        AppUtils.showSnackbar(getApplicationContext(), parentLayout, message, false, null, null, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Looks up the views; setupRecyclerView and showSosNotification use these fields, so it runs
     * first.
     */
    private void openSosDisableScreen() {
        recyclerView = findViewById(R.id.recycler_view);
        noAssetText = findViewById(R.id.tv_no_asset);
        parentLayout = findViewById(R.id.ll_parent);
        backButton = findViewById(R.id.iv_back);
    }

    private void showSosNotification() {
        backButton.setOnClickListener(this);
    }

    private void setupRecyclerView() {
        LoadingOverlay.Builder builder = new LoadingOverlay.Builder(this);
        builder.setMessage(getResources().getString(R.string.loading));
        builder.setTextColor(R.color.toolbar_background);
        builder.setProgressColor(R.color.toolbar_background);
        loadingDialog = builder.build();

        historyList = new ArrayList<>();
        historyService = new AssetManager();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Built with the list that is empty at this point; loaded entries arrive later through
        // replaceAssets.
        historyAdapter = new SearchHistoryAdapter(historyList, itemClickListener, true);
        recyclerView.setAdapter(historyAdapter);
    }
}
