package alrelio.android.consumer.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import stubs.consumerserver.ConsumerServer;

import alrelio.android.consumer.R;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.user.login.LoginActivity;
import alrelio.android.consumer.user.loginOTP.OTPActivity;
import alrelio.android.consumer.user.profile.general.EditProfileActivity;

/**
 * A new user signs in, home asks for the missing name on the edit-profile screen, and the profile
 * tab then shows what was entered.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {
  private static final String MOBILE = "9876500011";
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
  public void newUserEditsProfileAndProfileTabShowsIt() {
    HomeActivity home = signIn();
    Intent edit = shadowOf(home).getNextStartedActivity();
    assertEquals(EditProfileActivity.class.getName(), edit.getComponent().getClassName());

    EditProfileActivity profile = Robolectric.buildActivity(EditProfileActivity.class, edit).setup().get();
    ((EditText) profile.findViewById(R.id.etNameProfile)).setText("Asha Rao");
    ((EditText) profile.findViewById(R.id.etEmailProfile)).setText("asha@example.com");
    profile.findViewById(R.id.btnUpdate).performClick();
    ShadowLooper.idleMainLooper();
    assertTrue("the edit-profile screen stayed open", profile.isFinishing());

    home.findViewById(R.id.llProfile).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals("Asha Rao", ((TextView) home.findViewById(R.id.tvProfileName)).getText().toString());
    assertEquals("asha@example.com", ((TextView) home.findViewById(R.id.tvProfileEmail)).getText().toString());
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
