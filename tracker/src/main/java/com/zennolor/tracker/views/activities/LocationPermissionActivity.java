/*
 * Shows a screen that asks for location permission and reports the outcome to the activity that
 * launched it through a result intent. The turn-on button starts a request through AppUtils.
 * onRequestPermissionsResult, for request code 101, then decides whether to finish, warn again, or
 * send the user to the system settings page. Each call to finishWithResult sets RESULT_OK and puts
 * the outcome in an extra: 0 for success, 1 for refusal. Callers must therefore read the extra
 * rather than the result code. The actionRequired flag, read in onCreate, decides whether a denial
 * ends quietly or leads to a follow-up dialog.
 */
package com.zennolor.tracker.views.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.zennolor.tracker.R;
import com.zennolor.tracker.notification.NotificationHelper;
import com.zennolor.tracker.util.AppUtils;
import com.zennolor.tracker.util.PreferenceHelper;

public class LocationPermissionActivity extends Activity implements View.OnClickListener {

    private Button turnOnButton;
    private TextView noThanksView;
    /**
     * Set from the launching intent in onCreate and false when the extra is absent. When false, a
     * denial finishes at once with result 1 and shows no dialog.
     */
    private boolean actionRequired;

    private void setClickListeners() {
        turnOnButton.setOnClickListener(this);
        noThanksView.setOnClickListener(this);
    }

    /**
     * Used when no rationale can be shown. OK opens the app's settings page and finishes without
     * calling finishWithResult, so no result extra is attached. Cancel reports refusal as 1.
     */
    private void showPermissionDeniedDialog() {
        showDialog(getString(R.string.error_permission_denied), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE: {
                        // Send the user to the app's system settings page
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", getPackageName(), null));
                        // Settings starts in its own task, and this activity finishes right after
                        // starting it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                        break;
                    }
                    case DialogInterface.BUTTON_NEGATIVE: {
                        finishWithResult(1);
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back counts as declining, so the caller receives result 1 rather than having no extra.
        finishWithResult(1);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_turn_on: {
                // On API 30 only the foreground fine-location request is made, and only if that
                // permission is not yet held. If it is already held, the tap does nothing and the
                // screen stays open. Other versions hand the whole check to
                // AppUtils.checkLocationPermission.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
                    if (!AppUtils.isForegroundLocationGranted(this)) {
                        AppUtils.requestFineLocationPermission(this);
                    }
                } else {
                    AppUtils.checkLocationPermission(this);
                }
                break;
            }
            case R.id.tv_no_thanks: {
                finishWithResult(1);
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_permission);
        bindViews();
        setClickListeners();
        actionRequired = getIntent().getBooleanExtra("extra_location_action_require", false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 101 is handled; results for any other code are ignored and the screen
        // stays open.
        if (requestCode == 101) {
            // On API 30 the grant arrays are not read. The current permission state alone picks
            // between success (0) and the settings dialog.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
                if (AppUtils.isForegroundLocationGranted(this)) {
                    finishWithResult(0);
                } else {
                    showPermissionDeniedDialog();
                }
            } else {
                boolean granted = false;
                // From API 29 upward, three grant entries must all be granted; below that, the
                // first two. For example, on API 28 the results {GRANTED, DENIED} leave granted
                // false and lead into the denial handling.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (grantResults.length > 1
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED
                            && grantResults[1] == PackageManager.PERMISSION_GRANTED
                            && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                        granted = true;
                    }
                } else if (grantResults.length > 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    granted = true;
                }
                if (granted) {
                    finishWithResult(0);
                } else {
                    // Records the denial in preferences before choosing how to react.
                    PreferenceHelper.setPreference("ilpd", true);
                    boolean showRationale;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // When fine location shows no rationale but background location does, a
                        // location notification is posted. The screen then finishes with 0, not 1,
                        // and returns before any dialog logic.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)
                                && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                            NotificationHelper.showLocationOffNotification(this, null, null, true);
                            finishWithResult(0);
                            return;
                        }
                        // The rationale check follows background location on API 29+ and fine
                        // location below. A false value, which typically follows a permanent
                        // refusal, leads to the settings dialog further down.
                        showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                    } else {
                        showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION);
                    }
                    // The order of checks matters: a screen that does not require action reports 1
                    // at once; a refusal that can still be asked again shows a warning; anything
                    // else shows the settings dialog.
                    if (!actionRequired) {
                        finishWithResult(1);
                    } else if (showRationale) {
                        if (actionRequired) {
                            showDialog(getString(R.string.warning_location_required), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE: {
                                            // Starts the permission check again, so its result
                                            // comes back through this same method.
                                            AppUtils.checkLocationPermission(LocationPermissionActivity.this);
                                            break;
                                        }
                                        case DialogInterface.BUTTON_NEGATIVE: {
                                            finishWithResult(1);
                                            break;
                                        }
                                    }
                                }
                            });
                        }
                    } else {
                        showPermissionDeniedDialog();
                    }
                }
            }
        }
    }

    private void bindViews() {
        turnOnButton = findViewById(R.id.btn_turn_on);
        noThanksView = findViewById(R.id.tv_no_thanks);
    }

    /**
     * Both buttons share one listener, which tells them apart by the which argument. Because the
     * dialog is not cancelable, the user must press one of them to dismiss it.
     */
    private void showDialog(String string, DialogInterface.OnClickListener onClickListener) {
        new AlertDialog.Builder(this)
                .setMessage(string)
                .setPositiveButton(getString(R.string.ok), onClickListener)
                .setNegativeButton(getString(R.string.cancel), onClickListener)
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * The result code is always RESULT_OK; only the extra carries the outcome, as 0 or 1.
     */
    private void finishWithResult(int result) {
        Intent intent = new Intent();
        intent.putExtra("extra_location_permission_result", result);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
