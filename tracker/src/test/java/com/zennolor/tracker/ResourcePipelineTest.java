package com.zennolor.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.appcompat.app.AppCompatActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The tracker's res, compiled by aapt into its R, inflates in a running activity. */
@RunWith(RobolectricTestRunner.class)
public class ResourcePipelineTest {

  @Test
  public void splashLayoutInflates() {
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    activity.setContentView(R.layout.activity_splash);
    assertNotNull(activity.findViewById(R.id.container));
    assertEquals("container", activity.getResources().getResourceEntryName(R.id.container));
  }
}
