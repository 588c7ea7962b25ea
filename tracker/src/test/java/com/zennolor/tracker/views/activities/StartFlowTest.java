package com.zennolor.tracker.views.activities;

import static com.zennolor.tracker.TestBackEnd.answer;
import static com.zennolor.tracker.TestBackEnd.await;
import static com.zennolor.tracker.TestBackEnd.enterCode;
import static com.zennolor.tracker.TestBackEnd.next;
import static com.zennolor.tracker.TestBackEnd.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.R;
import com.zennolor.tracker.TestBackEnd;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.services.impl.FirmwareServiceImpl;
import com.zennolor.tracker.data.services.impl.TrackerServiceImpl;
import com.zennolor.tracker.util.PreferenceHelper;

import java.net.HttpURLConnection;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The start chain against the stand-in server: a new user goes from the splash through the intro
 * to sign-in, where a wrong password shows the server's refusal and an account not yet verified is
 * asked for its code, which leads to TrancelucentActivity; a new user signs up in the app, enters
 * the code, lands on the main screen and a tracker added there connects; a forgotten password is
 * reset with a code; with a stored session the splash goes straight to TrackerActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    private static String nextActivity(Activity activity) throws InterruptedException {
        return next(activity).getComponent().getClassName();
    }

    /** Signs a new user up on the app's own screens, with the code the server sent, and returns the next screen. */
    private Intent signUpInTheApp(String email) throws Exception {
        Activity auth = TestBackEnd.signInScreen();
        tap(auth.findViewById(R.id.signup_tv));
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) auth.findViewById(R.id.email_et)).setText(email);
        ((EditText) auth.findViewById(R.id.et_password)).setText("Secret@123");
        tap(auth.findViewById(R.id.mob_number_et));
        ((EditText) auth.findViewById(R.id.mob_number_et)).setText("9876543210");
        tap(auth.findViewById(R.id.btn_signup));
        Activity country = Robolectric.buildActivity(PreferenceActivity.class, next(auth)).setup().get();
        tap(country.findViewById(R.id.preference_btn_continue));
        next(country);
        ShadowActivity.IntentForResult otp = shadowOf(country).getNextStartedActivityForResult();
        Activity code = Robolectric.buildActivity(OTPVerification.class, otp.intent).setup().get();
        enterCode(code, backEnd.lastOtp(email));
        shadowOf(country).receiveResult(otp.intent, shadowOf(code).getResultCode(), shadowOf(code).getResultIntent());
        return next(country);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void signInRefusesAWrongPasswordAndAcceptsTheRightOne() throws Exception {
        HttpURLConnection register = backEnd.send("POST", "userRegisteration", null,
                "{\"emailId\":\"new@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"New\"}");
        assertEquals(200, register.getResponseCode());

        Activity auth = TestBackEnd.signInScreen();
        ((EditText) auth.findViewById(R.id.email_et)).setText("new@tracker.example");
        ((EditText) auth.findViewById(R.id.et_password)).setText("wrong");
        tap(auth.findViewById(R.id.btn_login));
        View screen = auth.getWindow().getDecorView();
        for (int i = 0; i < 100 && !shows(screen, "Invalid email or password"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(shows(screen, "Invalid email or password"));

        // The account is not verified yet: sign-in asks for the code the server sent.
        ((EditText) auth.findViewById(R.id.et_password)).setText("Secret@123");
        tap(auth.findViewById(R.id.btn_login));
        next(auth);
        ShadowActivity.IntentForResult otp = shadowOf(auth).getNextStartedActivityForResult();
        Activity code = Robolectric.buildActivity(OTPVerification.class, otp.intent).setup().get();
        enterCode(code, backEnd.lastOtp("new@tracker.example"));
        shadowOf(auth).receiveResult(otp.intent, shadowOf(code).getResultCode(), shadowOf(code).getResultIntent());
        assertEquals(TrancelucentActivity.class.getName(), nextActivity(auth));
        assertTrue(PreferenceHelper.getBlePrefs().getBoolean("is_login", false));
    }

    @Test
    public void newUserSignsUpInTheAppEntersTheCodeAndConnectsATracker() throws Exception {
        Intent signedUp = signUpInTheApp("up@tracker.example");
        assertEquals(TrancelucentActivity.class.getName(), signedUp.getComponent().getClassName());
        assertTrue(PreferenceHelper.getBlePrefs().getBoolean("is_login", false));
        assertEquals("up@tracker.example", PreferenceHelper.getBlePrefs().getString("emailId", null));
        // The phone typed at sign-up is on the server's user.
        assertEquals("9876543210", backEnd.call("GET", "userProfile", PreferenceHelper.getBlePrefs().getString("sessionKey", null), null)
                .getAsJsonObject("data").get("phoneNumber").getAsString());
        await(() -> "4.4.9".equals(new FirmwareServiceImpl().getFirmwareVersion()));
        // With no tracker yet, the user chooses to add one later and lands on the main screen.
        TestBackEnd.phoneReady();
        Activity start = Robolectric.buildActivity(TrancelucentActivity.class, signedUp).setup().get();
        Intent adding = next(start);
        assertEquals(AddSeekItActivity.class.getName(), adding.getComponent().getClassName());
        Activity add = Robolectric.buildActivity(AddSeekItActivity.class, adding).setup().get();
        tap(add.findViewById(R.id.add_later));
        Intent home = next(add);
        assertEquals(TrackerActivity.class.getName(), home.getComponent().getClassName());
        Robolectric.buildActivity(TrackerActivity.class, home).setup();

        // The user adds a tracker, which runs an older firmware than the latest.
        TrackerModel tracker = TestBackEnd.addTracker("AA:BB:CC:DD:EE:09", "0102030405060709", "Bag", "01");
        tracker.setFirmwareVersion("4.4.8");
        TestBackEnd.update(tracker);
        // The link comes up: the service stores the connected state, and the main screen checks
        // the tracker's firmware against the cached latest version.
        tracker.setConnectionState(1);
        assertEquals(tracker.getTrackerAddress(), answer((ModelListener<String> l) -> new TrackerServiceImpl().updateTrackerConnectionMode(tracker, l)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Reading the terms from the sign-up form and coming back leaves the form usable. */
    @Test
    public void termsReadFromSignUpLeaveTheFormUsable() throws Exception {
        Activity auth = TestBackEnd.signInScreen();
        tap(auth.findViewById(R.id.signup_tv));
        shadowOf(Looper.getMainLooper()).idle();
        tap(auth.findViewById(R.id.tc_tv));
        assertEquals(TermsConditionsActivity.class.getName(), nextActivity(auth));
        assertEquals(0, auth.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Test
    public void forgottenPasswordIsResetWithTheCode() throws Exception {
        backEnd.register("{\"emailId\":\"old@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"Old\"}");
        Activity auth = TestBackEnd.signInScreen();
        ((EditText) auth.findViewById(R.id.email_et)).setText("old@tracker.example");
        tap(auth.findViewById(R.id.txt_forgot_password));
        Activity code = Robolectric.buildActivity(OTPVerification.class, next(auth)).setup().get();
        enterCode(code, backEnd.lastOtp("old@tracker.example"));

        Activity reset = Robolectric.buildActivity(ForgotPasswordActivity.class, next(code)).setup().get();
        ((EditText) reset.findViewById(R.id.forgot_new_password)).setText("Better@456");
        ((EditText) reset.findViewById(R.id.forgot_confirm_password)).setText("Better@456");
        tap(reset.findViewById(R.id.forgot_password_btn_forgot_password));
        await(reset::isFinishing);
        assertEquals(0, backEnd.call("POST", "userLogin", null,
                "{\"userName\":\"old@tracker.example\",\"password\":\"Better@456\"}").get("errCode").getAsInt());
    }

    /** A signed-in user resets the password from the SOS screen; the new session's profile is stored. */
    @Test
    public void signedInUserResetsThePasswordFromTheSosScreen() throws Exception {
        backEnd.signUp("{\"emailId\":\"sos@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"Sos\"}");
        Activity sos = Robolectric.buildActivity(SosDisableActivity.class).setup().get();
        tap(sos.findViewById(R.id.sos_disable_textView_forgotPassword));
        Activity code = Robolectric.buildActivity(OTPVerification.class, next(sos)).setup().get();
        enterCode(code, backEnd.lastOtp("sos@tracker.example"));

        Activity reset = Robolectric.buildActivity(ForgotPasswordActivity.class, next(code)).setup().get();
        ((EditText) reset.findViewById(R.id.forgot_new_password)).setText("Better@456");
        ((EditText) reset.findViewById(R.id.forgot_confirm_password)).setText("Better@456");
        tap(reset.findViewById(R.id.forgot_password_btn_forgot_password));
        assertEquals(TrackerActivity.class.getName(), nextActivity(reset));
        String session = PreferenceHelper.getBlePrefs().getString("sessionKey", null);
        await(() -> {
            try (Cursor row = MyApplication.getInstance().getDatabase().getOpenHelper().getReadableDatabase()
                    .query("SELECT * FROM users WHERE sessionKey = ?", new Object[]{session})) {
                return row.getCount() == 1;
            }
        });
    }

    @Test
    public void storedSessionGoesStraightToTheMainScreen() throws Exception {
        PreferenceHelper.setPreference("is_login", true);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(TrackerActivity.class.getName(), nextActivity(splash));
    }
}
