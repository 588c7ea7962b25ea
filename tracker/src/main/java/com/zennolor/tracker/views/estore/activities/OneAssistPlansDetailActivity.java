/*
 * Shows one plan's product name, taking the "position" extra as an index into the plan list cached
 * in StoreClient. onCreate binds the views and the service in initViews, fills the name in
 * showPlanDetail, then wires the back button. No request is sent from this screen.
 */
package com.zennolor.tracker.views.estore.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.customcontrol.LoadingOverlay;
import com.zennolor.tracker.estore.service.StoreClient;
import com.zennolor.tracker.service2.ResponseListener;
import com.zennolor.tracker.service2.ServiceRequest;
import com.zennolor.tracker.views.activities.SecureActivity;

/**
 * Shows one plan, chosen by the "position" extra as an index into the service's cached plan list.
 */
public class OneAssistPlansDetailActivity extends SecureActivity implements View.OnClickListener,
        ResponseListener {

    private Context activityContext;
    private StoreClient estoreService;
    private TextView productNameText, dateStartText, dateEndText, customerIdText, membershipNumberText;
    private ImageView backButton;

    /**
     * Sets activityContext and estoreService, which showPlanDetail uses, and binds the text views
     * it writes into.
     */
    private void initViews() {
        activityContext = this;
        estoreService = StoreClient.getInstance();
        LoadingOverlay.Builder builder = new LoadingOverlay.Builder(this);
        builder.setMessage(getResources().getString(R.string.loading));
        builder.setTextColor(R.color.toolbar_background);
        builder.setProgressColor(R.color.toolbar_background);
        builder.build();
        backButton = findViewById(R.id.mImgBack);
        customerIdText = findViewById(R.id.mTxtCustomerId);
        membershipNumberText = findViewById(R.id.mTxtMembershipNumber);
        dateStartText = findViewById(R.id.mTxtDateStart);
        dateEndText = findViewById(R.id.mTxtDateEnd);
        productNameText = findViewById(R.id.mProductName);
    }

    private void showPlanDetail() {
        Intent intent = getIntent();
        // With a null intent the product name keeps its layout text.
        if (intent != null) {
            // -1 marks a missing extra. With no usable position or plan, the product name falls
            // back to the not-available string.
            int position = intent.getIntExtra("position", -1);
            // getOneAssistPlan is called again on the next line, and the name comes from the first
            // entry of the plan's product info list, so that list must not be empty. For example,
            // position 2 shows the first product name of the third cached plan.
            if (position != -1 && estoreService.getOneAssistPlan(position) != null) {
                productNameText.setText(estoreService.getOneAssistPlan(position).getProductInfo().get(0).getProductName());
                // Returning here skips the not-available fallback below.
                return;
            }
            productNameText.setText(activityContext.getResources().getString(R.string.not_available));
        }
    }


    private void setListeners() {
        // The back image is the only view given this listener, so onClick only needs to check its
        // id.
        backButton.setOnClickListener(this);
    }

    @Override
    public void onComplete(ServiceRequest request) {
        switch (request.getEndpoint()) {
            case ONEASSIST_PLANS:
                request.isRequiresAuth();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mImgBack) {
            finish();
        }
    }

    /**
     * showPlanDetail reads estoreService, so initViews has to run first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because findViewById looks up the views in it.
        setContentView(R.layout.activity_one_assist_plans_detail);
        initViews();
        showPlanDetail();
        setListeners();
    }
}
