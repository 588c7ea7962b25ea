package com.zennolor.tracker.diagnostic;

import static com.zennolor.tracker.TestBackEnd.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.TestBackEnd;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.model.UserModel;
import com.zennolor.tracker.data.services.impl.TrackerServiceImpl;
import com.zennolor.tracker.data.services.impl.UserRepositoryImpl;
import com.zennolor.tracker.diagnosis.data.service.impl.DiagnosisServiceImpl;
import com.zennolor.tracker.diagnosis.enums.DiagnosticIssue;
import com.zennolor.tracker.diagnosis.model.DiagnosisRecord;
import com.zennolor.tracker.diagnostic.views.activities.DiagnosticQuestionActivity;
import com.zennolor.tracker.diagnostic.views.activities.StartDiagnosisActivity;
import com.zennolor.tracker.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Diagnosis: picking an issue for the only tracker records a started test for it and opens the
 * test screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnosisStartTest {

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    @Test
    public void pickedIssueStartsATestForTheTracker() throws Exception {
        PreferenceHelper.setPreference("is_login", true);
        UserModel user = new UserModel();
        user.setUserId(5);
        user.setEmailId("dia@tracker.example");
        user.setPhoneNumber("9876543210");
        UserRepositoryImpl users = new UserRepositoryImpl();
        users.saveUsers(Collections.singletonList(user), null);
        users.setUserId(5);
        TrackerModel tracker = new TrackerModel();
        tracker.setUUID("0123456789ABCDEF01");
        tracker.setTrackerName("Keys");
        tracker.setType("1");
        tracker.setSerialNumber("SN123");
        List<TrackerModel> stored = new ArrayList<>();
        new TrackerServiceImpl().saveTrackerToDb(tracker, new ModelListener<TrackerModel>() {
            @Override
            public void onSuccess(TrackerModel model) {
                stored.add(model);
            }

            @Override
            public void onError(String error) {
            }
        });
        await(() -> !stored.isEmpty());

        // The screen binds the BLE service; its binder is handed over without starting the radio.
        TestBackEnd.bindBleService(false);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiagnosticQuestionActivity.class);
        intent.putExtra("TrackerModels", new ArrayList<TrackerModel>());
        Activity screen = Robolectric.buildActivity(DiagnosticQuestionActivity.class, intent).setup().get();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView issues = screen.findViewById(R.id.wifi_list_recyclerView);
        issues.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        issues.layout(0, 0, 1080, 1920);
        // Outside India the list starts with "tracker not added", then "tracker not connecting".
        issues.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.diagnosis_qus_txt_qus).performClick();

        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(StartDiagnosisActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0123456789ABCDEF01", ((TrackerModel) next.getSerializableExtra("TrackerModel")).getUUID());

        List<DiagnosisRecord> started = new ArrayList<>();
        new DiagnosisServiceImpl().fetchDiagnosis(new ModelListener<DiagnosisRecord>() {
            @Override
            public void onSuccess(DiagnosisRecord record) {
                started.add(record);
            }

            @Override
            public void onError(String error) {
            }
        });
        await(() -> !started.isEmpty());
        assertEquals(DiagnosticIssue.TRACKER_NOT_CONNECTING.getNumber(), started.get(0).getQuestionNumber());
        assertEquals("0123456789ABCDEF01", started.get(0).getModel());
        assertEquals(1, started.get(0).getStatus());
    }
}
