package alrelio.android.consumer.diagnosis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import alrelio.android.consumer.R;
import alrelio.android.consumer.RxTrampoline;
import alrelio.android.consumer.TestBackEnd;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;
import alrelio.android.consumer.diagnosis.models.events.StatusEvent;
import app.preferences.AppPreferences;

/**
 * The touch test from a diagnosis run: Done opens the touch grid, swiping every box passes it, and
 * the run ends on the result screen with the touch screen working.
 */
@RunWith(RobolectricTestRunner.class)
public class TouchScreenTest {
    private static TestBackEnd backEnd;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackEnd() throws Exception {
        backEnd = TestBackEnd.start();
    }

    @Rule
    public final RxTrampoline rx = new RxTrampoline();

    @Test
    public void swipingEveryBoxPassesTheTouchTest() {
        new AppPreferences(app).putInt("ConsumerID", 6120 + (int) (System.nanoTime() % 1000));
        Hawk.put("appConfig", new Gson().fromJson("{\"DiagnosisConfig\":{"
                + "\"Touch\":{\"GroupName\":\"Display\",\"DisplayName\":\"Touch screen\"}}}", Config.class));
        // The grid's overlay strip needs the draw-over-apps permission, which the run asks for first.
        ShadowSettings.setCanDrawOverlays(true);

        ArrayList<DiagnosisFeature> features = new ArrayList<>();
        features.add(new DiagnosisFeature<>(22, "Touch", new StatusEvent(), R.layout.serv_partial_diagnosis_touchscreen));
        DiagnosisActivity run = Robolectric.buildActivity(DiagnosisActivity.class,
                DiagnosisActivity.createIntent(app, features, false, 1, 2, -1, null)).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        View done = run.findViewById(R.id.btnDone);
        assertEquals(View.VISIBLE, done.getVisibility());
        done.performClick();
        Intent open = shadowOf(run).getNextStartedActivityForResult().intent;
        assertEquals(TouchScreenCheckActivity.class.getName(), open.getComponent().getClassName());

        ActivityController<TouchScreenCheckActivity> touch = Robolectric.buildActivity(TouchScreenCheckActivity.class, open).setup();
        TouchGridView grid = (TouchGridView) ((ViewGroup) touch.get().findViewById(android.R.id.content)).getChildAt(0);
        grid.layout(0, 0, 1100, 1500);
        long now = SystemClock.uptimeMillis();
        for (int x = 0; x < 11; x++) {
            for (int y = 0; y < 15; y++) {
                grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x * 100 + 50, y * 100 + 50, 0));
            }
        }
        grid.draw(new Canvas(Bitmap.createBitmap(1100, 1500, Bitmap.Config.ARGB_8888)));
        assertTrue("the grid did not finish", touch.get().isFinishing());
        Intent result = shadowOf(touch.get()).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(touch.get()).getResultCode());
        assertEquals(1, result.getIntExtra("result", 0));
        touch.pause().stop().destroy();

        shadowOf(run).receiveResult(open, Activity.RESULT_OK, result);
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        Intent results = shadowOf(run).getNextStartedActivity();
        assertNotNull("the run ends on the result screen", results);
        assertEquals(DiagnosisResultActivity.class.getName(), results.getComponent().getClassName());
        ArrayList<DiagnosisFeature> checked = results.getParcelableArrayListExtra("selected_diagnosis_array");
        assertEquals("Touch", checked.get(0).getName());
        assertEquals(1, checked.get(0).getStatus());
    }
}
