/*
 * Shows the result of a payment, either success or failure, for an order passed in by the caller.
 * onCreate reads the serialized LineItemList under "order" and the boolean "status" from the
 * launching intent's extras. It then looks up views, picks texts from the status, wires the
 * buttons and copies the order's lines into orderItems. setupRecyclerView hands that list to a
 * PaymentStatusAdapter along with the shared StoreClient and the status flag. Each of the three
 * buttons simply closes the screen.
 */
package com.zennolor.tracker.views.estore.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.adapter.PaymentStatusAdapter;
import com.zennolor.tracker.estore.service.StoreClient;
import com.zennolor.tracker.service.orderlines.LineItemList;
import com.zennolor.tracker.service.orderlines.ProductLink;
import com.zennolor.tracker.service2.ResponseListener;
import com.zennolor.tracker.service2.ServiceRequest;
import com.zennolor.tracker.views.activities.SecureActivity;

import java.util.ArrayList;
import java.util.List;

public class PaymentStatusActivity extends SecureActivity implements PaymentStatusAdapter.PaymentStatusListener,
        View.OnClickListener, ResponseListener {


    private Context context;
    private RecyclerView itemsList;
    private PaymentStatusAdapter adapter;
    private StoreClient service;
    private List<ProductLink> orderItems;
    private LineItemList order;
    private ImageView backImage;
    /**
     * Stays false when there is no launching intent, so the failure texts are the default.
     */
    private boolean isSuccess;
    private Button doneButton;
    private Button shoppingButton;
    private TextView titleView;
    private TextView messageView;

    private void initViews() {
        context = this;
        service = StoreClient.getInstance();
        shoppingButton = findViewById(R.id.mBtnShopping);
        orderItems = new ArrayList<>();
        itemsList = findViewById(R.id.mPaymentSuccessfulList);
        titleView = findViewById(R.id.mTxtStatusTitle);
        backImage = findViewById(R.id.image_back);
        doneButton = findViewById(R.id.mBtnDone);
        messageView = findViewById(R.id.mTxtMsgPayment);

    }

    private void setListeners() {
        backImage.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        shoppingButton.setOnClickListener(this);
    }

    /**
     * Reads isSuccess, so it must run after the extras are read. For example, "status" true gives
     * the success title, the success message and a continue-shopping button; false gives the
     * failure versions and a try-again button.
     */
    private void setTexts() {
        titleView.setText(isSuccess ? getResources().getString(R.string.title_payment_success) :
                getResources().getString(R.string.title_payment_fail));
        messageView.setText(isSuccess ? getResources().getString(R.string.msg_payment_success) :
                getResources().getString(R.string.msg_payment_fail));
        shoppingButton.setText(isSuccess ? getResources().getString(R.string.txt_payment_continue_shopping) :
                getResources().getString(R.string.txt_payment_try_again));
    }

    /**
     * Passes orderItems itself, so it is called only after onCreate has filled that list from the
     * order.
     */
    private void setupRecyclerView() {
        adapter = new PaymentStatusAdapter(context, orderItems, service, isSuccess);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL,false);
        itemsList.setLayoutManager(layoutManager);
        itemsList.setAdapter(adapter);
    }

    @Override
    public void onComplete(ServiceRequest request) {
        // Only ORDER_LINE_ITEM is matched, and it takes no action; any other endpoint falls
        // through the switch.
        switch (request.getEndpoint()) {
            case ORDER_LINE_ITEM:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back, done and shopping all end in finish(), which returns to whatever screen started
        // this one.
        switch (id) {
            case R.id.mBtnShopping:
                finish();
                break;

            case R.id.image_back:
                finish();
                break;

            case R.id.mBtnDone:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_status);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            order = (LineItemList) bundle.getSerializable("order");
            isSuccess = bundle.getBoolean("status");
        }
        initViews();
        setTexts();
        setListeners();
        // orderItems is created empty in initViews, so this step must follow initViews. Clearing
        // it first keeps the list equal to the order's lines alone.
        orderItems.clear();
        orderItems.addAll(order.getLines());
        setupRecyclerView();

    }
}
