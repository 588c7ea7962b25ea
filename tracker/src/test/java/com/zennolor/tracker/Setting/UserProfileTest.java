package com.zennolor.tracker.Setting;

import static com.zennolor.tracker.TestBackEnd.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.facebook.internal.FacebookInitProvider;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zennolor.tracker.R;
import com.zennolor.tracker.TestBackEnd;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.data.model.UserModel;
import com.zennolor.tracker.data.services.impl.UserRepositoryImpl;
import com.zennolor.tracker.views.activities.TrackerActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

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
        JsonObject signedUp = backEnd.signUpData(
                "{\"emailId\":\"tia@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"tia\",\"lastName\":\"Demo\",\"phoneNumber\":\"9876543210\",\"countryCode\":\"+91\",\"otpRequired\":1,\"country\":\"IN\"}");
        String sessionKey = signedUp.get("sessionKey").getAsString();
        // As after the sign-up's code: the profile the server answers is stored on the phone.
        UserModel user = new Gson().fromJson(backEnd.call("GET", "userProfile", sessionKey, null).getAsJsonObject("data"), UserModel.class);
        UserRepositoryImpl users = new UserRepositoryImpl();
        List<UserModel> stored = new ArrayList<>();
        users.updateUser(user, null);
        users.setUserId(user.getUserId());
        await(() -> {
            users.fetchCurrentUser(new ModelListener<UserModel>() {
                @Override
                public void onSuccess(UserModel model) {
                    if (model != null) {
                        stored.add(model);
                    }
                }

                @Override
                public void onError(String error) {
                }
            });
            return !stored.isEmpty();
        });

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        TestBackEnd.bindBleService(true);
        TrackerActivity main = Robolectric.buildActivity(TrackerActivity.class).setup().get();
        main.findViewById(R.id.ll_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.profile_rl).performClick();
        await(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(UserProfileActivity.class.getName(), opened.intent.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(UserProfileActivity.class, opened.intent).setup().get();
        EditText name = screen.findViewById(R.id.user_profile_editText_firstName);
        await(() -> "tia".contentEquals(name.getText()));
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
