package com.zennolor.tracker.estore;

import static com.zennolor.tracker.TestBackEnd.await;
import static com.zennolor.tracker.TestBackEnd.next;
import static com.zennolor.tracker.TestBackEnd.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.R;
import com.zennolor.tracker.TestBackEnd;
import com.zennolor.tracker.estore.service.StoreClient;
import com.zennolor.tracker.fragments.ShopFragment;
import com.zennolor.tracker.views.activities.TrackerActivity;
import com.zennolor.tracker.views.estore.activities.AddAddressActivity;
import com.zennolor.tracker.views.estore.activities.PaymentStatusActivity;
import com.zennolor.tracker.views.estore.activities.ProductDetailActivity;
import com.zennolor.tracker.views.estore.activities.ShopCartActivityNew;
import com.zennolor.tracker.views.estore.activities.UserAddressListActivity;

import java.lang.reflect.Field;

import okhttp3.Request;
import retrofit2.Retrofit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The shop against the stand-in server, from the main screen: Buy opens the shop, two catalogue
 * products go into the cart from their detail pages, a bad pin code is refused and a good address
 * saved from the cart, and checkout ends on the unpaid payment status.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopFlowTest {

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    @Before
    public void signedInUser() throws Exception {
        // StoreClient is a process-wide singleton: start from a fresh one bound to this server
        for (String name : new String[]{"instance", "loggedIn"}) {
            Field field = StoreClient.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, name.equals("loggedIn") ? (Object) false : null);
        }
        backEnd.signUp("{\"emailId\":\"shopper@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"Asha\",\"lastName\":\"Rao\",\"phoneNumber\":\"9123456780\"}");
        TestBackEnd.phoneReady();
    }

    /** Lays the list out tall enough to hold every row. */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.getChildAt(position);
    }

    /**
     * Opens a listed product's detail page, which shows the product's picture from the server, and
     * puts it into the cart; the badge then counts it.
     */
    private static Activity addToCart(TrackerActivity main, RecyclerView products, int position, String count) throws Exception {
        tap(row(products, position).findViewById(R.id.shop_list_constraintLayout_root));
        Intent detail = next(main);
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(ProductDetailActivity.class, detail).setup().get();
        await(() -> {
            ImageView picture = page.findViewById(R.id.vpPager).findViewById(R.id.mImgProducts);
            return picture != null && picture.getDrawable() != null;
        });
        tap(page.findViewById(R.id.mBtnAddCart));
        TextView badge = page.findViewById(R.id.mTxtCartQuantity);
        await(() -> count.contentEquals(badge.getText()));
        return page;
    }

    @Test
    public void twoProductsReachTheUnpaidCheckout() throws Exception {
        TrackerActivity main = Robolectric.buildActivity(TrackerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        tap(main.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.mBtnBuySeekit));
        shadowOf(Looper.getMainLooper()).idle();
        ShopFragment shop = (ShopFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView products = shop.getView().findViewById(R.id.mProductList);
        // The four store listings, then the catalogue's three products.
        await(() -> products.getAdapter().getItemCount() == 7);
        assertEquals("Seekit One", ((TextView) row(products, 4).findViewById(R.id.seekit_name)).getText().toString());

        tap(addToCart(main, products, 4, "1").findViewById(R.id.mImgBack));
        Activity page = addToCart(main, products, 5, "2");

        tap(page.findViewById(R.id.mImgCart));
        Intent cartIntent = next(page);
        assertEquals(ShopCartActivityNew.class.getName(), cartIntent.getComponent().getClassName());
        ShopCartActivityNew cart = Robolectric.buildActivity(ShopCartActivityNew.class, cartIntent).setup().get();
        assertEquals(2, ((RecyclerView) cart.findViewById(R.id.mShopCartList)).getAdapter().getItemCount());

        // No address yet: the cart's address button leads through the address list to the form.
        tap(cart.findViewById(R.id.mBtnAddressChange));
        Intent listIntent = next(cart);
        UserAddressListActivity list = Robolectric.buildActivity(UserAddressListActivity.class, listIntent).setup().get();
        tap(list.findViewById(R.id.mImgAddAddress));
        Intent formIntent = next(list);
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, formIntent).setup().get();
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
        tap(add.findViewById(R.id.saved_detail));
        await(() -> "Invalid pin code!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());

        ((EditText) add.findViewById(R.id.mEdtPincode)).setText("560001");
        EditText city = add.findViewById(R.id.mEdtCity);
        await(() -> "Bengaluru".equals(city.getText().toString()));
        tap(add.findViewById(R.id.mCbShipping));
        tap(add.findViewById(R.id.saved_detail));
        await(add::isFinishing);
        shadowOf(list).receiveResult(formIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        await(list::isFinishing);
        shadowOf(cart).receiveResult(listIntent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        TextView address = cart.findViewById(R.id.mTxtUserAddress);
        await(() -> address.getText().toString().contains("560001"));

        tap(cart.findViewById(R.id.mCartCheckout));
        Intent paid = next(cart);
        assertEquals(PaymentStatusActivity.class.getName(), paid.getComponent().getClassName());
        assertFalse(paid.getBooleanExtra("status", true));
        Activity status = Robolectric.buildActivity(PaymentStatusActivity.class, paid).setup().get();
        assertEquals("Payment fail", ((TextView) status.findViewById(R.id.mTxtStatusTitle)).getText().toString());
        // The order carries the shopper's e-mail and phone as its contact.
        Retrofit store = MyApplication.getInstance().getEstoreRetrofit();
        okhttp3.Response orders = store.callFactory().newCall(new Request.Builder().url(store.baseUrl() + "api/seekit/orders/").build()).execute();
        JsonObject order = JsonParser.parseString(orders.body().string()).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("shopper@tracker.example", order.get("email").getAsString());
        assertEquals("9123456780", order.get("phone_number").getAsString());
    }

    /**
     * The cart's price details: with no coupon and free shipping, the items' amount is the total.
     * The screen is tall enough to show the product's row, which a relayout would drop otherwise.
     */
    @Test
    @Config(qualifiers = "h1000dp")
    public void priceDetailsAddUp() throws Exception {
        TrackerActivity main = Robolectric.buildActivity(TrackerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        tap(main.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.mBtnBuySeekit));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView products = main.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.mProductList);
        await(() -> products.getAdapter().getItemCount() == 7);
        Activity page = addToCart(main, products, 4, "1");
        tap(page.findViewById(R.id.mImgCart));
        ShopCartActivityNew cart = Robolectric.buildActivity(ShopCartActivityNew.class, next(page)).setup().get();
        // The struck-through price is the line's price before discounts.
        assertEquals("Rs. 1499.0", ((TextView) row(cart.findViewById(R.id.mShopCartList), 0).findViewById(R.id.mTxtActualPrice)).getText().toString());
        tap(cart.findViewById(R.id.mTxtTotalAmount));
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals(((TextView) details.findViewById(R.id.mTxtTotal)).getText().toString(),
                ((TextView) details.findViewById(R.id.mTxtCartTotal)).getText().toString());
    }
}
