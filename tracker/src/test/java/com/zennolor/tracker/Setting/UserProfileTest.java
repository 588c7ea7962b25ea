package com.zennolor.tracker.Setting;

import static com.zennolor.tracker.TestBackEnd.await;
import static com.zennolor.tracker.TestBackEnd.tap;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.zennolor.tracker.R;
import com.zennolor.tracker.TestBackEnd;
import com.zennolor.tracker.views.activities.TrackerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The profile: a user who signed up in the app (the fields its sign-up sends) opens the profile
 * from the settings tab, changes the name, and the update reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    @Test
    public void changedNameReachesTheServer() throws Exception {
        String sessionKey = backEnd.signUp(
                "{\"emailId\":\"tia@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"tia\",\"lastName\":\"Demo\",\"phoneNumber\":\"9876543210\",\"countryCode\":\"+91\",\"otpRequired\":1,\"country\":\"IN\"}");
        TestBackEnd.phoneReady();
        TrackerActivity main = Robolectric.buildActivity(TrackerActivity.class).setup().get();
        Intent opened = TestBackEnd.fromSettings(main, R.id.profile_rl);
        assertEquals(UserProfileActivity.class.getName(), opened.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(UserProfileActivity.class, opened).setup().get();
        EditText name = screen.findViewById(R.id.user_profile_editText_firstName);
        await(() -> "tia".contentEquals(name.getText()));
        tap(screen.findViewById(R.id.edit));
        name.setText("Tina");
        tap(screen.findViewById(R.id.user_profile_button_update));
        await(() -> {
            try {
                return "Tina".equals(backEnd.call("GET", "userProfile", sessionKey, null).getAsJsonObject("data").get("firstName").getAsString());
            } catch (Exception e) {
                return false;
            }
        });
    }
}
