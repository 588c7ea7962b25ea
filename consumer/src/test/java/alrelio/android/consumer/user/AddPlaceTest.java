package alrelio.android.consumer.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Address;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.Locale;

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
import alrelio.android.consumer.user.profile.places.EditPlaceActivity;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;

/**
 * Adding a place from the profile's Places tab: the empty "add" row opens the area search, the
 * place found there opens the address form, and the saved address is listed on the tab.
 */
@RunWith(RobolectricTestRunner.class)
public class AddPlaceTest {
  private static final String MOBILE = "9876500022";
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
  public void placeAddedFromProfileIsListed() {
    HomeActivity home = signIn();
    shadowOf(home).clearNextStartedActivities();
    RecyclerView places = openPlacesTab(home);
    assertEquals(1, places.getChildCount());
    places.getChildAt(0).findViewById(R.id.rlPlaceHolder).performClick();
    Intent search = shadowOf(home).getNextStartedActivity();
    assertEquals(SearchAreaActivity.class.getName(), search.getComponent().getClassName());

    // Finding the place is Google's (Play services location and places are not on this host):
    // the area search gets the found place through its location callback.
    SearchAreaActivity area = Robolectric.buildActivity(SearchAreaActivity.class, search).setup().get();
    Address found = new Address(Locale.getDefault());
    found.setAddressLine(0, "MG Road, Bengaluru");
    found.setPostalCode("560001");
    found.setCountryCode("IN");
    area.onLocationResolved(12.9756, 77.6066, Collections.singletonList(found), "560001");
    Intent form = shadowOf(area).getNextStartedActivityForResult().intent;
    assertEquals(EditPlaceActivity.class.getName(), form.getComponent().getClassName());

    EditPlaceActivity edit = Robolectric.buildActivity(EditPlaceActivity.class, form).setup().get();
    assertEquals("MG Road, Bengaluru", ((TextView) edit.findViewById(R.id.tvAreaName)).getText().toString());
    ((EditText) edit.findViewById(R.id.etCompleteAddress)).setText("12 Lake View");
    ((EditText) edit.findViewById(R.id.etPinCode)).setText("560001");
    edit.findViewById(R.id.btnAddPlace).performClick();
    ShadowLooper.idleMainLooper();
    assertTrue("the address form stayed open", edit.isFinishing());

    home.findViewById(R.id.llHome).performClick();
    ShadowLooper.idleMainLooper();
    places = openPlacesTab(home);
    assertEquals(2, places.getChildCount());
    assertEquals("12 Lake View, MG Road, Bengaluru, 560001",
        ((TextView) places.getChildAt(0).findViewById(R.id.tvPlaceAddress)).getText().toString());
  }

  /** The Profile tab of home, turned to its Places page; answers the laid-out list of places. */
  private RecyclerView openPlacesTab(HomeActivity home) {
    home.findViewById(R.id.llProfile).performClick();
    ShadowLooper.idleMainLooper();
    ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(1);
    ShadowLooper.idleMainLooper();
    RecyclerView places = home.findViewById(R.id.rvProfilePlaces);
    places.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    places.layout(0, 0, 1080, 1920);
    return places;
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
