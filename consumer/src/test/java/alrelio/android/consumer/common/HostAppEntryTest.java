package alrelio.android.consumer.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import alrelio.android.consumer.base.activity.Alrelio;
import alrelio.android.consumer.common.sdkInit.SDKInitActivity;

/**
 * A host app that set up Alrelio reaches the SDK's entry screen through trackRequest, with the
 * tracking flow and the request's reference.
 */
@RunWith(RobolectricTestRunner.class)
public class HostAppEntryTest {

  @Test
  public void trackRequestOpensSdkInit() {
    Application host = RuntimeEnvironment.getApplication();
    Alrelio.init(host).setSdkAuth("host-app-key").build();

    Alrelio.getInstance().trackRequest(host, "REF-42");

    Intent entry = shadowOf(host).getNextStartedActivity();
    assertEquals(SDKInitActivity.class.getName(), entry.getComponent().getClassName());
    assertEquals(11, entry.getIntExtra("flow", 0));
    assertEquals("REF-42", entry.getStringExtra("ReferenceID"));
  }
}
