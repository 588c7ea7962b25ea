/*
 * Shows a payment-failure screen. onCreate inflates the layout, initViews looks up the views,
 * setListeners routes the back image and done button to onClick, and setupRecyclerView attaches a
 * vertical list backed by a PaymentFailedAdapter built from the activity context alone. The back
 * image closes the screen, while the done button opens OrdersListActivity on top of it without
 * finishing this one.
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
import com.zennolor.tracker.adapter.CartAdapter;
import com.zennolor.tracker.adapter.PaymentFailedAdapter;
import com.zennolor.tracker.views.activities.SecureActivity;

public class PaymentFailedActivity extends SecureActivity implements CartAdapter.OnCartItemClickListener, View.OnClickListener {

    private Context context;
    private RecyclerView paymentFailedList;
    private PaymentFailedAdapter adapter;
    private ImageView backImage;
    private Button doneButton;

    /**
     * Must run after setContentView, because every findViewById here searches the inflated
     * activity_payment_failed layout. The title text view is looked up but not kept.
     */
    private void initViews() {
        context = this;
        paymentFailedList = findViewById(R.id.mPaymentFaildList);
        TextView titleText = findViewById(R.id.mTxtCartTitle);
        backImage = findViewById(R.id.image_back);
        doneButton = findViewById(R.id.mBtnDone);

    }

    /**
     * Relies on initViews having filled backImage and doneButton; if called earlier, both would
     * still be null.
     */
    private void setListeners() {
        backImage.setOnClickListener(this);
        doneButton.setOnClickListener(this);

    }

    private void setupRecyclerView() {
        adapter = new PaymentFailedAdapter(context);
        // The list is laid out vertically and not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL,false);
        paymentFailedList.setLayoutManager(layoutManager);
        paymentFailedList.setAdapter(adapter);
    }


    @Override
    public void onItemClick(View view, int position) {
        int id = view.getId();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.image_back:
                finish();
                break;

            case R.id.mBtnDone:
                startActivity(new Intent(this
                        , OrdersListActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_failed);
        initViews();
        setListeners();
        setupRecyclerView();
    }
}
