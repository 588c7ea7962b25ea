/*
 * Hosts PermissionFragment, built from the "bluetooth" and "location" intent extras, and refreshes
 * it with new flags when the user returns from a system screen. onCreate reads the extras and
 * views first, then wires the back image, then shows the fragment, because the later steps use the
 * fields the first one fills. Back presses go to BackPressHandler.
 */
package com.zennolor.tracker.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zennolor.tracker.R;
import com.zennolor.tracker.util2.BackPressHandler;
import com.zennolor.tracker.base2.BaseTrackerActivity;
import com.zennolor.tracker.dashboard.PermissionFragment;
import com.zennolor.tracker.util.AppUtils;

public class PermissionActivity
        extends BaseTrackerActivity
        implements PermissionFragment.PermissionFragmentListener {

    /**
     * Both flags start from the intent extras and are passed to the fragment whenever they change.
     */
    boolean bluetoothRequired = false;
    boolean locationRequired = false;
     PermissionFragment permissionFragment;
     ImageView backImage;
     BackPressHandler backPressHandler;

    private void showFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // Replaces whatever is in the container and tags the fragment "permissionFragment".
        fragmentTransaction.replace(R.id.activity_permission_fragment_container, fragment, "permissionFragment");

        fragmentTransaction.commit();
    }

    @Override
    protected void onBleServiceConnected() {

    }

    @Override
    protected void onBleServiceDisconnected() {
    }


    /**
     * Only makes the back image close the activity; it needs backImage to be set first.
     */
    private void bindBleService() {
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Reads the two extras, which default to false when missing, looks up the back image, and
     * builds the fragment and back-press handler.
     */
    private void openSosDisableScreen() {
        bluetoothRequired = getIntent().getBooleanExtra("bluetooth", false);
        locationRequired = getIntent().getBooleanExtra("location", false);
        backImage = (ImageView) findViewById(R.id.activity_permission_imageView_back);
        permissionFragment = PermissionFragment.newInstance(bluetoothRequired, locationRequired);
        backPressHandler = new BackPressHandler(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        openSosDisableScreen();
        bindBleService();
        showFragment(permissionFragment);
    }

    @Override
    public void requestLocationSettings() {
        Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Opens the system location settings; the return arrives in onActivityResult under 112.
        startActivityForResult(i, 112);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 104: {
                // Result 104 only sets the Bluetooth flag when it is RESULT_OK; any other result
                // leaves the fragment unchanged.
                if (resultCode == RESULT_OK) {
                    bluetoothRequired = true;
                    permissionFragment.updateVisibility(bluetoothRequired, locationRequired);
                }
                break;
            }
            case 112: {
                // After the location settings screen, the real location state is read again,
                // whatever the result code was.
                locationRequired = AppUtils.isLocationEnabled(getApplicationContext());
                permissionFragment.updateVisibility(bluetoothRequired, locationRequired);
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses are handled by BackPressHandler and not passed to the default behavior.
        backPressHandler.onBackPressed();
    }
}
