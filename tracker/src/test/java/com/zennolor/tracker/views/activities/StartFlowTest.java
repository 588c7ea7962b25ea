package com.zennolor.tracker.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.TestBackEnd;
import com.zennolor.tracker.util.PreferenceHelper;

import java.net.HttpURLConnection;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start chain against the stand-in server: a new user goes from the splash to the intro and
 * on to sign-in, where a wrong password shows the server's refusal and the right one leads to
 * TrancelucentActivity; with a stored session the splash goes straight to TrackerActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    /** Runs the main looper (and its delayed tasks) until the activity starts another one. */
    private static String nextActivity(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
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
    public void newUserReachesSignInThroughTheIntro() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(SeekItIntroActivity.class.getName(), nextActivity(splash));

        SeekItIntroActivity intro = Robolectric.buildActivity(SeekItIntroActivity.class).setup().get();
        Button next = intro.findViewById(R.id.intro_btn_next);
        next.performClick();
        next.performClick();
        next.performClick();
        assertEquals(AuthenticationActivity.class.getName(), nextActivity(intro));
    }

    @Test
    public void signInRefusesAWrongPasswordAndAcceptsTheRightOne() throws Exception {
        HttpURLConnection register = backEnd.send("POST", "userRegisteration", null,
                "{\"emailId\":\"new@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"New\"}");
        assertEquals(200, register.getResponseCode());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);

        Activity auth = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        ((EditText) auth.findViewById(R.id.email_et)).setText("new@tracker.example");
        ((EditText) auth.findViewById(R.id.et_password)).setText("wrong");
        auth.findViewById(R.id.btn_login).performClick();
        View screen = auth.getWindow().getDecorView();
        for (int i = 0; i < 100 && !shows(screen, "Invalid email or password"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(shows(screen, "Invalid email or password"));

        ((EditText) auth.findViewById(R.id.et_password)).setText("Secret@123");
        auth.findViewById(R.id.btn_login).performClick();
        assertEquals(TrancelucentActivity.class.getName(), nextActivity(auth));
        assertTrue(PreferenceHelper.getBlePrefs().getBoolean("is_login", false));
    }

    @Test
    public void storedSessionGoesStraightToTheMainScreen() throws Exception {
        PreferenceHelper.setPreference("is_login", true);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(TrackerActivity.class.getName(), nextActivity(splash));
    }
}
