package com.zennolor.tracker.diagnostic;

import static com.zennolor.tracker.TestBackEnd.answer;
import static com.zennolor.tracker.TestBackEnd.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zennolor.tracker.R;
import com.zennolor.tracker.TestBackEnd;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.diagnosis.data.service.impl.DiagnosisServiceImpl;
import com.zennolor.tracker.diagnosis.enums.DiagnosticIssue;
import com.zennolor.tracker.diagnosis.model.DiagnosisRecord;
import com.zennolor.tracker.diagnostic.views.activities.StartDiagnosisActivity;
import com.zennolor.tracker.views.activities.TrackerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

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
        String sessionKey = backEnd.signUp("{\"emailId\":\"dia@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"Dia\",\"lastName\":\"Rao\",\"phoneNumber\":\"9876543210\"}");
        TestBackEnd.phoneReady();
        // The user's tracker, added in the app (the server registers its serial, model and
        // warranty), connected.
        TrackerModel tracker = TestBackEnd.addTracker("AA:BB:CC:DD:EE:05", "0123456789ABCDEF01", "Keys", "01");
        tracker.setConnectionState(1);
        TestBackEnd.update(tracker);

        // The diagnosis opens from the settings tab's help. Its list runs "tracker not added", "not
        // connecting", "buzzer", "LED", "others" (and, in India, "ticket status").
        Activity screen = TestBackEnd.diagnose(Robolectric.buildActivity(TrackerActivity.class).setup().get(), 4);

        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(StartDiagnosisActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0123456789ABCDEF01", ((TrackerModel) next.getSerializableExtra("TrackerModel")).getUUID());

        // The record is saved on a worker thread, beside the screen's start.
        DiagnosisServiceImpl diagnoses = new DiagnosisServiceImpl();
        await(() -> answer(diagnoses::fetchDiagnosis) != null);
        DiagnosisRecord started = answer(diagnoses::fetchDiagnosis);
        assertEquals(DiagnosticIssue.TRACKER_OTHERS.getNumber(), started.getQuestionNumber());
        assertEquals("0123456789ABCDEF01", started.getModel());
        assertEquals(1, started.getStatus());

        // The test asks the user to press the tracker's button; nothing arrives, the user answers
        // that the button does not work, and the ticket form opens.
        Activity form = TestBackEnd.ticketForm(next);
        TextView name = form.findViewById(R.id.user_detail_textView_name_value);
        await(() -> "Dia Rao".contentEquals(name.getText()));
        TestBackEnd.raiseTicket(form);
        JsonArray raised = new JsonArray();
        await(() -> {
            try {
                raised.addAll(backEnd.call("GET", "tracker/v1/raiseTicket?MobileNo=9876543210", sessionKey, null).getAsJsonArray("items"));
            } catch (Exception e) {
                return false;
            }
            return raised.size() > 0;
        });
        // The ticket carries the tracker's serial and the contact and address the form composed.
        JsonObject ticketRaised = raised.get(0).getAsJsonObject();
        assertEquals(tracker.getSerialNumber(), ticketRaised.get("SerialNumber").getAsString());
        assertEquals("9876543211", ticketRaised.get("AlternateMobileNo").getAsString());
        assertEquals("12B, Park Rd, Pune, MH", ticketRaised.get("Address").getAsString());
    }

    /** The "not connecting" test of a connected tracker ends at once; its OK leads back to the main screen once. */
    @Test
    public void endedTestLeadsBackOnce() throws Exception {
        backEnd.signUp("{\"emailId\":\"end@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"End\"}");
        TestBackEnd.phoneReady();
        TrackerModel tracker = TestBackEnd.addTracker("AA:BB:CC:DD:EE:05", "0123456789ABCDEF01", "Keys", "01");
        tracker.setConnectionState(1);
        TestBackEnd.update(tracker);
        Activity screen = TestBackEnd.diagnose(Robolectric.buildActivity(TrackerActivity.class).setup().get(), 1);
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Activity test = Robolectric.buildActivity(StartDiagnosisActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TestBackEnd.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_action_info_button_ok));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(TrackerActivity.class.getName(), shadowOf(test).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(test).getNextStartedActivity());
    }
}
