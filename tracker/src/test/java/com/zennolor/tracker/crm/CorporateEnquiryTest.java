package com.zennolor.tracker.crm;

import static com.zennolor.tracker.TestBackEnd.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zennolor.tracker.R;
import com.zennolor.tracker.TestBackEnd;
import com.zennolor.tracker.views.activities.CorporateEnquiry;
import com.zennolor.tracker.views.activities.TrackerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The corporate enquiry, opened from the settings tab, refuses a bad e-mail address and mails a
 * complete form to the sales desk.
 */
@RunWith(RobolectricTestRunner.class)
public class CorporateEnquiryTest {

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    @Test
    public void badEmailIsRefusedAndACompleteFormIsMailed() throws Exception {
        backEnd.signUp("{\"emailId\":\"asha@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"Asha\"}");
        TestBackEnd.phoneReady();
        TrackerActivity main = Robolectric.buildActivity(TrackerActivity.class).setup().get();
        CorporateEnquiry enquiry = Robolectric.buildActivity(CorporateEnquiry.class,
                TestBackEnd.fromSettings(main, R.id.setting_relativeLayout_corporateEnquiry)).setup().get();
        ((EditText) enquiry.findViewById(R.id.corporateEnquiry_editText_fullName)).setText("Asha Rao");
        ((EditText) enquiry.findViewById(R.id.corporateEnquiry_editText_email)).setText("asha@");
        ((EditText) enquiry.findViewById(R.id.corporateEnquiry_editText_phone)).setText("9876543210");
        ((EditText) enquiry.findViewById(R.id.corporateEnquiry_editText_company)).setText("Acme Logistics");
        ((EditText) enquiry.findViewById(R.id.corporateEnquiry_editText_order_quantity)).setText("250");
        View submit = enquiry.findViewById(R.id.corporateEnquiry_button_done);
        tap(submit);
        assertEquals(View.VISIBLE, enquiry.findViewById(R.id.corporateEnquiry_textView_emailError).getVisibility());
        assertNull(shadowOf(enquiry).getNextStartedActivity());

        ((EditText) enquiry.findViewById(R.id.corporateEnquiry_editText_email)).setText("asha@acme.example");
        tap(submit);
        Intent mail = shadowOf(enquiry).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertArrayEquals(new String[]{"corporate.sales@tracker.example", "enquiry.desk@tracker.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Phone Number: +919876543210"));
        assertTrue(enquiry.isFinishing());
    }
}
