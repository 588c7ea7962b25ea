/*
 * Lets the user pick a tracker and start a diagnostic test for the issue passed in the intent.
 * onCreate first reads the tracker list and issue from the intent extras, removes trackers of type
 * "3" and starts observing the tracker service. It then builds the RecyclerView with an adapter
 * over that same list object. Each later update from the service refills that list in place,
 * filters it again and refreshes the adapter. Proceed starts the test through TestStartHelper and,
 * on success, opens StartDiagnosisActivity. When that screen returns RESULT_OK, its result is
 * passed back to this screen's caller and this screen closes.
 */
package com.zennolor.tracker.diagnostic.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.base2.BaseTrackerActivity;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.report.jira.diagnosis.TestStartHelper;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.services.impl.TrackerServiceImpl;
import com.zennolor.tracker.diagnosis.ui.TrackerAdapter;
import com.zennolor.tracker.diagnosis.data.service.impl.DiagnosisServiceImpl;
import com.zennolor.tracker.diagnosis.enums.DiagnosticIssue;
import com.zennolor.tracker.diagnosis.model.DiagnosisRecord;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.util.SnackbarHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DiagnosTrackerListActivity extends BaseTrackerActivity implements View.OnClickListener {

    //region Properties
    private DiagnosisServiceImpl diagnosisService;
    /**
     * Read from the "diagnosis_question" extra and forwarded both to TestStartHelper and to the
     * next screen.
     */
    private DiagnosticIssue diagnosisQuestion;
	/**
	 * This list object is handed to the adapter, so it must be changed in place rather than
	 * replaced after the adapter is built.
	 */
	private List<TrackerModel> trackers = new ArrayList<>();
    private TrackerAdapter adapter;
    private final String tag = DiagnosTrackerListActivity.class.getSimpleName();
    private Button proceedButton;
    private ImageView backImage;
    //endregion

    @Override
    protected void onBleServiceConnected() {
    }

    @Override
    protected void onBleServiceDisconnected() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnosis_tracker);
        // Must run before showSosNotification, because the adapter is built over the list loaded
        // here.
        openSosDisableScreen();
        showSosNotification();
    }

    // Drops trackers of type "3" from the list
    private void bindBleService() {
        // Removing through the iterator lets entries be dropped while looping; for types
        // ["1","3","2"] the list becomes ["1","2"].
        for (  Iterator<TrackerModel> iterator = trackers.iterator();  iterator.hasNext(); ) {
            TrackerModel value = iterator.next();
            if (value.getType().equals("3") ) {
                iterator.remove();
            }
        }
    }

    private void openSosDisableScreen() {
        // Replaces the field's initial empty list with the list passed in the intent.
        trackers = (List<TrackerModel>) getIntent().getSerializableExtra("TrackerModels");
        bindBleService();
        diagnosisQuestion = (DiagnosticIssue) getIntent().getSerializableExtra("diagnosis_question");
        diagnosisService = new DiagnosisServiceImpl();
        TrackerServiceImpl trackerService = new TrackerServiceImpl();
        // The observer is bound to this activity's lifecycle, so updates arrive only while it is
        // started and stop when it is destroyed.
        trackerService.observeTrackers().observe(this, trackersObserver);
    }

    private void showSosNotification() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.diagnosis_tracker_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(DiagnosTrackerListActivity.this.getApplicationContext()));
        TextView textViewTitle = (TextView) findViewById(R.id.wifi_list_textView_title);
        textViewTitle.setText(R.string.select_seekit_title_msg);
        backImage = (ImageView) findViewById(R.id.wifi_list_imageView_back);
        backImage.setOnClickListener(this);
        adapter = new TrackerAdapter(trackers);
        recyclerView.setAdapter(adapter);
        proceedButton = (Button) findViewById(R.id.diagnosis_txt_proceed);
        proceedButton.setOnClickListener(proceedClickListener);
    }

    //region StartDiagnostic

    private View.OnClickListener proceedClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // -1 is the adapter's value for no selection; then only a toast is shown.
            int selectedTrackerPosition = adapter.getSelectedPosition();
            if (selectedTrackerPosition != -1) {
                // The selected position indexes the same filtered list the adapter displays.
                startTest(diagnosisQuestion, trackers.get(selectedTrackerPosition), true);
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.warning_select_seekit), Toast.LENGTH_LONG).show();
            }
        }
    };
	
	   /**
	    * isFromDiagnose controls whether the issue is added as an extra; the proceed button always
	    * passes true.
	    */
	   private void startTest(DiagnosticIssue diagnosisQuestion, final TrackerModel tracker, final boolean isFromDiagnose) {
        LogFacade.info(tag, "startTest: Starting test...");
        TestStartHelper.startTest(diagnosisQuestion, tracker, diagnosisService, new ModelListener<DiagnosisRecord>() {
            @Override
            public void onSuccess(DiagnosisRecord response) {
                // The next screen starts only after TestStartHelper reports success with a
                // DiagnosisRecord.
                Intent startTest = new Intent(getApplicationContext(), StartDiagnosisActivity.class);
                startTest.putExtra("TrackerModel", tracker);
                if (isFromDiagnose)
                    startTest.putExtra("diagnosis_question", diagnosisQuestion);

                // Request code 125 is the one checked in onActivityResult.
                startActivityForResult(startTest, 125);
            }

            @Override
            public void onError(String error) {
                LogFacade.error(tag, "startTest: Cannot start test. Reason - " + error);
                // The error text is shown in a snackbar anchored on the back icon.
                SnackbarHelper.getInstance().showMessage(backImage, error);
            }
        });
    }

    //endregion StartDiagnostic

    //region Observables

    private Observer<List<TrackerModel>> trackersObserver = new Observer<List<TrackerModel>>() {
        @Override
        public void onChanged(List<TrackerModel> response) {
            // Clearing and refilling keeps the list instance the adapter holds; the type "3"
            // filter then runs again because fresh data can contain those trackers.
            trackers.clear();
            trackers.addAll(response);
            bindBleService();
            adapter.notifyDataSetChanged();
        }
    };

    //endregion

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 125 is forwarded to the caller before closing; a
        // cancelled result leaves this screen open.
        if (requestCode == 125 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onClick(View v) {

        // Only the back icon is registered with this listener; the proceed button has its own.
        switch (v.getId()) {
            case R.id.wifi_list_imageView_back:
                onBackPressed();
                break;
        }
    }
}
