/*
 * Shows the activation steps of a plan as a list with a header and an optional footer. All three
 * come from the first PlanDetail in the launching Intent. onCreate reads the extras and then fills
 * the views. The Next button, wired in the view binding class, calls goToDevicePurchaseDate. That
 * method either opens the bank account step when a stored default product already has a purchase
 * date, or opens the purchase date screen, passing planDetails and screenTag along. The screen
 * also closes itself when a bus event is posted.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

import app.injection.ActivityInjector;
import app.injection.DrawableIds;
import app.injection.LayoutIds;
import alrelio.android.consumer.R;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.insurance.models.ActivationInfo;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.planPurchase.PlanPurchaseHelper;
import alrelio.android.consumer.util.RxEventBus;

public class ActivationIntroActivity extends BaseActivity {

    RecyclerView rvActivationSteps;
    TextView tvHeader;

    TextView tvFooter;

    private ArrayList<PlanDetail> planDetails;

    /**
     * This stays 0 when the extra is absent, and it is only passed on to the purchase date screen.
     */
    private int screenTag = 0;

    /**
     * The extra keys "PlanDetails" and "screenTag" must match the ones readExtras reads
     * back.
     */
    public static Intent createIntent(Context context, ArrayList<PlanDetail> planDetails, int screenTag) {
        Intent intent = new Intent(context, ActivationIntroActivity.class);
        intent.putExtra("PlanDetails", planDetails);
        intent.putExtra("screenTag", screenTag);
        return intent;
    }

    private void showActivationSteps() {
        // Only the first plan is used. If the list is null or empty, or the plan has no config or
        // activation info, the list, header and footer keep their layout defaults.
        if (planDetails != null && planDetails.size() > 0) {
            PlanDetail planDetail = planDetails.get(0);
            if (planDetail.getPlanConfig() != null && planDetail.getPlanConfig().getActivationInfo() != null) {
                ActivationInfo activationInfo = planDetail.getPlanConfig().getActivationInfo();
                rvActivationSteps.setLayoutManager(new LinearLayoutManager(context));
                ActivationIntroAdapter adapter = new ActivationIntroAdapter(activationInfo.getActivationSteps());
                rvActivationSteps.setAdapter(adapter);
                tvHeader.setText(activationInfo.getTitle());
                // The footer is only ever made visible here and never hidden, so when there is no
                // footer its visibility depends on the layout.
                if (activationInfo.getFooter() != null) {
                    tvFooter.setVisibility(View.VISIBLE);
                    tvFooter.setText(activationInfo.getFooter());
                }
            }
        }
    }

    private void readExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // This yields null when the extra is missing, and showActivationSteps checks for that.
            planDetails = intent.getParcelableArrayListExtra("PlanDetails");
            screenTag = intent.getIntExtra("screenTag", 0);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The closing screen slides down while the screen below it stays in place.
        overridePendingTransition(R.anim.serv_stay, R.anim.serv_slide_down_bottom);
    }

    public void goToDevicePurchaseDate() {
        // Hawk returns null when nothing is stored under this key. The cast assumes any stored
        // value is a ConsumerProduct.
        ConsumerProduct defaultProduct = (ConsumerProduct) Hawk.get("defaultDeviceProduct");
        // A stored purchase date lets the flow skip the purchase date screen
        if (defaultProduct != null && !TextUtils.isEmpty(defaultProduct.getDateOfPurchase())) {
            PlanPurchaseHelper.openBankAccount(defaultProduct, this, false);
        } else {
            // The same planDetails and screenTag this screen received are forwarded unchanged.
            startActivity(DevicePurchaseDateActivity.createIntent(this, planDetails, screenTag));
            // The next screen enters from the right while this one stays in place.
            overridePendingTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
        }
    }


    @Override
    protected void injectComponent(ActivityInjector activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected SessionCallback createConfig() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.serv_activity_activation_intro);
        setupToolbar(getString(R.string.serv_activate_plan), R.color.serv_toolbar_text, R.color.serv_toolbar, DrawableIds.serv_ic_back_cross);
        // Extras must be loaded before showActivationSteps, which reads planDetails.
        readExtras();
        showActivationSteps();
        // Close this screen when a "finishActivity" event is posted
        RxEventBus.subscribe("finishActivity", this, this::finishOnEvent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including when the user returns from later screens, so the
        // screen name is pushed each time.
        commonComponent.pushScreenView("811 Account Activation Steps", "");
    }

    /**
     * The signature fits the bus subscriber, and the event payload is ignored.
     */
    private void finishOnEvent(Object o) throws Exception {
        finish();
    }
}
