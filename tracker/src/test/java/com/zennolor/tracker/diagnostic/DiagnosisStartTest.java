package com.zennolor.tracker.diagnostic;

import static com.zennolor.tracker.TestBackEnd.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.internal.FacebookInitProvider;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.zennolor.tracker.R;
import com.zennolor.tracker.TestBackEnd;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.crm.activities.RaiseTicketActivity;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.model.UserModel;
import com.zennolor.tracker.data.services.impl.TrackerServiceImpl;
import com.zennolor.tracker.data.services.impl.UserRepositoryImpl;
import com.zennolor.tracker.diagnosis.data.service.impl.DiagnosisServiceImpl;
import com.zennolor.tracker.diagnosis.enums.DiagnosticIssue;
import com.zennolor.tracker.diagnosis.model.DiagnosisRecord;
import com.zennolor.tracker.diagnostic.views.activities.DiagnosticQuestionActivity;
import com.zennolor.tracker.diagnostic.views.activities.StartDiagnosisActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Diagnosis: picking an issue for the only tracker, registered on the server and connected,
 * records a started test for it and opens the test screen; when the user answers that the
 * tracker's button does not work, the ticket form opens for the tracker and raises the ticket.
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnosisStartTest {

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    @Test
    public void pickedIssueStartsATestThatRaisesATicket() throws Exception {
        String sessionKey = backEnd.signUp("{\"emailId\":\"dia@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"Dia\",\"phoneNumber\":\"9876543210\"}");
        UserModel user = new UserModel();
        user.setUserId(5);
        user.setFirstName("Dia");
        user.setEmailId("dia@tracker.example");
        user.setPhoneNumber("9876543210");
        UserRepositoryImpl users = new UserRepositoryImpl();
        users.saveUsers(Collections.singletonList(user), null);
        users.setUserId(5);
        // The tracker as its registration on the server answers it, stored on the phone while
        // connected.
        TrackerModel tracker = new Gson().fromJson(backEnd.call("POST", "tracker", sessionKey,
                "{\"UUID\":\"0123456789ABCDEF01\",\"trackerName\":\"Keys\",\"type\":\"1\"}").getAsJsonObject("data"), TrackerModel.class);
        tracker.setConnectionState(1);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Robolectric.setupContentProvider(FacebookInitProvider.class);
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
        // Outside India the list runs "tracker not added", "not connecting", "buzzer", "LED", "others".
        issues.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.diagnosis_qus_txt_qus).performClick();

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
        assertEquals(DiagnosticIssue.TRACKER_OTHERS.getNumber(), started.get(0).getQuestionNumber());
        assertEquals("0123456789ABCDEF01", started.get(0).getModel());
        assertEquals(1, started.get(0).getStatus());

        // The test asks the user to press the tracker's button; nothing arrives, and the user
        // answers that the button does not work.
        Activity test = Robolectric.buildActivity(StartDiagnosisActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.no_tv).performClick();
        await(() -> shadowOf(test).peekNextStartedActivity() != null);
        Intent ticket = shadowOf(test).getNextStartedActivity();
        assertEquals(RaiseTicketActivity.class.getName(), ticket.getComponent().getClassName());

        Activity form = Robolectric.buildActivity(RaiseTicketActivity.class, ticket).setup().get();
        TextView name = form.findViewById(R.id.user_detail_textView_name_value);
        await(() -> "Dia".contentEquals(name.getText()));
        form.findViewById(R.id.raise_ticket_button_next).performClick();
        ((EditText) form.findViewById(R.id.user_address_editText_flat_value)).setText("12B");
        ((EditText) form.findViewById(R.id.user_address_editText_street_value)).setText("Park Rd");
        ((EditText) form.findViewById(R.id.user_address_editText_city_value)).setText("Pune");
        ((EditText) form.findViewById(R.id.user_address_editText_pincode_value)).setText("411001");
        ((EditText) form.findViewById(R.id.user_address_editText_state_value)).setText("MH");
        form.findViewById(R.id.raise_ticket_button_next).performClick();
        form.findViewById(R.id.raise_ticket_button_finish).performClick();
        JsonArray raised = new JsonArray();
        await(() -> {
            try {
                raised.addAll(backEnd.call("GET", "tracker/v1/raiseTicket?MobileNo=9876543210", sessionKey, null).getAsJsonArray("items"));
            } catch (Exception e) {
                return false;
            }
            return raised.size() > 0;
        });
        assertEquals(tracker.getSerialNumber(), raised.get(0).getAsJsonObject().get("SerialNumber").getAsString());
    }
}
