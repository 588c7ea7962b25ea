/*
 * Lists the purchasable plans of a plan group and opens the plan details screen for the chosen
 * one. newInstance stores the group and source label in arguments; onViewCreated reads them before
 * building the list. With exactly one purchasable plan, the fragment opens that plan's details
 * directly and never sets an adapter. With none, it shows an error toast and still sets an adapter
 * with no rows. onResume reports a screen view unless the source is empty or equals "MyDevices",
 * ignoring case.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.injection.LayoutIds;
import app.injection.ResourceIds;
import app.session.presenter.SessionCallback;
import app.ui.base.BaseFragment;

import java.util.ArrayList;

import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;

public class SelectPlanFragment extends BaseFragment implements SelectPlanAdapter.OnPlanClickListener {


    RecyclerView rvSelectPlan;
    /**
     * Not assigned in this class; handed unchanged to the adapter for loading plan images.
     */
    com.squareup.picasso.Picasso imageLoader;


    private String source;

    private PlanGroup planGroup;

    public static SelectPlanFragment newInstance(PlanGroup planGroup,String Source) {
        SelectPlanFragment selectPlanFragment = new SelectPlanFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("planGroup", planGroup);
        bundle.putString("Source", Source);
        selectPlanFragment.setArguments(bundle);
        return selectPlanFragment;
    }

    private void setupPlanList() {
        rvSelectPlan.setLayoutManager(new LinearLayoutManager(baseContext));
        // The list's size chooses the path: 1 opens details directly, 0 shows a toast, and any
        // other size is shown as a list.
        ArrayList<PlanDetail> planDetails = PlanPurchaseHelper.getPurchasablePlans(planGroup);
        // A single plan skips the list and opens its details directly
        if (planDetails.size() == 1) {
            PlanDetail planDetail = planDetails.get(0);
            startActivity(PlanDetailsActivity.newIntent(baseContext, planGroup, planDetail, source,true));
            overrideTransition(R.anim.serv_enter_from_right,R.anim.serv_stay);

            // Returns before setAdapter, so the RecyclerView gets no adapter on this path.
            return;
        }
        // An empty list shows the toast and then falls through, so an adapter with zero rows is
        // still set.
        if (planDetails.size() == 0) {
            showToast(getString(R.string.serv_something_went_wrong), Toast.LENGTH_SHORT,true);
        }

        SelectPlanAdapter selectPlanAdapter = new SelectPlanAdapter(planDetails, baseContext, this,
                imageLoader);
        rvSelectPlan.setAdapter(selectPlanAdapter);

    }


    @Override
    public void onResume() {
        super.onResume();
        // TextUtils.isEmpty also covers null, which source stays at when the arguments were
        // missing, so equalsIgnoreCase is never called on null.
        if (!TextUtils.isEmpty(source) && !source.equalsIgnoreCase("MyDevices")) {
            tracker.pushScreenView("Select Plan",source);
        }
    }

    @Override
    protected void bindComponent(ActivityInjector injector) {
        injector.inject(this);
    }

    @Override
    protected SessionCallback getCallbacks() {
        // No session callbacks are supplied for this fragment.
        return null;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before setupPlanList, which reads planGroup and source.
        readArguments();

        setupPlanList();

    }

    private void readArguments() {
        if(getArguments()!=null){
            planGroup = getArguments().getParcelable("planGroup");
            // Missing "Source" becomes ""; a missing "planGroup" leaves planGroup null.
            source = getArguments().getString("Source","");
        }else {
            // With no arguments, planGroup and source stay null and setupPlanList still runs
            // afterwards.
            showToast(getString(R.string.serv_something_went_wrong), Toast.LENGTH_SHORT,true);
        }

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        return inflater.inflate(LayoutIds.serv_fragment_select_plan, container, false);
    }



    @Override
    public void onPlanClick(View view, Object item, int pos) {
        // The adapter sets its listener on rlPlanContainer, so only taps on that view pass this id
        // check.
        if (view.getId() == ResourceIds.rlPlanContainer) {
            PlanDetail planDetail = (PlanDetail) item;

            // Same launch as the single-plan path in setupPlanList: same extras, the true flag and
            // the same transition.
            startActivity(PlanDetailsActivity.newIntent(baseContext, planGroup, planDetail, source,true));
            overrideTransition(R.anim.serv_enter_from_right,R.anim.serv_stay);


        }

    }

}
