package com.zennolor.tracker.Setting;

import static com.zennolor.tracker.TestBackEnd.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;

import com.zennolor.tracker.R;
import com.zennolor.tracker.TestBackEnd;
import com.zennolor.tracker.data.model.SleepTimeModel;
import com.zennolor.tracker.data.services.impl.SleepTimeManager;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Sleep time: the saved schedule is shown, two days are picked and the update is stored on the
 * server and handed back to the caller.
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
    public void pickedDaysAreSavedAndReturned() throws Exception {
        String sessionKey = backEnd.signUp("{\"emailId\":\"sam@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"Sam\"}");
        backEnd.call("PUT", "dnd", sessionKey, "{\"isDnd\":1,\"weekendMode\":0,\"weekDays\":\"\",\"startDndTime\":\"79200000\",\"endDndTime\":\"25200000\"}");

        // The screen binds the BLE service; its binder is handed over without starting the radio.
        TestBackEnd.bindBleService(false);

        Activity screen = Robolectric.buildActivity(SleepTimeActivity.class).setup().get();
        CompoundButton enable = screen.findViewById(R.id.sleepTime_switch_enable);
        await(enable::isChecked);

        screen.findViewById(R.id.monday).performClick();
        screen.findViewById(R.id.tue).performClick();
        screen.findViewById(R.id.sleepTime_button_update).performClick();
        await(screen::isFinishing);

        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("Mo,Tu", ((SleepTimeModel) result.getSerializableExtra("DND_MODE")).getWeekDays());
        assertEquals("Mo,Tu", backEnd.call("GET", "dnd", sessionKey, null).getAsJsonObject("data").get("weekDays").getAsString());
    }
}
