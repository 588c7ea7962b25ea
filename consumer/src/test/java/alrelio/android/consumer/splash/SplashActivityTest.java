package alrelio.android.consumer.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.orhanobut.hawk.Hawk;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import stubs.consumerserver.ConsumerServer;

import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.user.login.LoginActivity;
import alrelio.consumer.models.user.AccessToken;

/**
 * The app's start: SplashActivity asks the stand-in back end for the app config and then opens
 * login when nobody is signed in, or home when a session is stored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SplashActivityTest.PlayServicesPresent.class,
    instrumentedPackages = "com.google.android.gms.common")
public class SplashActivityTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private ConsumerServer backEnd;
  private String baseUrl;

  /** The device has Google Play services, which the splash checks before it goes on. */
  @Implements(GoogleApiAvailability.class)
  public static class PlayServicesPresent {
    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
      return ConnectionResult.SUCCESS;
    }
  }

  @Before
  public void setUp() throws Exception {
    backEnd = ConsumerServer.start(0);
    baseUrl = System.getProperty("consumer.base.url");
    System.setProperty("consumer.base.url", backEnd.baseUrl());
    RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
  }

  @After
  public void tearDown() {
    RxJavaPlugins.reset();
    RxAndroidPlugins.reset();
    if (baseUrl != null) {
      System.setProperty("consumer.base.url", baseUrl);
    } else {
      System.clearProperty("consumer.base.url");
    }
    backEnd.stop();
  }

  @Test
  public void withoutSessionOpensLogin() {
    assertEquals(LoginActivity.class.getName(), nextScreenAfterSplash());
  }

  @Test
  public void withStoredSessionOpensHome() {
    AccessToken token = new AccessToken();
    token.setId("token-7");
    Hawk.put("AccessToken", token);
    Hawk.put("ConsumerID", 7);
    assertEquals(HomeActivity.class.getName(), nextScreenAfterSplash());
  }

  private String nextScreenAfterSplash() {
    Robolectric.buildActivity(SplashActivity.class).setup();
    Intent next = shadowOf(app).getNextStartedActivity();
    assertNotNull("the splash opened no screen", next);
    return next.getComponent().getClassName();
  }
}
