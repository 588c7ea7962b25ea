package alrelio.android.consumer.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowLooper;

import alrelio.android.consumer.R;
import alrelio.android.consumer.TestBackEnd;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.onboarding.PagerOnboardingActivity;
import alrelio.android.consumer.user.login.LoginActivity;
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
        assertEquals(PagerOnboardingActivity.class.getName(), nextScreenAfterSplash());
        PagerOnboardingActivity onboarding = Robolectric.buildActivity(PagerOnboardingActivity.class).setup().get();
        ViewPager pages = onboarding.findViewById(R.id.vpOnboarding);
        assertEquals(2, pages.getAdapter().getCount());
        pages.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        Fragment last = onboarding.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vpOnboarding + ":1");
        View next = last.getView().findViewById(R.id.llNext);
        assertEquals("no continue button on the last page", View.VISIBLE, next.getVisibility());
        next.performClick();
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
        assertEquals(HomeActivity.class.getName(), nextScreenAfterSplash());
    }

    private String nextScreenAfterSplash() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the splash opened no screen", next);
        return next.getComponent().getClassName();
    }
}
