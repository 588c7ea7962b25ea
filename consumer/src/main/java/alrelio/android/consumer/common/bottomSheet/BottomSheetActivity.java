/*
 * Asks through a confirmation dialog whether to start diagnosis. On the positive choice it opens
 * the diagnosis selection screen with the list, source key and type it was launched with. onCreate
 * reads those values from the intent, fills a BottomSheetContent with fixed resource strings,
 * shows a non-cancelable DiagnosisActionsDialog and then attaches its listener. Either dialog
 * choice finishes the activity. Back presses are ignored, so the dialog buttons are what close it.
 */
package alrelio.android.consumer.common.bottomSheet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.bottomSheet.model.BottomSheetContent;
import alrelio.android.consumer.diagnosis.DiagnosisSelectionActivity;
import alrelio.android.consumer.util.DiagnosisActionsDialog;

public class BottomSheetActivity extends BaseActivity

{
    public static final String TAG = BottomSheetActivity.class.getSimpleName();


    private DiagnosisActionsDialog confirmDialog;
    private BottomSheetContent sheetContent;
    private Context context2;
    /**
     * When the intent has no extras at all, these keep their field defaults: a null list and 0 for
     * both ints. The 2 and 1 fallbacks in readIntentExtras() apply only when extras exist.
     */
    private ArrayList<String> selectedDiagnoses;
    private int diagnosisType;
    private int sourceKey;


    /**
     * The selection screen gets the values read by readIntentExtras() plus TAG as the caller tag.
     */
    private void startDiagnosisSelection() {
        Intent diagnosisIntent= DiagnosisSelectionActivity.createIntentWithArgs(context2, selectedDiagnoses, sourceKey, diagnosisType, TAG);
        startActivity(diagnosisIntent);

    }

    /**
     * If extras exist but a key is absent, sourceKey falls back to 2, diagnosisType to 1, and the
     * list to null.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            selectedDiagnoses = extras.getStringArrayList("selected_diagnosis_array");
            sourceKey = extras.getInt("diagnosisSourceKey", 2);
            diagnosisType = extras.getInt("diagnosisType", 1);
        }
    }

    /**
     * Wires the dialog buttons. It must run after confirmDialog is
     * created, because it dereferences it.
     */
    private void setupDialogListener() {


        confirmDialog.setListener(new DiagnosisActionsDialog.DiagnosisActionListener() {
            @Override
            public void onPrimaryAction(Object data) {
                // Starts the selection screen before finishing, so it is launched from this
                // still-live activity.
                startDiagnosisSelection();
                finish();
            }

            @Override
            public void onSecondaryAction(Object data) {

                finish();

            }
        });
    }

    /**
     * Each finish, including both dialog choices, plays no enter animation and fades this screen
     * out.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.serv_fadeout);
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // startDiagnosisSelection() passes this reference as the context when it builds the
        // intent.
        context2=this;
        setContentView(R.layout.serv_activity_general_bottom_sheet);
        wasOnline = true;
        baseToolbar.setVisibility(View.GONE);
        readIntentExtras();
        overridePendingTransition(R.anim.serv_fadein, R.anim.serv_fadeout);


        // The sheet text comes only from resources; the intent extras only decide what is passed
        // on to the selection screen.
        sheetContent=new BottomSheetContent();

        sheetContent.setTitle(getString(R.string.serv_app_name)+" "+getString(R.string.serv_diagnosis));
        sheetContent.setMessage(getString(R.string.serv_like_to_start_diagnosis));
        sheetContent.setPositiveText(getString(R.string.serv_sure));
        sheetContent.setNegativeText(getString(R.string.serv_no));

        confirmDialog = new DiagnosisActionsDialog(this,sheetContent, true);
        confirmDialog.show();
        confirmDialog.setCancelable(false);
        setupDialogListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Returns null, so no SessionCallback is given to the base class.
     */
    @Override
    protected SessionCallback createConfig() {
        return null;
    }

    /**
     * The extra keys here must stay identical to the ones read in readIntentExtras(). NEW_TASK allows
     * starting from a non-activity context. CLEAR_TOP removes activities above an existing
     * instance.
     */
    public static Intent createIntent(Context context, ArrayList<String> selectedDiagnosis,int sourceKey, int diagnosisType) {
        Intent intent = new Intent(context, BottomSheetActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("selected_diagnosis_array", selectedDiagnosis);
        intent.putExtra("diagnosisSourceKey", sourceKey);
        intent.putExtra("diagnosisType", diagnosisType);
        return intent;
    }

    @Override
    protected void injectComponent(ActivityInjector injector) {
        injector.inject(this);
    }
}
