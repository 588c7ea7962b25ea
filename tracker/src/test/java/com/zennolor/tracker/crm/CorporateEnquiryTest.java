package com.zennolor.tracker.crm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zennolor.tracker.R;
import com.zennolor.tracker.service.BleService;
import com.zennolor.tracker.util.PreferenceHelper;
import com.zennolor.tracker.views.activities.CorporateEnquiry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.trackerserver.TrackerServer;

/**
 * The corporate enquiry refuses a bad e-mail address and mails a complete form to the sales desk.
 */
@RunWith(RobolectricTestRunner.class)
public class CorporateEnquiryTest {

    private TrackerServer server;

    @Before
    public void signedInUser() throws Exception {
        server = TrackerServer.start(0);
        System.setProperty("tracker.api.base.url", server.baseUrl() + "api/");
        PreferenceHelper.setPreference("is_login", true);
        // the screen binds the BLE service of a signed-in user
        BleService ble = Robolectric.buildService(BleService.class).get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BleService.class), ble.new LocalBinder());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void badEmailIsRefusedAndACompleteFormIsMailed() {
        CorporateEnquiry enquiry = Robolectric.buildActivity(CorporateEnquiry.class).setup().get();
        ((EditText) enquiry.findViewById(R.id.corporateEnquiry_editText_fullName)).setText("Asha Rao");
        ((EditText) enquiry.findViewById(R.id.corporateEnquiry_editText_email)).setText("asha@");
        ((EditText) enquiry.findViewById(R.id.corporateEnquiry_editText_phone)).setText("9876543210");
        ((EditText) enquiry.findViewById(R.id.corporateEnquiry_editText_company)).setText("Acme Logistics");
        ((EditText) enquiry.findViewById(R.id.corporateEnquiry_editText_order_quantity)).setText("250");
        View submit = enquiry.findViewById(R.id.corporateEnquiry_button_done);
        submit.performClick();
        assertEquals(View.VISIBLE, enquiry.findViewById(R.id.corporateEnquiry_textView_emailError).getVisibility());
        assertNull(shadowOf(enquiry).getNextStartedActivity());

        ((EditText) enquiry.findViewById(R.id.corporateEnquiry_editText_email)).setText("asha@acme.example");
        submit.performClick();
        Intent mail = shadowOf(enquiry).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertArrayEquals(new String[]{"corporate.sales@tracker.example", "enquiry.desk@tracker.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Phone Number: +919876543210"));
        assertTrue(enquiry.isFinishing());
    }
}
