package alrelio.android.consumer.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import alrelio.android.consumer.R;
import alrelio.android.consumer.RxTrampoline;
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
    private TestBackEnd backEnd;

    @Rule
    public final RxTrampoline rx = new RxTrampoline();

    @Before
    public void setUp() throws Exception {
        backEnd = TestBackEnd.start();
    }

    @After
    public void tearDown() {
        backEnd.stop();
    }

    @Test
    public void mobileNumberAndOtpSignInAndOpenHome() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etMobileNumber)).setText(MOBILE);
        login.findViewById(R.id.btnLogin).performClick();
        ShadowLooper.idleMainLooper();

        ShadowActivity.IntentForResult otpRequest = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(OTPActivity.class.getName(), otpRequest.intent.getComponent().getClassName());
        String code = backEnd.lastOtp(MOBILE);

        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class, otpRequest.intent).setup().get();
        int[] boxes = {R.id.etOTP1, R.id.etOTP2, R.id.etOTP3, R.id.etOTP4};
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) otp.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
        ((EditText) otp.findViewById(R.id.etOTP4)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        ShadowLooper.idleMainLooper();

        assertTrue("the OTP screen stayed open", otp.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(otp).getResultCode());
        shadowOf(login).receiveResult(otpRequest.intent, shadowOf(otp).getResultCode(), shadowOf(otp).getResultIntent());
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());

        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(homeActivity.getSupportFragmentManager().findFragmentById(R.id.home_container) instanceof HomeFragment);
    }

    @Test
    public void wrongMobileNumberIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etMobileNumber)).setText("98765");
        login.findViewById(R.id.btnLogin).performClick();
        ShadowLooper.idleMainLooper();

        assertNull(shadowOf(login).getNextStartedActivityForResult());
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.tvToastText);
        assertEquals(login.getString(R.string.serv_mobile_notValid), message.getText().toString());
    }
}
