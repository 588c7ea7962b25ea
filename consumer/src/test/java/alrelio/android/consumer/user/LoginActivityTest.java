package alrelio.android.consumer.user;

import static alrelio.android.consumer.TestBackEnd.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import alrelio.android.consumer.R;
import alrelio.android.consumer.TestBackEnd;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.home.HomeFragment;
import alrelio.android.consumer.user.login.LoginActivity;
import alrelio.android.consumer.user.loginOTP.OTPActivity;

/**
 * Sign-in: a mobile number on the login screen, the OTP the stand-in back end sent to it on the OTP
 * screen, then home. A number of the wrong length is refused on the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String MOBILE = "9876543210";

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    @Test
    public void mobileNumberAndOtpSignInAndOpenHome() {
        HomeActivity home = backEnd.signIn(MOBILE);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.home_container) instanceof HomeFragment);
    }

    @Test
    public void otpReadFromTheSmsSignsIn() {
        OTPActivity otp = TestBackEnd.otpScreen(Robolectric.buildActivity(LoginActivity.class).setup().get(), MOBILE);

        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION);
        sms.putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
        sms.putExtra(SmsRetriever.EXTRA_SMS_MESSAGE,
                "Your OTP is " + backEnd.lastOtp(MOBILE) + ". It is valid for 10 minutes.");
        otp.sendBroadcast(sms);
        ShadowLooper.idleMainLooper();

        assertEquals("the code read from the SMS was refused", Activity.RESULT_OK, shadowOf(otp).getResultCode());
        assertTrue("the OTP screen stayed open", otp.isFinishing());
    }

    @Test
    public void wrongMobileNumberIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etMobileNumber)).setText("98765");
        tap(login.findViewById(R.id.btnLogin));
        ShadowLooper.idleMainLooper();

        assertNull(shadowOf(login).getNextStartedActivityForResult());
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.tvToastText);
        assertEquals(login.getString(R.string.serv_mobile_notValid), message.getText().toString());
    }
}
