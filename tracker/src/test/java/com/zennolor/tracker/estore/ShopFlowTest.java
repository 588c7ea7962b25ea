package com.zennolor.tracker.estore;

import static com.zennolor.tracker.TestBackEnd.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.TestBackEnd;
import com.zennolor.tracker.data.model.UserModel;
import com.zennolor.tracker.data.services.impl.UserRepositoryImpl;
import com.zennolor.tracker.endpoint.Endpoint;
import com.zennolor.tracker.estore.service.StoreClient;
import com.zennolor.tracker.service2.ResponseListener;
import com.zennolor.tracker.views.estore.activities.AddAddressActivity;
import com.zennolor.tracker.views.estore.activities.OrdersListActivity;
import com.zennolor.tracker.views.estore.activities.PaymentStatusActivity;
import com.zennolor.tracker.views.estore.activities.ShopCartActivityNew;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The shop against the stand-in server: a signed-in user's cart gets a product, a bad pin code is
 * refused, a good address is saved, checkout ends on the unpaid payment status and the order is listed.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopFlowTest {

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    @Before
    public void freshStoreClient() throws Exception {
        // StoreClient is a process-wide singleton: start from a fresh one bound to this server
        for (String name : new String[]{"instance", "loggedIn"}) {
            Field field = StoreClient.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, name.equals("loggedIn") ? (Object) false : null);
        }
    }

    @Test
    public void cartAddressCheckoutUnpaidAndOrderListed() throws Exception {
        UserModel user = new UserModel();
        user.setUserId(7);
        user.setEmailId("shopper@tracker.example");
        user.setFirstName("Asha");
        user.setLastName("Rao");
        UserRepositoryImpl users = new UserRepositoryImpl();
        users.saveUsers(Collections.singletonList(user), null);
        users.setUserId(7);

        StoreClient store = StoreClient.getInstance();
        List<Endpoint> done = new ArrayList<>();
        ResponseListener listener = request -> done.add(request.getEndpoint());
        store.signIn(user, listener);
        await(() -> done.contains(Endpoint.CART));
        done.clear();
        store.addProductToCart(store.getProduct(1), 2, listener, null);
        await(() -> done.contains(Endpoint.CART));
        assertEquals("2", store.getCart().getItems().get(0).getQuantity());

        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.mEdtFName)).setText("Asha");
        ((EditText) add.findViewById(R.id.mEdtLName)).setText("Rao");
        ((EditText) add.findViewById(R.id.mEdtPhone)).setText("9876543210");
        ((EditText) add.findViewById(R.id.mEdtAddressLineOne)).setText("12 Park Street");
        ((EditText) add.findViewById(R.id.mEdtAddressLineTwo)).setText("MG Road");
        ((EditText) add.findViewById(R.id.mEdtCity)).setText("Nowhere");
        ((EditText) add.findViewById(R.id.mEdtState)).setText("Nowhere");
        ((EditText) add.findViewById(R.id.mEdtPincode)).setText("999999");
        await(() -> "Invalid pin code!".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        add.findViewById(R.id.saved_detail).performClick();
        await(() -> "Invalid pin code!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());

        ((EditText) add.findViewById(R.id.mEdtPincode)).setText("560001");
        EditText city = add.findViewById(R.id.mEdtCity);
        await(() -> "Bengaluru".equals(city.getText().toString()));
        ((CheckBox) add.findViewById(R.id.mCbShipping)).setChecked(true);
        add.findViewById(R.id.saved_detail).performClick();
        await(add::isFinishing);

        ShopCartActivityNew cart = Robolectric.buildActivity(ShopCartActivityNew.class).setup().get();
        TextView address = cart.findViewById(R.id.mTxtUserAddress);
        await(() -> address.getText().toString().contains("560001"));
        assertEquals(1, ((RecyclerView) cart.findViewById(R.id.mShopCartList)).getAdapter().getItemCount());
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        cart.findViewById(R.id.mCartCheckout).performClick();
        await(() -> shadowOf(cart).peekNextStartedActivity() != null);
        Intent paid = shadowOf(cart).getNextStartedActivity();
        assertEquals(PaymentStatusActivity.class.getName(), paid.getComponent().getClassName());
        assertFalse(paid.getBooleanExtra("status", true));
        Activity status = Robolectric.buildActivity(PaymentStatusActivity.class, paid).setup().get();
        assertEquals("Payment fail", ((TextView) status.findViewById(R.id.mTxtStatusTitle)).getText().toString());

        OrdersListActivity orders = Robolectric.buildActivity(OrdersListActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.mOrdersList);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Pending payment", store.getOrderItem(0).getOrder().getStatus());
    }
}
