/*
 * Shows one order line held by the store client, chosen by the "position" extra that the orders
 * list passes. onCreate resolves the order before building views, then fills the image pager and
 * the text fields from it; formatOrderDate turns the stored placement time into a local display
 * string.
 */
package com.zennolor.tracker.views.estore.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zennolor.tracker.R;
import com.zennolor.tracker.adapter.CartAdapter;
import com.zennolor.tracker.adapter.ProductPagerAdapter;
import com.zennolor.tracker.estore.service.StoreClient;
import com.zennolor.tracker.model.Address;
import com.zennolor.tracker.service.checkout.OrderLine;
import com.zennolor.tracker.views.activities.SecureActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class OrdersDetailActivity extends SecureActivity implements CartAdapter.OnCartItemClickListener,
        View.OnClickListener {

    private StoreClient estoreService;
    /**
     * Set only when an intent is present; populateOrder and setupViewPager dereference it, so it
     * must not be null by then.
     */
    private OrderLine order;
    private TextView titleText, statusText, priceText, shippingAddressText, billingAddressText,
            shippingMethodText, orderNumberText, dateText;
    private ImageView backButton;

    private void initViews() {
        backButton = findViewById(R.id.mImgBack);
        titleText = findViewById(R.id.mTxtOrderTitle);
        statusText = findViewById(R.id.mTxtOrderStatus);
        priceText = findViewById(R.id.mTxtPrice);
        shippingAddressText = findViewById(R.id.mTxtShippingAddress);
        billingAddressText = findViewById(R.id.mTxtBillingAddress);
        shippingMethodText = findViewById(R.id.mTxtShippingMethod);
        dateText = findViewById(R.id.mTxtDatefOrder);
        orderNumberText = findViewById(R.id.mTxtOrderNumber);
    }

    private void setListeners() {
        backButton.setOnClickListener(this);
    }

    /**
     * Requires order.getOrder() and its shipping address to be non-null; the product is optional
     * and only the title depends on it.
     */
    private void populateOrder() {
        if (order.getProduct() != null) {
            titleText.setText(order.getProduct().getTitle());
        }
        orderNumberText.setText("#" + order.getOrder().getNumber());
        statusText.setText(order.getOrder().getStatus());
        priceText.setText(getResources().getString(R.string.rs) + " " + order.getPriceInclTax());
        Address shipping = order.getOrder().getShippingAddress();
        // Addresses print as "First Last" on one line and "line1, line2, state - postcode" on the
        // next; city and landmark are not shown.
        shippingAddressText.setText(shipping.getFirstName() + " " + shipping.getLastName() + "\n" +
                shipping.getAddressLine1() + ", " + shipping.getAddressLine2() + ", " + shipping.getState() + " - " + shipping.getPostCode());

        Address billing = order.getOrder().getBillingAddress();
        // An order with no billing address shows the shipping address in both places.
        if (billing == null) billing = shipping;
        billingAddressText.setText(billing.getFirstName() + " " + billing.getLastName() + "\n" +
                billing.getAddressLine1() + ", " + billing.getAddressLine2() + ", " + billing.getState() + " - " + billing.getPostCode());
        shippingMethodText.setText(order.getOrder().getShippingMethod());
        // Any parse failure is printed and swallowed, leaving the date view with its layout text
        // while the rest of the screen still fills.
        try {
            dateText.setText(formatOrderDate(order.getOrder().getDatePlaced()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the text as UTC and prints it in the device zone as a 12-hour time with minutes,
     * dropping seconds. For example, 15:30:00 UTC in a UTC+05:30 zone prints "09:00 PM".
     * parse(String) reads from the start, so trailing text such as a zone suffix is
     * ignored. Text that does not match throws ParseException.
     */
    public static String formatOrderDate(String rawDate) throws Exception {
        Calendar.getInstance().getTimeZone();
        // Locale.US keeps the digits and the AM/PM marker fixed whatever the device language.
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = sdf.parse(rawDate);
        SimpleDateFormat outputDateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US);
        // The device zone is read on each call, so a zone change applies from the next formatted
        // date.
        outputDateFormat.setTimeZone(TimeZone.getDefault());
        String regularFormatDate = outputDateFormat.format(date);
        return regularFormatDate;
    }


    /**
     * No product means no pager adapter, so the pager stays empty.
     */
    private void setupViewPager() {
        if (order.getProduct() != null) {
            ViewPager pager = findViewById(R.id.vpPager);
            pager.setAdapter(new ProductPagerAdapter(getSupportFragmentManager(), order.getProduct().getImages()));
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        view.getId();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mImgBack) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        estoreService = StoreClient.getInstance();
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to index 0 when the extra is missing, which shows the first stored order.
            int position = intent.getIntExtra("position", 0);
            order = estoreService.getOrderItem(position);
        }
        initViews();
        setListeners();
        setupViewPager();
        // Runs after initViews and setupViewPager, since it writes to the bound text views.
        populateOrder();
    }
}
