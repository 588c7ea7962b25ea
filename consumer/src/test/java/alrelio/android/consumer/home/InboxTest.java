package alrelio.android.consumer.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import alrelio.android.consumer.R;
import alrelio.android.consumer.RxTrampoline;
import alrelio.android.consumer.TestBackEnd;
import app.preferences.AppPreferences;
import alrelio.android.consumer.home.inbox.InboxActivity;

/**
 * Reading the inbox: after a device is added for the signed-in user, the Inbox tab of home opens
 * the inbox, which lists the back end's notice of it.
 */
@RunWith(RobolectricTestRunner.class)
public class InboxTest {
  private static final String MOBILE = "9876500033";
  private static TestBackEnd backEnd;

  @BeforeClass
  public static void startBackEnd() throws Exception {
    backEnd = TestBackEnd.start();
  }

  @Rule
  public final RxTrampoline rx = new RxTrampoline();

  @Test
  public void inboxListsTheNoticeOfAnAddedDevice() throws Exception {
    HomeActivity home = backEnd.signIn(MOBILE);
    int consumerId = new AppPreferences(RuntimeEnvironment.getApplication()).getInt("ConsumerID");
    post("ConsumerProduct/addDevice", "{\"ConsumerID\":" + consumerId + ",\"ProductID\":1001,\"ProductUniqueID\":\"356938035643809\"}");

    shadowOf(home).clearNextStartedActivities();
    home.findViewById(R.id.llInbox).performClick();
    Intent inboxIntent = shadowOf(home).getNextStartedActivity();
    assertEquals(InboxActivity.class.getName(), inboxIntent.getComponent().getClassName());

    InboxActivity inbox = Robolectric.buildActivity(InboxActivity.class, inboxIntent).setup().get();
    ShadowLooper.idleMainLooper();
    RecyclerView list = inbox.findViewById(R.id.rvNotifications);
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    assertEquals(1, list.getChildCount());
    assertEquals("Your Nimbus N5 was added to your devices.",
        ((TextView) list.getChildAt(0).findViewById(R.id.tvNotificationDescription)).getText().toString());
  }

  /** Posts a JSON body to the stand-in back end, as another device of the user would. */
  private static void post(String path, String body) throws Exception {
    HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("consumer.base.url") + path).openConnection();
    connection.setRequestMethod("POST");
    connection.setDoOutput(true);
    connection.setRequestProperty("Content-Type", "application/json");
    try (OutputStream out = connection.getOutputStream()) {
      out.write(body.getBytes(StandardCharsets.UTF_8));
    }
    assertEquals(200, connection.getResponseCode());
  }
}
