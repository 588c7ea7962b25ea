package com.zennolor.tracker.Setting;

import static com.zennolor.tracker.TestBackEnd.await;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zennolor.tracker.R;
import com.zennolor.tracker.TestBackEnd;
import com.zennolor.tracker.data.model.UserModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The profile: a changed name is sent to the server when the form is updated.
 */
@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    @Test
    public void changedNameReachesTheServer() throws Exception {
        JsonObject signedUp = backEnd.signUpData(
                "{\"emailId\":\"tia@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"Tia\",\"lastName\":\"Rao\",\"isSubscribeAdmin\":\"0\",\"isSubscribeCommercial\":\"0\",\"phoneNumber\":\"9876543210\",\"countryCode\":\"+91\",\"country\":\"India\"}");
        String sessionKey = signedUp.get("sessionKey").getAsString();
        UserModel user = new Gson().fromJson(signedUp, UserModel.class);

        // The screen binds the BLE service; its binder is handed over without starting the radio.
        TestBackEnd.bindBleService(false);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class);
        intent.putExtra("TrackerModels", user);
        Activity screen = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
        EditText name = screen.findViewById(R.id.user_profile_editText_firstName);
        await(() -> "Tia".contentEquals(name.getText()));

        screen.findViewById(R.id.edit).performClick();
        name.setText("Tina");
        screen.findViewById(R.id.user_profile_button_update).performClick();
        await(() -> {
            try {
                return "Tina".equals(backEnd.call("GET", "userProfile", sessionKey, null).getAsJsonObject("data").get("firstName").getAsString());
            } catch (Exception e) {
                return false;
            }
        });
    }
}
