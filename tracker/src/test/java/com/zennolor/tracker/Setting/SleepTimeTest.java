package com.zennolor.tracker.Setting;

import static com.zennolor.tracker.TestBackEnd.await;
import static com.zennolor.tracker.TestBackEnd.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zennolor.tracker.R;
import com.zennolor.tracker.TestBackEnd;
import com.zennolor.tracker.data.model.SleepTimeModel;
import com.zennolor.tracker.data.services.impl.SleepTimeManager;
import com.zennolor.tracker.views.activities.TrackerActivity;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Sleep time: a user who saved none opens it from the settings tab, turns the switch on, picks
 * two days, and the update is stored on the server and handed back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class SleepTimeTest {

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    @Before
    public void freshSleepTimeManager() throws Exception {
        // SleepTimeManager is a process-wide singleton: start from a fresh one bound to this server
        Field instance = SleepTimeManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void switchTurnedOnAndPickedDaysAreSaved() throws Exception {
        String sessionKey = backEnd.signUp("{\"emailId\":\"sam@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"Sam\"}");
        TestBackEnd.phoneReady();
        TrackerActivity main = Robolectric.buildActivity(TrackerActivity.class).setup().get();
        Intent opened = TestBackEnd.fromSettings(main, R.id.dnd_rl);
        assertEquals(SleepTimeActivity.class.getName(), opened.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(SleepTimeActivity.class, opened).setup().get();
        // The schedule the server answers for a user who saved none fills the form.
        TextView from = screen.findViewById(R.id.sleepTime_textView_fromTime);
        await(() -> from.getText().length() > 0);
        CompoundButton enable = screen.findViewById(R.id.sleepTime_switch_enable);
        // The user's touch: the switch listens only to a pressed switch.
        enable.setPressed(true);
        tap(enable);
        tap(screen.findViewById(R.id.monday));
        tap(screen.findViewById(R.id.tue));
        tap(screen.findViewById(R.id.sleepTime_button_update));
        await(screen::isFinishing);

        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("Mo,Tu", ((SleepTimeModel) result.getSerializableExtra("DND_MODE")).getWeekDays());
        JsonObject saved = backEnd.call("GET", "dnd", sessionKey, null).getAsJsonObject("data");
        assertEquals(1, saved.get("isDnd").getAsInt());
        assertEquals("Mo,Tu", saved.get("weekDays").getAsString());
    }

    @Test
    public void mainScreenClosedBeforeTheSettingsTabHasTheSleepTime() throws Exception {
        backEnd.signUp("{\"emailId\":\"kim@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"Kim\"}");
        TestBackEnd.phoneReady();
        ActivityController<TrackerActivity> main = Robolectric.buildActivity(TrackerActivity.class).setup();
        tap(main.get().findViewById(R.id.ll_menu));
        // The tab opens (and asks for the sleep time); the user leaves the main screen before the
        // answer is handled.
        main.get().getSupportFragmentManager().executePendingTransactions();
        main.pause().stop().destroy();
        assertNotNull(TestBackEnd.answer(SleepTimeManager.getInstance()::fetchSleepTime));
    }
}
