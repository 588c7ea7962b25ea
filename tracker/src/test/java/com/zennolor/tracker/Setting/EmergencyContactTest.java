package com.zennolor.tracker.Setting;

import static com.zennolor.tracker.TestBackEnd.answer;
import static com.zennolor.tracker.TestBackEnd.await;
import static com.zennolor.tracker.TestBackEnd.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.TestBackEnd;
import com.zennolor.tracker.data.model.EmergencyContactModel;
import com.zennolor.tracker.data.services.impl.EmergencyContactServiceImpl;
import com.zennolor.tracker.util.PreferenceHelper;
import com.zennolor.tracker.views.activities.TrackerActivity;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Emergency contact: a picked contact whose number is not valid for its country cannot be
 * submitted; once corrected it is added to the user's contacts.
 */
@RunWith(RobolectricTestRunner.class)
public class EmergencyContactTest {

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    @Test
    public void invalidNumberCannotBeSubmittedAndValidOneIsAdded() throws Exception {
        Activity screen = pickContact("+91 12345");

        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText number = dialog.findViewById(R.id.etContactNo);
        assertEquals("12345", number.getText().toString());
        assertFalse(dialog.findViewById(R.id.submit_fab).isEnabled());

        number.setText("9123456789");
        assertTrue(dialog.findViewById(R.id.submit_fab).isEnabled());
        tap(dialog.findViewById(R.id.submit_fab));
        // The contact is kept on the phone: the SOS message carries the numbers.
        RecyclerView list = screen.findViewById(R.id.sos_recyclerView);
        await(() -> list.getAdapter().getItemCount() == 1);
        List<EmergencyContactModel> saved = answer(new EmergencyContactServiceImpl()::fetchContacts);
        assertEquals("9123456789", saved.get(0).getContactNumber());
        assertEquals("+91", saved.get(0).getCountryCode());
    }

    /** A picked contact whose country code the user clears is refused on submit, not saved without it. */
    @Test
    public void clearedCountryCodeIsNotSaved() throws Exception {
        Activity screen = pickContact("+91 9123456789");

        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText_countryCode)).setText("");
        assertTrue(dialog.findViewById(R.id.submit_fab).isEnabled());
        tap(dialog.findViewById(R.id.submit_fab));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The dialog stays open: with the code typed again the contact is saved under it.
        ((EditText) dialog.findViewById(R.id.editText_countryCode)).setText("+91");
        tap(dialog.findViewById(R.id.submit_fab));
        RecyclerView list = screen.findViewById(R.id.sos_recyclerView);
        await(() -> list.getAdapter().getItemCount() == 1);
        List<EmergencyContactModel> saved = answer(new EmergencyContactServiceImpl()::fetchContacts);
        assertEquals(1, saved.size());
        assertEquals("+91", saved.get(0).getCountryCode());
    }

    /** Signs up, opens SOS from the settings and picks the phone book's one contact, "Mum", with that number. */
    private Activity pickContact(String number) throws Exception {
        backEnd.signUp("{\"emailId\":\"kim@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"Kim\",\"phoneNumber\":\"9876543210\"}");
        PreferenceHelper.setPreference("sos_disclaimer_dialog", false);
        TestBackEnd.Rows.answer(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString(),
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, number);
        TestBackEnd.Rows.answer(ContactsContract.Contacts.CONTENT_URI.toString(), new String[]{ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER}, "1", "Mum", "1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(TestBackEnd.Rows.class, ContactsContract.AUTHORITY);
        TestBackEnd.phoneReady();

        TrackerActivity main = Robolectric.buildActivity(TrackerActivity.class).setup().get();
        Activity screen = Robolectric.buildActivity(SosActivity.class, TestBackEnd.fromSettings(main, R.id.sos_rl)).setup().get();
        tap(screen.findViewById(R.id.sos_fab));
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "1")));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.etContactNo) != null);
        return screen;
    }
}
