package com.zennolor.tracker.Setting;

import static com.zennolor.tracker.TestBackEnd.answer;
import static com.zennolor.tracker.TestBackEnd.await;
import static com.zennolor.tracker.TestBackEnd.enterCode;
import static com.zennolor.tracker.TestBackEnd.next;
import static com.zennolor.tracker.TestBackEnd.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zennolor.tracker.R;
import com.zennolor.tracker.TestBackEnd;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.services.impl.UserRepositoryImpl;
import com.zennolor.tracker.util.PreferenceHelper;
import com.zennolor.tracker.views.activities.AddSeekItActivity;
import com.zennolor.tracker.views.activities.OTPVerification;
import com.zennolor.tracker.views.activities.TrackerActivity;
import com.zennolor.tracker.views.activities.TrancelucentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The profile: a user who signed up without a phone number signs in, and the diagnosis asks for a
 * number before it raises a ticket. In the profile it opens, the user adds the number and a new
 * name: a wrong password is refused and changes nothing; with the right one the code arrives
 * without a resend, and once it is entered the number is on the server and on the phone, under the
 * same session. Back in the diagnosis, the ticket form shows the number and the ticket's number
 * shows.
 */
@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {

    private static final String EMAIL = "tia@tracker.example";

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    private JsonObject serverProfile(String sessionKey) throws Exception {
        return backEnd.call("GET", "userProfile", sessionKey, null).getAsJsonObject("data");
    }

    /** Adds the number on the open profile form, taps update and answers its password dialog. */
    private static void addNumber(Activity profile, String password) {
        ((EditText) profile.findViewById(R.id.user_profile_editText_country_code)).setText("+91");
        ((EditText) profile.findViewById(R.id.user_profile_editText_phoneNumber)).setText("9876543210");
        tap(profile.findViewById(R.id.user_profile_button_update));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_password_editText_password)).setText(password);
        tap(dialog.findViewById(R.id.dialog_password_button_ok));
    }

    @Test
    public void numberAddedInTheProfileLetsTheDiagnosisRaiseATicket() throws Exception {
        backEnd.register("{\"emailId\":\"" + EMAIL + "\",\"password\":\"Secret@123\",\"firstName\":\"tia\",\"lastName\":\"Demo\",\"country\":\"IN\"}");
        TestBackEnd.phoneReady();
        Activity auth = TestBackEnd.signInScreen();
        ((EditText) auth.findViewById(R.id.email_et)).setText(EMAIL);
        ((EditText) auth.findViewById(R.id.et_password)).setText("Secret@123");
        tap(auth.findViewById(R.id.btn_login));
        Activity start = Robolectric.buildActivity(TrancelucentActivity.class, next(auth)).setup().get();
        // With no tracker yet, the user adds one later, from the main screen; it is connected.
        Activity add = Robolectric.buildActivity(AddSeekItActivity.class, next(start)).setup().get();
        tap(add.findViewById(R.id.add_later));
        Intent home = next(add);
        TrackerModel tracker = TestBackEnd.addTracker("AA:BB:CC:DD:EE:06", "0123456789ABCDEF02", "Keys", "01");
        tracker.setConnectionState(1);
        TestBackEnd.update(tracker);
        String sessionKey = PreferenceHelper.getBlePrefs().getString("sessionKey", null);

        // The diagnosis asks for a phone number first, and opens the profile for it.
        Activity diagnosis = TestBackEnd.diagnosis(Robolectric.buildActivity(TrackerActivity.class, home).setup().get());
        Dialog noPhone = ShadowDialog.getLatestDialog();
        assertEquals(diagnosis.getString(R.string.info_no_phone),
                ((TextView) noPhone.findViewById(R.id.dialog_action_info_textView_info)).getText().toString());
        tap(noPhone.findViewById(R.id.dialog_action_info_button_ok));
        next(diagnosis);
        ShadowActivity.IntentForResult opened = shadowOf(diagnosis).getNextStartedActivityForResult();
        Activity profile = Robolectric.buildActivity(UserProfileActivity.class, opened.intent).setup().get();
        EditText phone = profile.findViewById(R.id.user_profile_editText_phoneNumber);
        ((EditText) profile.findViewById(R.id.user_profile_editText_firstName)).setText("Tina");

        // A wrong password is refused: the number is put back and the server keeps the profile.
        addNumber(profile, "wrong");
        await(() -> phone.getText().length() == 0);
        assertNull(backEnd.lastOtp(EMAIL));
        assertEquals("tia", serverProfile(sessionKey).get("firstName").getAsString());

        // With the right one the code is sent at once; the number waits for it.
        tap(profile.findViewById(R.id.edit));
        addNumber(profile, "Secret@123");
        assertEquals(OTPVerification.class.getName(), next(profile).getComponent().getClassName());
        ShadowActivity.IntentForResult verify = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals("Tina", serverProfile(sessionKey).get("firstName").getAsString());
        assertFalse(serverProfile(sessionKey).has("phoneNumber"));
        Activity code = Robolectric.buildActivity(OTPVerification.class, verify.intent).setup().get();
        String otp = backEnd.lastOtp(EMAIL);
        enterCode(code, otp);
        shadowOf(profile).receiveResult(verify.intent, shadowOf(code).getResultCode(), shadowOf(code).getResultIntent());
        assertEquals("9876543210", serverProfile(sessionKey).get("phoneNumber").getAsString());
        assertEquals(sessionKey, PreferenceHelper.getBlePrefs().getString("sessionKey", null));

        // The phone stores the user with the number, and back in the diagnosis, which reads that
        // user again, the ticket form shows the number and the raised ticket's number shows.
        await(() -> "9876543210".equals(answer(new UserRepositoryImpl()::fetchCurrentUser).getPhoneNumber()));
        tap(profile.findViewById(R.id.activity_user_profile_imageView_back));
        shadowOf(diagnosis).receiveResult(opened.intent, shadowOf(profile).getResultCode(), shadowOf(profile).getResultIntent());
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        TestBackEnd.pickIssue(diagnosis, 4);
        Activity form = TestBackEnd.ticketForm(next(diagnosis));
        TextView contact = form.findViewById(R.id.user_detail_textView_contact_value);
        await(() -> "9876543210".contentEquals(contact.getText()));
        TestBackEnd.raiseTicket(form);
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_action_info_textView_description) != null);
        TextView number = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_action_info_textView_description);
        JsonObject ticket = backEnd.call("GET", "tracker/v1/raiseTicket?MobileNo=9876543210", sessionKey, null)
                .getAsJsonArray("items").get(0).getAsJsonObject();
        assertTrue(number.isShown());
        assertEquals("Ticket number: " + ticket.get("ASCJobId").getAsString(), number.getText().toString());
    }
}
