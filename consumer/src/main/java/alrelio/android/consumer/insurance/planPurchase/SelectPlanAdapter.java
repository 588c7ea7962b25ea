/*
 * Shows a list of purchasable plans as rows with name, HTML description, image, formatted price
 * and validity. The constructor reads the currency code from the first plan only and resolves the
 * matching locale once, so every row's price uses that currency and locale. A tap on a row's
 * container goes to the OnPlanClickListener with the PlanDetail and its position. The list is kept
 * by reference, and getItemCount reads its size each time it is called.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.injection.DrawableIds;
import app.injection.LayoutIds;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Locale;

import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.TextHelper;

public class SelectPlanAdapter extends RecyclerView.Adapter<SelectPlanAdapter.SelectPlanVH> {

    /**
     * Receives the tapped view, the row's PlanDetail passed as Object, and the row position.
     */
    public static interface OnPlanClickListener {
        void onPlanClick(View view, Object item, int pos);
    }

    /**
     * The caller's list itself, not a copy; bindPlan and getItemCount both read it directly.
     */
    private final ArrayList<PlanDetail> planDetails;
    private final Context context;
    private final OnPlanClickListener listener;
    private final com.squareup.picasso.Picasso imageLoader;
    private boolean hidePlanDetails=false;
    private final Locale locale;
    private final String currencyCode;

    SelectPlanAdapter(ArrayList<PlanDetail> planDetails, Context context, OnPlanClickListener listener,
                      com.squareup.picasso.Picasso imageLoader) {
        this.context = context;

        this.planDetails = planDetails;
        this.listener = listener;
        this.imageLoader = imageLoader;
        // Must run before findLocaleForCurrency, which uses currencyCode; an empty or null list
        // gives "" here.
        this.currencyCode = firstPlanCurrencyCode(planDetails);
        this.locale = AppUtils.findLocaleForCurrency(context, currencyCode);
    }
    private String firstPlanCurrencyCode(ArrayList<PlanDetail> planDetails) {
        // Returns "" for a null or empty list instead of calling get(0), which would throw.
        if (planDetails == null || planDetails.isEmpty())
            return "";
        else
            return AppUtils.resolveCurrencyCode(planDetails.get(0).getCurrencyID(), planDetails.get(0).getCurrencyCode());
    }


    @Override
    public SelectPlanVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPlanViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(SelectPlanVH holder, int position) {
        bindPlan(holder, position);
    }

    class SelectPlanVH extends RecyclerView.ViewHolder {

        TextView tvPlanName;
        TextView tvPlanDuration;
        RelativeLayout rlPlanContainer;
        ImageView ivPlan;
        TextView tvPlanPrice;
        TextView tvPlanDescription;

        SelectPlanVH(View itemView) {
            super(itemView);
            // ButterKnife.bind runs SelectPlanAdapter$SelectPlanVH_ViewBinding, which fills the
            // six fields from itemView.
            ButterKnife.bind(this, itemView);
        }
    }

    public SelectPlanVH createPlanViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving attachment to RecyclerView.
        return new SelectPlanVH(LayoutInflater.from(context).inflate
                (LayoutIds.serv_item_plan_detail, parent, false));
    }

    public void bindPlan(SelectPlanVH holder, int position) {
        final PlanDetail planDetail = planDetails.get(position);

        holder.tvPlanName.setText(planDetail.getPlanHeader());
        // The description is converted by TextHelper.toHtmlText before display, not shown as raw
        // text.
        holder.tvPlanDescription.setText(TextHelper.toHtmlText(planDetail.getPlanDescription()));
        if (hidePlanDetails) {
            holder.ivPlan.setVisibility(View.GONE);
            holder.tvPlanDuration.setVisibility(View.GONE);
            holder.tvPlanPrice.setVisibility(View.GONE);
        } else {
            com.squareup.picasso.RequestCreator requestCreator = imageLoader.load(planDetail.getPlanImage());
            // The loading-animation drawable is shown only if the image fails to load.
            requestCreator.error(DrawableIds.serv_loading_animation);
            requestCreator.into(holder.ivPlan);

            // Combines the adapter-wide currencyCode and locale with this plan's own country ID
            // and price.
            holder.tvPlanPrice.setText(AppUtils.formatCurrency(context,
                    planDetail.getCountryID(),
                   currencyCode,
                    locale,
                    planDetail.getPlanPrice()));
            holder.tvPlanDuration.setText(planDetail.getPlanValidity());
        }
        // Holders are recycled, so each bind replaces the listener; the lambda captures this
        // bind's planDetail and position.
        holder.rlPlanContainer.setOnClickListener(view -> onPlanClicked(planDetail, position, view));
    }

    private void onPlanClicked(PlanDetail planDetail, int position, View view) {
        // listener is called with no null check, so the adapter must be given a non-null one.
        listener.onPlanClick(view, planDetail, position);
    }

    @Override
    public int getItemCount() {
        return planDetails.size();
    }
}
