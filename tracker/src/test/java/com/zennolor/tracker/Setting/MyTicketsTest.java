package com.zennolor.tracker.Setting;

import static com.zennolor.tracker.TestBackEnd.await;
import static com.zennolor.tracker.TestBackEnd.next;
import static com.zennolor.tracker.TestBackEnd.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.TestBackEnd;
import com.zennolor.tracker.crm.models.RaiseTicketModel;
import com.zennolor.tracker.views.activities.TrackerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * My tickets: a ticket the user raised is listed under the diagnosis's ticket status, and a tap
 * opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTicketsTest {

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    @Test
    public void raisedTicketIsListedAndOpensItsDetail() throws Exception {
        String sessionKey = backEnd.signUp("{\"emailId\":\"tia@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"Tia\",\"phoneNumber\":\"9876543210\"}");
        // A ticket raised earlier, as the app's ticket form sends it.
        backEnd.call("POST", "tracker/v1/raiseTicket", sessionKey, "{\"UUID\":\"0123456789ABCDEF01\",\"CustomerFullName\":\"Tia\","
                + "\"MobileNumber\":\"9876543210\",\"AlternateMobileNo\":\"9876543211\",\"Address\":\"12B, Park Rd, Pune, MH\","
                + "\"SerialNo\":\"SN01\",\"ProductModelNo\":\"W01\"}");
        TestBackEnd.phoneReady();

        // In India the diagnosis's list ends with the ticket status.
        Activity diagnosis = TestBackEnd.diagnose(Robolectric.buildActivity(TrackerActivity.class).setup().get(), 5);
        MyTicketsActivity screen = Robolectric.buildActivity(MyTicketsActivity.class, next(diagnosis)).setup().get();
        RecyclerView list = screen.findViewById(R.id.my_tickets_recycler);
        await(() -> list.getAdapter().getItemCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tickit_detail));

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TicketDetailActivity.class.getName(), next.getComponent().getClassName());
        RaiseTicketModel shown = next.getParcelableExtra("ModelRaisedTicket");
        assertEquals("0123456789ABCDEF01", shown.getUUID());
        assertEquals("Open", shown.getLastStatus());
        assertEquals("9876543211", shown.getAlternateMobileNo());
        assertEquals("12B, Park Rd, Pune, MH", shown.getAddress());
    }
}
