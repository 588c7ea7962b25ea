/*
 * Hosts the plan-selection fragment in an activity without the base toolbar and styles its
 * close/back icon. createIntent puts the plan group, source label and isPushed flag into extras.
 * onCreate reads them back, adds a SelectPlanFragment only on first creation, and picks the icon
 * and tint from isPushed. The icon's click, wired in SelectPlanActivity_ViewBinding, calls exit,
 * which acts like a back press.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.injection.DrawableIds;
import app.injection.LayoutIds;
import app.injection.ResourceIds;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.util.FragmentNavigator;

public class SelectPlanActivity extends BaseActivity {

    @Override
    protected int getContainerId() {
        return ResourceIds.flContainer;
    }

    @Override
    protected void injectComponent(ActivityInjector injector) {
        injector.inject(this);
    }

    public void exit() {
        onBackPressed();
    }

    /**
     * Set by SelectPlanActivity_ViewBinding; onCreate changes its image and tint after
     * setContentView.
     */
    ImageView ivCross;

    public static Intent createIntent(Context context, PlanGroup planGroup, String Source,
                                      boolean isPushed) {
        Intent intent = new Intent(context, SelectPlanActivity.class);
        // These extra keys must match the ones read in onCreate.
        intent.putExtra("planGroup", planGroup);
        intent.putExtra("isPushed", isPushed);
        intent.putExtra("Source", Source);
        return intent;
    }


    @Override
    protected SessionCallback createConfig() {
        // No session callback is supplied for this screen.
        return null;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.serv_activity_select_plan);
        // The base toolbar is hidden, so ivCross acts as this screen's navigation control.
        baseToolbar.setVisibility(View.GONE);
        Intent intent = getIntent();

        // Defaults to false when the extra is absent, which selects the cross icon.
        boolean isPushed = intent.getBooleanExtra("isPushed", false);
        // Adds the fragment only when savedInstanceState is null. After recreation the fragment
        // manager restores the existing fragment, so a second copy is not stacked on top.
        if (savedInstanceState == null)
        FragmentNavigator.addFragment(getSupportFragmentManager(), getContainerId(), SelectPlanFragment.newInstance(
                intent.getParcelableExtra("planGroup"),
                intent.getStringExtra("Source")), false);


        // A pushed screen shows a back arrow, otherwise a close cross
        if (isPushed) {
            ivCross.setImageResource(DrawableIds.serv_ic_back);
            ivCross.setColorFilter(ContextCompat.getColor(context, R.color.serv_toolbar_back));
        } else {
            ivCross.setImageResource(DrawableIds.serv_ic_back_cross);
            ivCross.setColorFilter(ContextCompat.getColor(context, R.color.serv_toolbar_cross));
        }



    }
}
