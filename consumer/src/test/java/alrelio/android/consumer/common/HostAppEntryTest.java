package alrelio.android.consumer.common;

import static alrelio.android.consumer.TestBackEnd.assertPosted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import alrelio.android.consumer.TestBackEnd;

import alrelio.android.consumer.android.fcm.MyFirebaseMessagingService;
import alrelio.android.consumer.base.activity.Alrelio;
import alrelio.android.consumer.base.activity.SFConsumer;
import alrelio.android.consumer.base.activity.SFDevice;
import alrelio.android.consumer.common.sdkInit.SDKInitActivity;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import app.preferences.AppPreferences;

/**
 * A host app, whose own Application sets up Alrelio, reaches the SDK's entry screen through
 * trackRequest, with the tracking flow and the request's reference, and through
 * startDeviceAssistant (README's example), which signs its consumer in and opens home; a push about
 * the consumer's request is then posted on an existing channel. A host app whose manifest holds no
 * meta-data starts the SDK as well.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostAppEntryTest.HostApp.class)
public class HostAppEntryTest {

    /** The host app's own Application, which builds the consumer app as README shows. */
    public static class HostApp extends Application {
        @Override
        public void onCreate() {
            super.onCreate();
            Alrelio.init(this).setSdkAuth("host-app-key").build();
        }
    }

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    @Test
    public void trackRequestOpensSdkInit() {
        Application host = RuntimeEnvironment.getApplication();
        Alrelio.getInstance().trackRequest(host, "REF-42");

        Intent entry = shadowOf(host).getNextStartedActivity();
        assertEquals(SDKInitActivity.class.getName(), entry.getComponent().getClassName());
        assertEquals(11, entry.getIntExtra("flow", 0));
        assertEquals("REF-42", entry.getStringExtra("ReferenceID"));
    }

    @Test
    public void startDeviceAssistantOpensHomeAndTheConsumersPushesShow() {
        Application host = RuntimeEnvironment.getApplication();
        Alrelio.getInstance().setSfConsumer(
                new SFConsumer.SFConsumerBuilder("host-7", "Asha Rao", "IN", "9811100077", null, "en").build());
        Alrelio.getInstance().setSfDevice(
                new SFDevice.SFDeviceBuilder("Nimbus N5", "SN-5501", new String[]{"Screen damaged"}).build());

        Alrelio.getInstance().startDeviceAssistant(host);

        Intent entry = shadowOf(host).getNextStartedActivity();
        assertNotNull("startDeviceAssistant opened no screen", entry);
        assertEquals(SDKInitActivity.class.getName(), entry.getComponent().getClassName());
        SDKInitActivity init = Robolectric.buildActivity(SDKInitActivity.class, entry).setup().get();
        ShadowLooper.idleMainLooper();
        Intent home = shadowOf(init).getNextStartedActivity();
        assertNotNull("the host's consumer was not taken on to home", home);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue("the host's consumer was not signed in", new AppPreferences(host).getConsumerId() > 0);

        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage("backend", Collections.singletonMap("message",
                "{\"NotificationType\":\"Request scheduled\",\"Notification\":\"Your repair is booked\","
                        + "\"Parameters\":{\"ConsumerServiceRequestID\":88,\"ConsumerProductID\":9}}")));
        assertPosted(0, TrackRequestActivity.class);
    }

    @Test
    public void hostAppWithoutManifestMetaDataStartsTheSdk() {
        Application host = RuntimeEnvironment.getApplication();
        shadowOf(host.getPackageManager()).getInternalMutablePackageInfo(host.getPackageName()).applicationInfo.metaData = null;

        Alrelio.init(host).setSdkAuth("host-app-key").build();

        Alrelio.getInstance().trackRequest(host, "REF-7");
        assertEquals(SDKInitActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
