package com.zennolor.tracker.Setting;

import static com.zennolor.tracker.TestBackEnd.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.internal.FacebookInitProvider;
import com.zennolor.tracker.R;
import com.zennolor.tracker.TestBackEnd;
import com.zennolor.tracker.crm.activities.RaiseTicketActivity;
import com.zennolor.tracker.crm.models.RaiseTicketModel;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.model.UserModel;
import com.zennolor.tracker.data.services.impl.UserRepositoryImpl;
import com.zennolor.tracker.util.PreferenceHelper;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A ticket raised through the form is listed in My tickets, and a tap opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTicketsTest {

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    @Test
    public void raisedTicketIsListedAndOpensItsDetail() throws Exception {
        String sessionKey = backEnd.register("{\"emailId\":\"tia@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"Tia\",\"phoneNumber\":\"9876543210\"}")
                .get("sessionKey").getAsString();
        PreferenceHelper.setPreference("sessionKey", sessionKey);

        UserModel user = new UserModel();
        user.setUserId(5);
        user.setFirstName("Tia");
        user.setEmailId("tia@tracker.example");
        user.setPhoneNumber("9876543210");
        UserRepositoryImpl users = new UserRepositoryImpl();
        users.saveUsers(Collections.singletonList(user), null);
        users.setUserId(5);

        Robolectric.setupContentProvider(FacebookInitProvider.class);
        TrackerModel tracker = new TrackerModel();
        tracker.setUUID("0123456789ABCDEF01");
        tracker.setSerialNumber("SN01");
        tracker.setModelNumber("W01");
        Intent raise = new Intent(RuntimeEnvironment.getApplication(), RaiseTicketActivity.class);
        raise.putExtra("asu", tracker.getUUID());
        raise.putExtra("TrackerModel", tracker);
        raise.putExtra("dc", "1");
        Activity form = Robolectric.buildActivity(RaiseTicketActivity.class, raise).setup().get();
        TextView name = form.findViewById(R.id.user_detail_textView_name_value);
        await(() -> "Tia".contentEquals(name.getText()));
        ((EditText) form.findViewById(R.id.user_detail_textView_alternate_contact_value)).setText("9876543211");
        form.findViewById(R.id.raise_ticket_button_next).performClick();
        ((EditText) form.findViewById(R.id.user_address_editText_flat_value)).setText("12B");
        ((EditText) form.findViewById(R.id.user_address_editText_street_value)).setText("Park Rd");
        ((EditText) form.findViewById(R.id.user_address_editText_city_value)).setText("Pune");
        ((EditText) form.findViewById(R.id.user_address_editText_pincode_value)).setText("411001");
        ((EditText) form.findViewById(R.id.user_address_editText_state_value)).setText("MH");
        form.findViewById(R.id.raise_ticket_button_next).performClick();
        form.findViewById(R.id.raise_ticket_button_finish).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);

        MyTicketsActivity screen = Robolectric.buildActivity(MyTicketsActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.my_tickets_recycler);
        await(() -> list.getAdapter().getItemCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tickit_detail).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TicketDetailActivity.class.getName(), next.getComponent().getClassName());
        RaiseTicketModel shown = next.getParcelableExtra("ModelRaisedTicket");
        assertEquals("0123456789ABCDEF01", shown.getUUID());
        assertEquals("Open", shown.getLastStatus());
        assertEquals("9876543211", shown.getAlternateMobileNo());
        assertEquals("12B, Park Rd, Pune, MH", shown.getAddress());
    }
}
