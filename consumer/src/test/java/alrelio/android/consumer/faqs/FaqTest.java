package alrelio.android.consumer.faqs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

/**
 * Reading the FAQ: the FAQ action on home opens the topics the back end lists, and a topic opens
 * its questions.
 */
@RunWith(RobolectricTestRunner.class)
public class FaqTest {
  private static final String MOBILE = "9876500044";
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
  public void faqActionOpensTopicsAndTheirQuestions() {
    HomeActivity home = signIn();
    shadowOf(home).clearNextStartedActivities();
    RecyclerView actions = laidOut(home.findViewById(R.id.rvActions));
    View faqAction = null;
    for (int i = 0; i < actions.getChildCount(); i++) {
      TextView name = actions.getChildAt(i).findViewById(R.id.tvActionName);
      if (name.getText().toString().equals(home.getString(R.string.serv_faq_action_util))) {
        faqAction = actions.getChildAt(i).findViewById(R.id.rlActionHolder);
      }
    }
    assertNotNull("home shows no FAQ action", faqAction);
    faqAction.performClick();
    Intent topicsIntent = shadowOf(home).getNextStartedActivity();
    assertEquals(FAQActivity.class.getName(), topicsIntent.getComponent().getClassName());

    FAQActivity topics = Robolectric.buildActivity(FAQActivity.class, topicsIntent).setup().get();
    ShadowLooper.idleMainLooper();
    RecyclerView topicList = laidOut(topics.findViewById(R.id.rvFAQs));
    assertEquals(2, topicList.getChildCount());
    TextView plans = topicList.getChildAt(1).findViewById(R.id.tvFAQTopic);
    assertEquals("Plans", plans.getText().toString());
    topicList.getChildAt(1).findViewById(R.id.rlFAQHolder).performClick();

    FAQActivity questions = Robolectric.buildActivity(FAQActivity.class, shadowOf(topics).getNextStartedActivity()).setup().get();
    RecyclerView questionList = laidOut(questions.findViewById(R.id.rvFAQs));
    assertEquals(1, questionList.getChildCount());
    assertEquals("How do I buy a plan?",
        ((TextView) questionList.getChildAt(0).findViewById(R.id.tvFAQQuestion)).getText().toString());
  }

  private static RecyclerView laidOut(RecyclerView list) {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    return list;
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
