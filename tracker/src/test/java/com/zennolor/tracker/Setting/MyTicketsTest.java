package com.zennolor.tracker.Setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.zennolor.tracker.R;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.crm.models.RaiseTicketModel;
import com.zennolor.tracker.data.model.UserModel;
import com.zennolor.tracker.data.services.impl.UserRepositoryImpl;
import com.zennolor.tracker.feature.gateway.impl.CrmTicketGatewayImpl;
import com.zennolor.tracker.util.PreferenceHelper;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.trackerserver.TrackerServer;

/**
 * A ticket raised for the user's mobile number is listed in My tickets, and a tap opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTicketsTest {

    private TrackerServer server;

    @Before
    public void startServer() throws Exception {
        server = TrackerServer.start(0);
        System.setProperty("tracker.api.base.url", server.baseUrl() + "api/");
        System.setProperty("tracker.node.base.url", server.baseUrl() + "node/");
        System.setProperty("tracker.store.base.url", server.baseUrl() + "store/");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void raisedTicketIsListedAndOpensItsDetail() throws Exception {
        HttpURLConnection register = (HttpURLConnection) new URL(server.baseUrl() + "api/userRegisteration").openConnection();
        register.setRequestMethod("POST");
        register.setDoOutput(true);
        register.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = register.getOutputStream()) {
            out.write("{\"emailId\":\"tia@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"Tia\",\"phoneNumber\":\"9876543210\"}".getBytes("UTF-8"));
        }
        String sessionKey = JsonParser.parseReader(new InputStreamReader(register.getInputStream(), "UTF-8"))
                .getAsJsonObject().getAsJsonObject("data").get("sessionKey").getAsString();
        PreferenceHelper.setPreference("sessionKey", sessionKey);

        UserModel user = new UserModel();
        user.setUserId(5);
        user.setFirstName("Tia");
        user.setEmailId("tia@tracker.example");
        user.setPhoneNumber("9876543210");
        UserRepositoryImpl users = new UserRepositoryImpl();
        users.saveUsers(Collections.singletonList(user), null);
        users.setUserId(5);

        RaiseTicketModel ticket = new RaiseTicketModel();
        ticket.setUUID("0123456789ABCDEF01");
        ticket.setMobileNumber("9876543210");
        ticket.setCustomerFullName("Tia");
        List<RaiseTicketModel> raised = new ArrayList<>();
        new CrmTicketGatewayImpl().raiseTicket(ticket, new ModelListener<RaiseTicketModel>() {
            @Override
            public void onSuccess(RaiseTicketModel model) {
                raised.add(model);
            }

            @Override
            public void onError(String error) {
            }
        });
        await(() -> !raised.isEmpty());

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
    }
}
