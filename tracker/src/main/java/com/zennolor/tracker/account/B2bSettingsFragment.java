/*
 * Presents the enterprise settings screen, whose rows open the asset search, asset tag, search
 * history and help screens, and whose logout row ends the corporate session. onAttach captures the
 * host activity as a BackPressListener, and onCreateView builds the overlay, finds the rows and
 * wires each of them to onClick. Logout first checks the session through AssetDataService. Only
 * when that check succeeds does it stop the BLE service, broadcast a keep-alive timer update, wipe
 * the session and beacon preferences that the enterprise login stores, clear the asset cache and
 * ask the host to go back. On failure the overlay is hidden and the error text is shown in a
 * snackbar.
 */
package com.zennolor.tracker.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.zennolor.tracker.R;
import com.zennolor.tracker.ui.navigation.BackPressListener;
import com.zennolor.tracker.base2.BaseTrackerActivity;
import com.zennolor.tracker.constants.ReceiverAction;
import com.zennolor.tracker.customcontrol.LoadingOverlay;
import com.zennolor.tracker.enterprise.activities.AssetTagActivity;
import com.zennolor.tracker.enterprise.activities.SearchAssetActivity;
import com.zennolor.tracker.enterprise.activities.SearchAssetHistoryActivity;
import com.zennolor.tracker.enterprise.services.impl.AssetDataService;
import com.zennolor.tracker.enterprise.services.impl.AssetManager;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.util.PreferenceHelper;
import com.zennolor.tracker.util.SnackbarHelper;
import com.zennolor.tracker.views.activities.WebViewActivity;

public class B2bSettingsFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = B2bSettingsFragment.class.getSimpleName();
    private LinearLayout parentLayout;
    private LinearLayout searchAssetLayout;
    private LinearLayout assetTagInfoLayout;
    private LinearLayout searchHistoryLayout;
    private LinearLayout helpLayout;
    private LinearLayout logoutLayout;
    /**
     * Overlay shown while logout's session check runs; it is built in onCreateView before any row
     * can be clicked.
     */
    private LoadingOverlay progressDialog;
    /**
     * Host activity, set in onAttach, which throws if the host does not implement
     * BackPressListener; in this class only logout uses it.
     */
    private BackPressListener listener;

    /**
     * The BLE stop, broadcast and clean-up all happen inside onSuccess, so a failed session check
     * leaves the session key, beacon preferences and asset cache untouched.
     */
    private void logout() {
        progressDialog.show();
        final AssetDataService dataService = new AssetDataService();
        dataService.verifySession(new ModelListener<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                LogFacade.info(TAG, "B2b logout success.");
                // Stops the beacon service through the static service held by BaseTrackerActivity,
                // before the stored beacon identifiers are wiped below.
                BaseTrackerActivity.bleService.stopBleService();
                sendKeepAliveTimerBroadcast();
                progressDialog.hide();
                clearCorporateSession();
                clearCachedData();
                // Leaves the screen once clean-up is done; listener is set in onAttach and never
                // cleared in this class.
                if (listener != null)
                    listener.onBackPress();
            }

            @Override
            public void onError(String error) {
                progressDialog.hide();
                LogFacade.info(TAG, "B2b logout failed. reason -" + error);
                SnackbarHelper.getInstance().showMessage(parentLayout, error);
            }
        });

    }

    /**
     * Sends the keep alive timer broadcast without requesting an API call.
     */
    private void sendKeepAliveTimerBroadcast() {
        // Sends is_api_call false, whereas the enterprise login sends true after its sign-in
        // succeeds.
        Intent keepAliveIntent = new Intent(ReceiverAction.ACTION_KEEP_ALIVE_TIMER.getAction());
        keepAliveIntent.putExtra("is_api_call", false);
        // The session check answers asynchronously, so the fragment may already be detached;
        // without an activity the broadcast is skipped.
        if (getActivity() != null) {
            getActivity().sendBroadcast(keepAliveIntent);
        }
    }

    private void clearCachedData() {
        AssetManager assetManager = new AssetManager();
        assetManager.clearCache();
    }

    /**
     * Undoes what EnterpriseLoginFragment.saveBeaconInfo stores: the three beacon keys are set to
     * null and the session key is blanked.
     */
    private void clearCorporateSession() {
        PreferenceHelper.setPreference("corporate_session_key", "");
        PreferenceHelper.setPreference("b2b_major", null);
        PreferenceHelper.setPreference("b2b_minor", null);
        PreferenceHelper.setPreference("b2b_uuid", null);
    }

    private void setClickListeners() {
        searchAssetLayout.setOnClickListener(this);
        assetTagInfoLayout.setOnClickListener(this);
        searchHistoryLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);
    }

    private void createProgressDialog() {
        LoadingOverlay.Builder builder = new LoadingOverlay.Builder(getActivity());
        builder.setMessage(getResources().getString(R.string.pleaseWait));
        builder.setTextColor(R.color.toolbar_background);
        builder.setProgressColor(R.color.toolbar_background);
        progressDialog = builder.build();
    }

    @Override
    public void onClick(View view) {
        // A view id that matches no case does nothing; the help row passes a URL and a localized
        // title to the web view screen.
        switch (view.getId()) {
            case R.id.ll_search_asset:
                startActivity(new Intent(getActivity(), SearchAssetActivity.class));
                break;
            case R.id.ll_asset_tag_info:
                startActivity(new Intent(getActivity(), AssetTagActivity.class));
                break;
            case R.id.ll_search_history:
                startActivity(new Intent(getActivity(), SearchAssetHistoryActivity.class));
                break;
            case R.id.ll_logout:
                logout();
                break;
            case R.id.ll_help:
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("extra_url", "https://qa.help-portal.example/b2b-help");
                intent.putExtra("extra_title", getResources().getString(R.string.help));
                startActivity(intent);
                break;
        }

    }

    private void findViews(View view) {
        searchAssetLayout = view.findViewById(R.id.ll_search_asset);
        assetTagInfoLayout = view.findViewById(R.id.ll_asset_tag_info);
        searchHistoryLayout = view.findViewById(R.id.ll_search_history);
        helpLayout = view.findViewById(R.id.ll_help);
        logoutLayout = view.findViewById(R.id.ll_logout);
        parentLayout = view.findViewById(R.id.ll_parent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BackPressListener) {
            listener = (BackPressListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates without attaching, because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_b2b_settings, container,
                false);
        // The overlay is built and the views are found before listeners are set, so no click can
        // reach a null field.
        createProgressDialog();
        findViews(view);
        setClickListeners();
        return view;
    }
}
