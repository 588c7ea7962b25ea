/*
 * Hosts the diagnosis flow's fragments in a single container. When created, it reads the extras
 * and adds either StartDiagnosisFragment, using the passed settings, or
 * DiagnosisSelectionFragment. Which one depends on whether screenTag is the bottom-sheet tag or
 * "CaptureQRcodeActivity". A "diagnosisCompleted" event on RxEventBus pops the back stack when it
 * holds more than one entry. Otherwise, in the bottom-sheet case or if popping throws, it sets
 * pendingFragmentReplace and onResume finishes the work. Pressing back with FLOW 3 restarts Home
 * in a new task.
 */
package alrelio.android.consumer.diagnosis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.injection.LayoutIds;
import app.injection.ResourceIds;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.bottomSheet.BottomSheetActivity;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.util.FragmentNavigator;
import alrelio.android.consumer.util.RxEventBus;

public class DiagnosisSelectionActivity extends BaseActivity {

    private FragmentManager fragmentManager;

    private ArrayList<String> selectedDiagnosisCodes;

    private int diagnosisSourceKey;
    private int diagnosisType;
    private String screenTag;

    /**
     * Set by onDiagnosisCompleted and cleared in onResume, so a deferred pop or add happens at
     * most once per event.
     */
    private boolean pendingFragmentReplace = false;

    /**
     * -1 is the default when no "QrCodeID" extra is given.
     */
    private int qrCodeId = -1;
    private String jobsheetNumber;

    /**
     * Read from the "FLOW" extra with a default of 0; only the value 3 changes what back does.
     */
    private int flow;

    /**
     * Carries no extras, so the selection fragment is shown with the default settings from
     * readIntentExtras.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, DiagnosisSelectionActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(LayoutIds.serv_activity_diagnosis_selection);
        this.wasOnline = true;
        this.baseToolbar.setVisibility(View.VISIBLE);
        fragmentManager = this.getSupportFragmentManager();
        // Subscribes before the first fragment is added.
        RxEventBus.subscribe("diagnosisCompleted", this, this::onDiagnosisCompleted);
        showInitialFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingFragmentReplace) {
            // Same choice as onDiagnosisCompleted. Here the bottom-sheet case adds the selection
            // fragment without a back-stack entry, and an exception is only logged.
            if (fragmentManager.getBackStackEntryCount() > 1)
                fragmentManager.popBackStack();
            else if (screenTag != null && screenTag.equalsIgnoreCase(BottomSheetActivity.TAG)) {
                try {
                    FragmentNavigator.addFragment(fragmentManager, getContainerId(), DiagnosisSelectionFragment.newInstance(), false);
                } catch (Exception e) {
                    Logger.d((Object) "Replace Fragment");
                }
            }
            pendingFragmentReplace = false;
        }
    }

    /**
     * The keys written here are the same ones readIntentExtras reads back.
     */
    public static Intent createIntentWithArgs(Context context, ArrayList<String> selectedDiagnosisCodes, int diagnosisSourceKey, int diagnosisType, String screenTag) {
        Intent intent = new Intent(context, DiagnosisSelectionActivity.class);
        intent.putExtra("selected_diagnosis_array", selectedDiagnosisCodes);
        intent.putExtra("diagnosisSourceKey", diagnosisSourceKey);
        intent.putExtra("diagnosisType", diagnosisType);
        intent.putExtra("screenTag", screenTag);
        return intent;
    }

    /**
     * If getBackStackEntryCount() is above 1, popBackStack() is called. The bottom-sheet case, or any exception, is postponed to
     * onResume through pendingFragmentReplace.
     */
    private void onDiagnosisCompleted(Object event) throws Exception {
        try {
            if (fragmentManager.getBackStackEntryCount() > 1)
                fragmentManager.popBackStack();
            else if (screenTag != null && screenTag.equalsIgnoreCase(BottomSheetActivity.TAG)) {
                pendingFragmentReplace = true;
            }
        } catch (Exception e) {
            pendingFragmentReplace = true;
        }
    }


    /**
     * Missing extras fall back to fixed defaults: source key 2, type 1, QR id -1. Without the
     * "FLOW" extra, flow stays 0.
     */
    private void readIntentExtras() {
        if (this.getIntent().getExtras() != null) {
            flow = this.getIntent().getExtras().getInt("FLOW", 0);
        }

        Intent intent = this.getIntent();
        if (intent != null) {
            selectedDiagnosisCodes = intent.getStringArrayListExtra("selected_diagnosis_array");
            diagnosisSourceKey = intent.getIntExtra("diagnosisSourceKey", 2);
            diagnosisType = intent.getIntExtra("diagnosisType", 1);
            screenTag = intent.getStringExtra("screenTag");
            qrCodeId = intent.getIntExtra("QrCodeID", -1);
            jobsheetNumber = intent.getStringExtra("jobsheetNumber");
        }
    }

    private void showInitialFragment() {
        readIntentExtras();
        this.baseToolbar.setVisibility(View.VISIBLE);
        fragmentManager = this.getSupportFragmentManager();
        // Both tags are compared ignoring case. Any other tag, or a null one, shows
        // DiagnosisSelectionFragment.
        if (screenTag != null && (screenTag.equalsIgnoreCase(BottomSheetActivity.TAG) || screenTag.equalsIgnoreCase("CaptureQRcodeActivity"))) {
            // The start fragment is added with a back-stack entry, so a later pop while more than
            // one entry exists returns to the screen below it.
            FragmentNavigator.addFragment(fragmentManager, getContainerId(), StartDiagnosisFragment.newInstanceWithArgs(diagnosisType, selectedDiagnosisCodes, diagnosisSourceKey, screenTag, qrCodeId, jobsheetNumber), true);
        } else
            FragmentNavigator.addFragment(fragmentManager, getContainerId(), DiagnosisSelectionFragment.newInstance(), true);

    }

    @Override
    protected int getContainerId() {
        return ResourceIds.diagnosis_container;
    }


    @Override
    protected void injectComponent(ActivityInjector activityInjector) {
        activityInjector.inject(this);
    }

    @Override
    protected SessionCallback createConfig() {
        return null;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d((Object) ("onActivityResult activity requestCode " + requestCode));
        // Passes the result to whichever fragment is in the container right now; if the container
        // is empty, the result goes nowhere.
        Fragment currentFragment = fragmentManager.findFragmentById(getContainerId());
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // For FLOW 3, back clears the task and opens Home instead of popping fragments.
        if (flow == 3){
            Intent intent = new Intent(DiagnosisSelectionActivity.this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            DiagnosisSelectionActivity.this.startActivity(intent);
            DiagnosisSelectionActivity.this.overridePendingTransition(R.anim.serv_fadein, R.anim.serv_slide_down_bottom);
            finish();
        }else {
            // For any other flow, back uses the default behaviour and then applies a fade and
            // slide-down transition.
            super.onBackPressed();
            overridePendingTransition(R.anim.serv_fadein, R.anim.serv_slide_down_bottom);
        }
    }
}
