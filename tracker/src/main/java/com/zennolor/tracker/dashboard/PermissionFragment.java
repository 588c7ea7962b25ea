/*
 * Keeps two prompt rows, for Bluetooth and for location, in step with two boolean flags.
 * newInstance stores the starting flags as arguments, onCreate reads them back, and onCreateView
 * finds the views, wires the buttons and applies the flags. Between onResume and onPause, two
 * receivers registered on the application context update the flags from system broadcasts and
 * apply them again through updateVisibility. The Bluetooth button goes to AppUtils, while the
 * location button goes to the host through the listener.
 */
package com.zennolor.tracker.dashboard;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.zennolor.tracker.R;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.util.AppUtils;

/**
 * Shows one prompt row per disabled service and calls finish() on getActivity() once neither row is needed.
 * The context passed to onAttach(Context) must implement PermissionFragmentListener.
 */
public class PermissionFragment extends Fragment {


    /**
     * Tag for the null-context errors in onResume and onPause.
     */
    private static final String TAG = PermissionFragment.class.getSimpleName();
    RelativeLayout bluetoothLayout;
    Button bluetoothButton;

    RelativeLayout locationLayout;
    Button locationButton;
    /**
     * Each flag hides its row when true. bluetoothOff becomes true on STATE_ON and false on
     * STATE_OFF, and locationOff takes whatever isLocationEnabled returns.
     */
    boolean locationOff;
    boolean bluetoothOff;

    /**
     * Set in onAttach and cleared in onDetach; only the location button uses it.
     */
    private PermissionFragmentListener listener;
    /**
     * Overwrites locationOff with the current location state and reapplies both rows, using the
     * Bluetooth flag as it stands.
     */
    BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            locationOff = AppUtils.isLocationEnabled(context);
            updateVisibility(bluetoothOff, locationOff);
        }
    };
    BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The -1 default covers a missing extra. Any state other than STATE_ON or STATE_OFF
            // leaves the flag unchanged but still reapplies the rows.
            final int intExtra = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
            if (intExtra == BluetoothAdapter.STATE_ON) {
                bluetoothOff = true;
            } else if (intExtra == BluetoothAdapter.STATE_OFF) {
                bluetoothOff = false;
            }
            updateVisibility(bluetoothOff, locationOff);
        }
    };


    /**
     * The argument keys here must match the ones onCreate reads.
     */
    public static PermissionFragment newInstance(boolean bluetoothOff, boolean locationOff) {

        PermissionFragment fragment = new PermissionFragment();
        Bundle args = new Bundle();
        args.putBoolean("bluetoothOff", bluetoothOff);
        args.putBoolean("locationOff", locationOff);
        fragment.setArguments(args);
        return fragment;
    }

    private void bindViews() {
        locationButton.setOnClickListener(clickListener);
        bluetoothButton.setOnClickListener(clickListener);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached fragment no longer holds the host.
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getContext() != null) {
            // These must be the receivers registered on the application context in onResume.
            // Unregistering a receiver that is not registered throws IllegalArgumentException.
            getContext().getApplicationContext().unregisterReceiver(locationReceiver);
            getContext().getApplicationContext().unregisterReceiver(bluetoothReceiver);
        } else {
            LogFacade.error(TAG, "Context is null");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getContext() != null) {
            // Each registration here must be matched one to one by the unregistration in onPause.
            getContext().getApplicationContext().registerReceiver(locationReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
            getContext().getApplicationContext().registerReceiver(bluetoothReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        } else {
            LogFacade.error(TAG, "Context is null");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key reads as false; with no arguments at all, both flags stay false and
            // both rows show.
            bluetoothOff = getArguments().getBoolean("bluetoothOff", false);
            locationOff = getArguments().getBoolean("locationOff", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                        Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_permission, container, false);
        findViews(v);
        bindViews();

        // Applies the starting flags; if both are already true, the activity is finished during
        // view creation.
        updateVisibility(bluetoothOff, locationOff);
        return v;
    }

    private void findViews(View v) {
        bluetoothLayout =  v.findViewById(R.id.permission_fragment_constraintLayout_bluetooth);
        locationLayout =  v.findViewById(R.id.permission_fragment_constraintLayout_location);
        bluetoothButton =  v.findViewById(R.id.permission_button_bluetooth_on);
        locationButton =  v.findViewById(R.id.permission_button_location_on);
    }

    /**
     * Callers pass the fields, and the parameters shadow them. For example, bluetoothOff true with
     * locationOff false hides the Bluetooth row, shows the location row and does not finish the
     * activity.
     */
    public void updateVisibility(boolean bluetoothOff, boolean locationOff) {
        if (bluetoothOff) {
            bluetoothLayout.setVisibility(View.GONE);
        } else {
            bluetoothLayout.setVisibility(View.VISIBLE);
        }

        if (locationOff) {
            locationLayout.setVisibility(View.GONE);
        } else {
            locationLayout.setVisibility(View.VISIBLE);
        }

        // Once the fragment is detached, getActivity() returns null and finish is skipped.
        if (bluetoothOff && locationOff && getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PermissionFragmentListener) {
            listener = (PermissionFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }



    /**
     * Matches the clicked view by id against the two buttons found in findViews.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == bluetoothButton.getId()) {
                AppUtils.requestBluetoothEnable(getActivity());
            } else if (v.getId() == locationButton.getId()) {
                // The host handles the location settings request; this relies on onAttach having
                // set listener.
                listener.requestLocationSettings();
            }
        }
    };

    /**
     * The host activity implements this to open location settings when asked.
     */
    public interface PermissionFragmentListener {
        void requestLocationSettings();
    }
}
