package alrelio.android.consumer.home;

import static alrelio.android.consumer.TestBackEnd.laidOut;
import static alrelio.android.consumer.TestBackEnd.next;
import static alrelio.android.consumer.TestBackEnd.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import alrelio.android.consumer.R;
import alrelio.android.consumer.TestBackEnd;
import app.preferences.AppPreferences;
import alrelio.android.consumer.home.inbox.InboxActivity;

/**
 * Reading the inbox: after two devices are added for the signed-in user, the Inbox tab of home
 * opens the inbox, which lists the back end's notices of them; deleting one notice leaves the other.
 */
@RunWith(RobolectricTestRunner.class)
public class InboxTest {
    private static final String MOBILE = "9876500033";

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    @Test
    public void inboxListsTheNoticesOfAddedDevicesAndDeletesOne() throws Exception {
        HomeActivity home = backEnd.home(MOBILE);
        int consumerId = new AppPreferences(RuntimeEnvironment.getApplication()).getInt("ConsumerID");
        // The user's other device adds two phones.
        backEnd.call("ConsumerProduct/addDevice", JsonParser.parseString("{\"ConsumerID\":" + consumerId + ",\"ProductID\":1001,\"ProductUniqueID\":\"356938035643809\"}").getAsJsonObject());
        backEnd.call("ConsumerProduct/addDevice", JsonParser.parseString("{\"ConsumerID\":" + consumerId + ",\"ProductID\":1002,\"ProductUniqueID\":\"490154203237518\"}").getAsJsonObject());

        shadowOf(home).clearNextStartedActivities();
        tap(home.findViewById(R.id.llInbox));
        Intent inboxIntent = next(home, InboxActivity.class);

        InboxActivity inbox = Robolectric.buildActivity(InboxActivity.class, inboxIntent).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = inbox.findViewById(R.id.rvNotifications);
        assertEquals(Arrays.asList("Your Nimbus N7 Pro was added to your devices.", "Your Nimbus N5 was added to your devices."), notices(list));

        tap(inbox.findViewById(R.id.tvEdit));
        ShadowLooper.idleMainLooper();
        tap(list.getChildAt(0).findViewById(R.id.rlNotificationHolder));
        tap(inbox.findViewById(R.id.btnDelete));
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList("Your Nimbus N5 was added to your devices."), notices(list));
        JsonObject ask = new JsonObject();
        ask.addProperty("ConsumerID", consumerId);
        assertEquals(1, backEnd.call("Consumer/getNotifications", ask).getAsJsonArray().size());
    }

    /** The notices LIST shows, top first. */
    private static List<String> notices(RecyclerView list) {
        laidOut(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.tvNotificationDescription)).getText().toString());
        }
        return texts;
    }
}
