/*
 * Lists plan offers from the store client after making sure the store session is signed in.
 * onCreate builds the loading overlay and views, then loginToEstore fetches the current user, and
 * onUserReady either signs in or asks for the plans directly. onComplete continues the chain: its
 * CART branch fetches plans, and its ONEASSIST_PLANS branch hides the overlay and fills the list.
 * Tapping a plan row opens the detail screen with the row index.
 */
package com.zennolor.tracker.views.estore.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.customcontrol.LoadingOverlay;
import com.zennolor.tracker.data.model.UserModel;
import com.zennolor.tracker.data.services.impl.UserRepositoryImpl;
import com.zennolor.tracker.estore.service.StoreClient;
import com.zennolor.tracker.service2.ResponseListener;
import com.zennolor.tracker.service2.ServiceRequest;
import com.zennolor.tracker.service.membership.MembershipResponse;
import com.zennolor.tracker.adapters2.AssistPlanAdapter;
import com.zennolor.tracker.views.activities.SecureActivity;

import java.util.List;

public class OneAssistPlansListActivity extends SecureActivity implements View.OnClickListener,
        AssistPlanAdapter.ItemClickListener, ResponseListener {

    private static String estoreStatusPrefName = "com.zennolor.seekit.ESTORE_STATUS";
    private UserRepositoryImpl loginService;
    private StoreClient estoreService;
    private Context activityContext;
    private LoadingOverlay loadingDialog;
    private ImageView backButton;
    private AssistPlanAdapter plansAdapter;
    private RecyclerView plansRecyclerView;

    /**
     * When isLoggedIn is true the plans are requested at once; otherwise signIn is given this
     * activity as its listener and the fetch waits for onComplete.
     */
    private void onUserReady(UserModel user) {
        getSharedPreferences(estoreStatusPrefName,
                Context.MODE_PRIVATE);
        boolean loggedIn = StoreClient.isLoggedIn();
        if (!loggedIn) {
            estoreService.signIn(user, this);
        } else {
            fetchPlans();
        }
    }

    /**
     * A new adapter is built on each call over the passed list, with this activity as its click
     * listener.
     */
    private void showPlans(List<MembershipResponse> plansList) {
        plansAdapter = new AssistPlanAdapter(activityContext, plansList);
        plansAdapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activityContext,
                LinearLayoutManager.VERTICAL, false);
        plansRecyclerView.setLayoutManager(layoutManager);
        plansRecyclerView.setAdapter(plansAdapter);
    }

    private void fetchPlans() {
        // Reports to onComplete as ONEASSIST_PLANS; the plans are then read from
        // estoreService.getOneAssistPlans().
        estoreService.fetchOneAssistPlans(this);
    }

    /**
     * The overlay shown here is hidden in the ONEASSIST_PLANS branch of onComplete, or when the
     * current user cannot be fetched.
     */
    private void loginToEstore() {
        showLoading();
        loginService.fetchCurrentUser(new ModelListener<UserModel>() {
            @Override
            public void onSuccess(UserModel model) {
                if (model != null) {
                    onUserReady(model);
                } else {
                    dismissLoading();
                    Toast.makeText(activityContext, "Unable to login for EStore!",
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String error) {
                dismissLoading();
                Toast.makeText(activityContext, "Unable to login for EStore!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void dismissLoading() {
        // Null-guarded so calls made before initViews builds the overlay do nothing.
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    private void initViews() {
        activityContext = this;
        estoreService = StoreClient.getInstance();
        loginService = new UserRepositoryImpl();
        // The overlay uses the loading string with toolbar-colored text and spinner, and is built
        // once per activity.
        LoadingOverlay.Builder builder = new LoadingOverlay.Builder(this);
        builder.setMessage(getResources().getString(R.string.loading));
        builder.setTextColor(R.color.toolbar_background);
        builder.setProgressColor(R.color.toolbar_background);
        loadingDialog = builder.build();
        backButton = findViewById(R.id.mImgBack);
        plansRecyclerView = findViewById(R.id.mRcOneAssistList);
    }


    private void setListeners() {
        backButton.setOnClickListener(this);
    }

    private void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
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
        setContentView(R.layout.activity_one_assist_plans_list);
        initViews();
        setListeners();
        // Runs last, after the views and listeners exist, since its callbacks touch the overlay
        // and the list.
        loginToEstore();
    }

    @Override
    public void onComplete(ServiceRequest request) {
        switch (request.getEndpoint()) {
            case CART:
                fetchPlans();
                break;
            case ONEASSIST_PLANS:
                dismissLoading();
                // Plans appear only when isRequiresAuth() is true and the data list is non-empty;
                // otherwise the overlay is hidden and the list stays as it was, with no message.
                if (request.isRequiresAuth()) {
                    if (estoreService.getOneAssistPlans().getData() != null &&
                            estoreService.getOneAssistPlans().getData().size() > 0) {
                        showPlans(estoreService.getOneAssistPlans().getData());
                    }
                }
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only taps on the row layout open details; the row index goes in the "position" extra.
        if (view.getId() == R.id.mLytOneAssist) {
            startActivity(new Intent(activityContext, OneAssistPlansDetailActivity.class).
                    putExtra("position", position));
        }
    }
}
