package alrelio.android.consumer.user;

import static alrelio.android.consumer.TestBackEnd.next;
import static alrelio.android.consumer.TestBackEnd.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import alrelio.android.consumer.R;
import alrelio.android.consumer.TestBackEnd;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.onboarding.PagerOnboardingActivity;
import alrelio.android.consumer.splash.SplashActivity;
import alrelio.android.consumer.user.login.LoginActivity;
import alrelio.android.consumer.user.profile.general.EditProfileActivity;

/**
 * A new user's home asks for the missing name on the edit-profile screen, and the profile tab then
 * shows what was entered; its About tab shows the app's version and opens its terms of use, and its
 * Settings tab the number signed in with and the log-out, which leads back through the start to login.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {
    private static final String MOBILE = "9876500011";

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    @Test
    public void newUserEditsProfileSeesItOnTheProfileTabAndLogsOut() throws Exception {
        HomeActivity home = backEnd.home(MOBILE);
        Intent edit = next(home, EditProfileActivity.class);

        EditProfileActivity profile = Robolectric.buildActivity(EditProfileActivity.class, edit).setup().get();
        ((EditText) profile.findViewById(R.id.etNameProfile)).setText("Asha Rao");
        ((EditText) profile.findViewById(R.id.etEmailProfile)).setText("asha@example.com");
        tap(profile.findViewById(R.id.btnUpdate));
        ShadowLooper.idleMainLooper();
        assertTrue("the edit-profile screen stayed open", profile.isFinishing());

        tap(home.findViewById(R.id.llProfile));
        ShadowLooper.idleMainLooper();
        assertEquals("Asha Rao", ((TextView) home.findViewById(R.id.tvProfileName)).getText().toString());
        assertEquals("asha@example.com", ((TextView) home.findViewById(R.id.tvProfileEmail)).getText().toString());

        TabLayout tabs = home.findViewById(R.id.tabs);
        TabLayout.Tab about = tabs.getTabAt(tabs.getTabCount() - 1);
        assertEquals(home.getString(R.string.serv_about_alrelio_tab), about.getText().toString());
        about.select();
        ShadowLooper.idleMainLooper();
        assertEquals("v1.0", ((TextView) home.findViewById(R.id.tvAppVersion)).getText().toString());
        // Terms of use, among its info items, opens its page.
        RecyclerView info = home.findViewById(R.id.rvAboutUsList);
        for (int i = 0; i < info.getChildCount(); i++) {
            View row = info.getChildAt(i).findViewById(R.id.llAboutAlrelio);
            if ("Terms of use".equals(((TextView) row.findViewById(R.id.tvAboutusInfoTitle)).getText().toString())) {
                tap(row);
            }
        }
        String page = next(home, WebViewActivity.class).getStringExtra("URL");
        assertTrue("Terms of use opened " + page, page.endsWith("files/pages/terms.html"));

        // Settings shows the number signed in with, and logs out to the start, which leads to login.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (home.getString(R.string.serv_settings_tab).equals(tabs.getTabAt(i).getText().toString())) {
                tap(tabs.getTabAt(i).view);
            }
        }
        ShadowLooper.idleMainLooper();
        assertEquals("Signed in with number +91-" + MOBILE,
                ((TextView) home.findViewById(R.id.tvLogoutSummary)).getText().toString());
        tap(home.findViewById(R.id.llLogout));
        tap(home.findViewById(R.id.btnYes));
        ShadowLooper.idleMainLooper();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, next(home, SplashActivity.class)).setup().get();
        PagerOnboardingActivity onboarding = Robolectric.buildActivity(PagerOnboardingActivity.class,
                next(splash, PagerOnboardingActivity.class)).setup().get();
        ((ViewPager) onboarding.findViewById(R.id.vpOnboarding)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        tap(onboarding.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vpOnboarding + ":1")
                .getView().findViewById(R.id.llNext));
        next(onboarding, LoginActivity.class);
    }
}
