package com.zennolor.tracker.Setting;

import static com.zennolor.tracker.TestBackEnd.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.TestBackEnd;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.data.model.EmergencyContactModel;
import com.zennolor.tracker.data.model.UserModel;
import com.zennolor.tracker.data.services.impl.EmergencyContactServiceImpl;
import com.zennolor.tracker.data.services.impl.UserRepositoryImpl;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * Emergency contact: a picked contact whose number is not valid for its country cannot be
 * submitted; once corrected it is added to the user's contacts.
 */
@RunWith(RobolectricTestRunner.class)
public class EmergencyContactTest {

    /** The phone book: one contact, "Mum", with one number. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                phones.addRow(new Object[]{"+91 12345"});
                return phones;
            }
            MatrixCursor contacts = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER});
            contacts.addRow(new Object[]{"1", "Mum", "1"});
            return contacts;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    @Test
    public void invalidNumberCannotBeSubmittedAndValidOneIsAdded() throws Exception {
        String sessionKey = backEnd.signUp("{\"emailId\":\"kim@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"Kim\",\"phoneNumber\":\"9876543210\"}");
        PreferenceHelper.setPreference("sos_disclaimer_dialog", false);
        UserModel user = new UserModel();
        user.setUserId(5);
        user.setEmailId("kim@tracker.example");
        user.setPhoneNumber("9876543210");
        UserRepositoryImpl users = new UserRepositoryImpl();
        users.saveUsers(Collections.singletonList(user), null);
        users.setUserId(5);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);

        // The screen binds the BLE service; its binder is handed over without starting the radio.
        TestBackEnd.bindBleService(false);

        Activity screen = Robolectric.buildActivity(SosActivity.class).setup().get();
        screen.findViewById(R.id.sos_fab).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "1")));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.etContactNo) != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText number = dialog.findViewById(R.id.etContactNo);
        assertEquals("12345", number.getText().toString());
        assertFalse(dialog.findViewById(R.id.submit_fab).isEnabled());

        number.setText("9123456789");
        assertTrue(dialog.findViewById(R.id.submit_fab).isEnabled());
        dialog.findViewById(R.id.submit_fab).performClick();
        // The contact is kept on the phone: the SOS message carries the numbers.
        RecyclerView list = screen.findViewById(R.id.sos_recyclerView);
        await(() -> list.getAdapter().getItemCount() == 1);
        List<EmergencyContactModel> saved = new ArrayList<>();
        new EmergencyContactServiceImpl().fetchContacts(new ModelListener<List<EmergencyContactModel>>() {
            @Override
            public void onSuccess(List<EmergencyContactModel> contacts) {
                saved.addAll(contacts);
            }

            @Override
            public void onError(String error) {
            }
        });
        await(() -> !saved.isEmpty());
        assertEquals("9123456789", saved.get(0).getContactNumber());
        assertEquals("+91", saved.get(0).getCountryCode());
    }
}
