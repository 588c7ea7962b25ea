package alrelio.android.consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.appcompat.app.AppCompatActivity;
import app.injection.LayoutIds;
import app.injection.ResourceIds;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The code's numeric resource tables and its generated R name the same resources of the built res. */
@RunWith(RobolectricTestRunner.class)
public class ResourcePipelineTest {

  @Test
  public void splashLayoutInflatesUnderTheTablesNumbers() {
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    activity.setTheme(R.style.AppTheme);
    activity.setContentView(LayoutIds.serv_activity_splash);
    assertEquals(R.layout.serv_activity_splash, LayoutIds.serv_activity_splash);
    assertNotNull(activity.findViewById(ResourceIds.contentFrame));
    assertEquals("contentFrame", activity.getResources().getResourceEntryName(ResourceIds.contentFrame));
  }
}
