package alrelio.android.consumer.user;

import static alrelio.android.consumer.TestBackEnd.next;
import static alrelio.android.consumer.TestBackEnd.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import alrelio.android.consumer.R;
import alrelio.android.consumer.TestBackEnd;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.user.profile.general.EditProfileActivity;

/**
 * A new user's home asks for the missing name on the edit-profile screen, and the profile tab then
 * shows what was entered; its About tab shows the app's version.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {
    private static final String MOBILE = "9876500011";

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    @Test
    public void newUserEditsProfileAndProfileTabShowsIt() throws Exception {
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
    }
}
