/*
 * Lists the signed-in user's orders from the store client. onCreate binds views, attaches an
 * adapter over the activity's own order list, then loginToEstore fetches the current user and
 * either signs in to the store or requests the order history. onComplete fetches orders on a CART
 * result and, on ORDERS_LIST, hides the overlay and refills the shared list. Tapping a row opens
 * the detail screen with that row's index.
 */
package com.zennolor.tracker.views.estore.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.adapter.OrderAdapter;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.customcontrol.LoadingOverlay;
import com.zennolor.tracker.data.model.UserModel;
import com.zennolor.tracker.data.services.impl.UserRepositoryImpl;
import com.zennolor.tracker.estore.service.StoreClient;
import com.zennolor.tracker.service2.ResponseListener;
import com.zennolor.tracker.service2.ServiceRequest;
import com.zennolor.tracker.service.checkout.OrderLine;
import com.zennolor.tracker.views.activities.SecureActivity;

import java.util.ArrayList;
import java.util.List;

public class OrdersListActivity extends SecureActivity implements OrderAdapter.OnOrderClickListener,
        View.OnClickListener, ResponseListener {


    private UserRepositoryImpl loginService;
    private StoreClient estoreService;
    private Context activityContext;
    private RecyclerView ordersRecyclerView;
    private LoadingOverlay loadingDialog;
    private ImageView backButton, filterButton;
    private OrderAdapter ordersAdapter;
    /**
     * Allocated once and passed to the adapter, and onComplete refreshes it in place rather than
     * replacing it.
     */
    private List<OrderLine> orders;

    /**
     * When isLoggedIn is false, signIn is handed this activity and the flow continues in
     * onComplete instead of fetching here.
     */
    private void onUserReady(UserModel user) {
        if (!StoreClient.isLoggedIn()) {
            estoreService.signIn(user, this);
        } else {
            fetchOrders();
        }
    }

    private void fetchOrders() {
        // Reports to onComplete as ORDERS_LIST; the lines are then read from
        // estoreService.getOrderItems().
        estoreService.fetchOrderHistory(this);
    }

    private void loginToEstore() {
        // initViews must have built the overlay first. It is hidden in the ORDERS_LIST branch
        // of onComplete, or here when no user can be fetched.
        loadingDialog.show();
        loginService.fetchCurrentUser(new ModelListener<UserModel>() {
            @Override
            public void onSuccess(UserModel model) {
                if (model != null) {
                    onUserReady(model);
                } else {
                    loadingDialog.hide();
                    Toast.makeText(activityContext, "Unable to login for EStore!",
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String error) {
                loadingDialog.hide();
                Toast.makeText(activityContext, "Unable to login for EStore!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initViews() {
        activityContext = this;
        orders = new ArrayList<>();
        loginService = new UserRepositoryImpl();
        estoreService = StoreClient.getInstance();
        LoadingOverlay.Builder builder = new LoadingOverlay.Builder(this);
        builder.setMessage(getResources().getString(R.string.loading));
        builder.setTextColor(R.color.toolbar_background);
        builder.setProgressColor(R.color.toolbar_background);
        // Built here before any show call; loginToEstore and onComplete use it without a null
        // check.
        loadingDialog = builder.build();
        ordersRecyclerView = findViewById(R.id.mOrdersList);
        TextView titleText = findViewById(R.id.mTxtCartTitle);
        backButton = findViewById(R.id.image_back);
        filterButton = findViewById(R.id.mImgFilter);
    }

    private void setListeners() {
        backButton.setOnClickListener(this);
        filterButton.setOnClickListener(this);
    }

    @Override
    public void onOrderClick(View view, int position) {
        if (view.getId() == R.id.mLytParent) {
            Intent intent = new Intent(activityContext, OrdersDetailActivity.class);
            // The detail screen resolves this index with StoreClient.getOrderItem, so it relies on
            // this list's order matching the client's stored order items.
            intent.putExtra("position", position);
            startActivity(intent);
        }
    }

    private void setupRecycler() {
        // Built with the still-empty list before loginToEstore, so the adapter exists when
        // ORDERS_LIST arrives.
        ordersAdapter = new OrderAdapter(activityContext, orders);
        ordersAdapter.setOnOrderClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activityContext,
                LinearLayoutManager.VERTICAL, false);
        ordersRecyclerView.setLayoutManager(layoutManager);
        ordersRecyclerView.setAdapter(ordersAdapter);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders_list);
        initViews();
        setListeners();
        setupRecycler();
        // Last in onCreate because it shows the overlay built by initViews and its replies need
        // the adapter from setupRecycler.
        loginToEstore();
    }

    @Override
    public void onComplete(ServiceRequest request) {
        switch (request.getEndpoint()) {
            case ORDERS_LIST:
                loadingDialog.hide();
                // Clearing and then adding keeps the adapter's list instance and replaces its
                // contents with the client's current order items, so a second result does not
                // duplicate rows.
                orders.clear();
                orders.addAll(estoreService.getOrderItems());
                ordersAdapter.notifyDataSetChanged();
                break;
            case CART:
                // A CART result leads to a fresh history request, which in turn ends in the
                // ORDERS_LIST branch.
                fetchOrders();
                break;
        }
    }


}
