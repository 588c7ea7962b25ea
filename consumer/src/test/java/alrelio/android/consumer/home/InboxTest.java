package alrelio.android.consumer.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import stubs.consumerserver.ConsumerServer;

import alrelio.android.consumer.R;
import alrelio.android.consumer.user.login.LoginActivity;
import alrelio.android.consumer.user.loginOTP.OTPActivity;
import app.preferences.AppPreferences;
import alrelio.android.consumer.home.inbox.InboxActivity;

/**
 * Reading the inbox: after a device is added for the signed-in user, the Inbox tab of home opens
 * the inbox, which lists the back end's notice of it.
 */
@RunWith(RobolectricTestRunner.class)
public class InboxTest {
  private static final String MOBILE = "9876500033";
  private static ConsumerServer backEnd;

  @BeforeClass
  public static void startBackEnd() throws Exception {
    backEnd = ConsumerServer.start(Integer.getInteger("consumer.server.port", 0));
    if (System.getProperty("consumer.base.url") == null) {
      System.setProperty("consumer.base.url", backEnd.baseUrl());
    }
  }

  @Before
  public void setUp() {
    RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
  }

  @After
  public void tearDown() {
    RxJavaPlugins.reset();
    RxAndroidPlugins.reset();
  }

  @Test
  public void inboxListsTheNoticeOfAnAddedDevice() throws Exception {
    HomeActivity home = signIn();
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

  /** Mobile number on the login screen, the OTP the back end sent on the OTP screen, then home. */
  private HomeActivity signIn() {
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    ((EditText) login.findViewById(R.id.etMobileNumber)).setText(MOBILE);
    login.findViewById(R.id.btnLogin).performClick();
    ShadowLooper.idleMainLooper();
    ShadowActivity.IntentForResult otpRequest = shadowOf(login).getNextStartedActivityForResult();
    OTPActivity otp = Robolectric.buildActivity(OTPActivity.class, otpRequest.intent).setup().get();
    String code = backEnd.lastOtp(MOBILE);
    int[] boxes = {R.id.etOTP1, R.id.etOTP2, R.id.etOTP3, R.id.etOTP4};
    for (int i = 0; i < boxes.length; i++) {
      ((EditText) otp.findViewById(boxes[i])).setText(code.substring(i, i + 1));
    }
    ((EditText) otp.findViewById(R.id.etOTP4)).onEditorAction(EditorInfo.IME_ACTION_DONE);
    ShadowLooper.idleMainLooper();
    shadowOf(login).receiveResult(otpRequest.intent, shadowOf(otp).getResultCode(), shadowOf(otp).getResultIntent());
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    ShadowLooper.idleMainLooper();
    return home;
  }
}
