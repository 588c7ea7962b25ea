/*
 * Shows a list of PlanDetail entries as claim plan rows in a RecyclerView and reports taps on
 * selectable rows to the OnItemClickListener given at construction. onCreateViewHolder inflates a
 * row and wraps it in SelectPlanVH, whose fields ButterKnife fills. onBindViewHolder then hands
 * the holder to bindPlan, which uses the plan's status, repair counts and type to decide whether
 * the row is clickable and how its name, status and descriptions appear. The constructor keeps the
 * plan list by reference, so getItemCount and bindPlan read whatever it holds at call time.
 */
package alrelio.android.consumer.service.claimFulfilment.planSelection;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.ArrayList;

import alrelio.android.consumer.R;
import app.injection.LayoutIds;

import alrelio.android.consumer.base.adapter.OnItemClickListener;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.util.DateUtils;

public class ClaimPlanSelecionAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final ArrayList<PlanDetail> planDetails;
    private final OnItemClickListener listener;

    public ClaimPlanSelecionAdapter(ArrayList<PlanDetail> planDetails, Context context, OnItemClickListener l) {
        this.context = context;
        this.planDetails = planDetails;
        this.listener = l;
    }

    class SelectPlanVH extends RecyclerView.ViewHolder {
        TextView tvPlanName;
        TextView tvPlanDescription;
        TextView tvPlanStatus;
        TextView tvDescription;
        RelativeLayout rlPlanContainer;

        public SelectPlanVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holders are recycled, so each branch below writes the state it owns: the click listener,
     * background, status text and description visibility are all set whichever way the checks go,
     * and nothing carries over from an earlier plan. Example: status 2, type Protect, 3 repairs
     * allowed and 2 used gives a white, clickable row with a green valid-till date. With 2 used of
     * 2, the row turns to the disabled colour and takes no clicks, yet still shows the green date.
     */
    public void bindPlan(SelectPlanVH holder, int position) {
        PlanDetail planDetail = planDetails.get(position);

        // Active plans, and protect plans with repairs left, can be selected
        if (planDetail.getStatus() == 1 || planDetail.getStatus() == -2 || planDetail.getStatus() == 0
                || (planDetail.getStatus() == 2 && planDetail.getNoOfRepairsAllowed() > planDetail.getNoOfRepairsUsed() && planDetail.getPlanType().equals("Protect"))) {
            // Only selectable rows get a click listener. In the else branch, the background
            // colour is set and any earlier click listener is removed.
            holder.rlPlanContainer.setOnClickListener(v -> onPlanClicked(planDetail, v));
            holder.rlPlanContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.serv_white));
        } else {
            holder.rlPlanContainer.setOnClickListener(null);
            holder.rlPlanContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.serv_disable_color));
        }

        // A non-zero plan id puts the header into the serv_repair_under format string; a plan id
        // of 0 shows the header as it is.
        if (planDetail.getPlanID() != 0) {
            holder.tvPlanName.setText(String.format(context.getString(R.string.serv_repair_under), planDetail.getPlanHeader()));
        } else {
            holder.tvPlanName.setText(planDetail.getPlanHeader());
        }

        // Status 1 or 2 shows the validity date as "dd MMM yyyy" in green. Status 0 or -2 shows
        // "not active" in red, and -7 shows "not eligible" in red. Any other status clears the
        // status text.
        if (planDetail.getStatus() == 1 || planDetail.getStatus() == 2) {
            holder.tvPlanStatus.setText(context.getString(R.string.serv_valid_till, DateUtils.formatDate(planDetail.getValidityDate(), "dd MMM yyyy", context)));
            holder.tvPlanStatus.setTextColor(ContextCompat.getColor(context, R.color.serv_alrelioGreen));
        } else if (planDetail.getStatus() == 0 || planDetail.getStatus() == -2) {
            holder.tvPlanStatus.setTextColor(ContextCompat.getColor(context, R.color.serv_red));
            holder.tvPlanStatus.setText(context.getString(R.string.serv_plan_not_active));
        } else if (planDetail.getStatus() == -7) {
            holder.tvPlanStatus.setTextColor(ContextCompat.getColor(context, R.color.serv_red));
            holder.tvPlanStatus.setText(context.getString(R.string.serv_plan_not_eligible_for_claim));
        } else {
            holder.tvPlanStatus.setText("");
        }

        // TextUtils.isEmpty is true for null as well as for empty text, so either case hides the
        // view. VISIBLE is set again in the other branch because a recycled row may have been
        // hidden.
        if (!TextUtils.isEmpty(planDetail.getPlanDescription())) {
            holder.tvPlanDescription.setText(planDetail.getPlanDescription());
            holder.tvPlanDescription.setVisibility(View.VISIBLE);
        } else {
            holder.tvPlanDescription.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(planDetail.getPlanDisplayInformation())) {
            holder.tvDescription.setText(planDetail.getPlanDisplayInformation());
            holder.tvDescription.setVisibility(View.VISIBLE);
        } else {
            holder.tvDescription.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createPlanViewHolder is the only source of holders for this
        // adapter.
        bindPlan((SelectPlanVH) holder, position);
    }

    public SelectPlanVH createPlanViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(context).inflate(LayoutIds.serv_item_claim_plan, parent, false);
        return new SelectPlanVH(itemLayoutView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPlanViewHolder(parent, viewType);
    }

    /**
     * Passes the tapped container view and the row's PlanDetail to the listener; only selectable
     * rows reach this method.
     */
    private void onPlanClicked(PlanDetail planDetail, View view) {
        listener.onItemClick(view, planDetail);
    }

    @Override
    public int getItemCount() {
        return planDetails.size();
    }
}
