package alrelio.android.consumer.splash;

import static alrelio.android.consumer.TestBackEnd.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.orhanobut.hawk.Hawk;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import alrelio.android.consumer.R;
import alrelio.android.consumer.TestBackEnd;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.onboarding.PagerOnboardingActivity;
import alrelio.android.consumer.user.login.LoginActivity;
import alrelio.android.consumer.warrantyregistration.warranty.WarrantyRegistrationActivity;
import alrelio.consumer.models.user.AccessToken;

/**
 * The app's start: SplashActivity asks the stand-in back end for the app config and then opens
 * the onboarding pages for a new user, which end on login, or home when a session is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    @Test
    public void newUserSwipesTheOnboardingPagesToLogin() {
        Intent first = nextScreenAfterSplash();
        assertEquals(PagerOnboardingActivity.class.getName(), first.getComponent().getClassName());
        PagerOnboardingActivity onboarding = Robolectric.buildActivity(PagerOnboardingActivity.class, first).setup().get();
        ViewPager pages = onboarding.findViewById(R.id.vpOnboarding);
        assertEquals(2, pages.getAdapter().getCount());
        swipeToNextPage(pages);
        assertEquals("a swipe does not turn the page", 1, pages.getCurrentItem());
        Fragment last = onboarding.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vpOnboarding + ":1");
        View next = last.getView().findViewById(R.id.llNext);
        assertEquals("no continue button on the last page", View.VISIBLE, next.getVisibility());
        tap(next);
        assertEquals(LoginActivity.class.getName(), shadowOf(onboarding).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Hawk.get("isOnboardingShown", false));
    }

    @Test
    public void withStoredSessionOpensHome() {
        AccessToken token = new AccessToken();
        token.setId("token-7");
        Hawk.put("AccessToken", token);
        Hawk.put("ConsumerID", 7);
        Hawk.put("isOnboardingShown", true);
        assertEquals(HomeActivity.class.getName(), nextScreenAfterSplash().getComponent().getClassName());
    }

    @Test
    public void offlineStartAfterAFirstVisitGoesOn() {
        assertEquals(PagerOnboardingActivity.class.getName(), nextScreenAfterSplash().getComponent().getClassName());
        setOnline(false);
        assertEquals(PagerOnboardingActivity.class.getName(), nextScreenAfterSplash().getComponent().getClassName());
    }

    @Test
    public void firstStartOfflineGoesOnWhenTheNetworkReturns() {
        setOnline(false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertNull(shadowOf(app).getNextStartedActivity());
        setOnline(true);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the splash stayed on the no-network state", next);
        assertEquals(PagerOnboardingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aWarrantyScreenLeftBehindStopsPolling() {
        ActivityController<WarrantyRegistrationActivity> old = Robolectric.buildActivity(WarrantyRegistrationActivity.class).setup();
        old.pause().stop();
        assertEquals(WarrantyRegistrationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        old.destroy();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("the destroyed screen still polls", Duration.ZERO, ShadowLooper.shadowMainLooper().getNextScheduledTaskTime());
    }

    private NetworkInfo wifi, mobile;

    /** Takes the phone's networks away, or gives back the ones it had. */
    private void setOnline(boolean online) {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!online) {
            wifi = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            mobile = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        }
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, online ? wifi : null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, online ? mobile : null);
    }

    /** A finger drawn across PAGES from its right edge to its left. */
    private static void swipeToNextPage(ViewPager pages) {
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        long start = SystemClock.uptimeMillis();
        float y = pages.getHeight() / 2f;
        float x = pages.getWidth() * 0.9f;
        pages.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            x -= pages.getWidth() * 0.08f;
            pages.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pages.dispatchTouchEvent(MotionEvent.obtain(start, start + 110, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private Intent nextScreenAfterSplash() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the splash opened no screen", next);
        return next;
    }
}
