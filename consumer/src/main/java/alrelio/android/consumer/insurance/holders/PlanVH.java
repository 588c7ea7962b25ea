/*
 * Shows one insurance plan in a list row (image, HTML-formatted name and rupee price) and reports
 * taps on the row's checkbox to the shared click listener together with that plan. Each bind
 * resets the row's visibility and checkbox and attaches a new click handler for the current plan.
 */
package alrelio.android.consumer.insurance.holders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.Locale;

import app.injection.DrawableIds;
import app.injection.LayoutIds;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.adapter.OnItemClickListener;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.util.TextHelper;

public class PlanVH extends BaseViewHolder<PlanDetail> {

    public static final int LAYOUT_ID = LayoutIds.serv_item_plan_details;

    private final OnItemClickListener listener;
    private final Picasso imageLoader;

    TextView tvPlanName;

    TextView tvPlanPrice;

    ImageView ivPlan;

    CheckBox cbPlanSelect;

    RelativeLayout rlPlanHolder;

    /**
     * The listener goes to the base holder and is also kept here so checkbox clicks can reach it.
     */
    public PlanVH(View view, OnItemClickListener listener, Picasso imageLoader) {
        super(view, listener);
        this.listener = listener;
        this.imageLoader = imageLoader;
    }

    @Override public void onBind(PlanDetail planDetail) {
        // Recycled rows may have been hidden, so each bind makes the row visible again.
        rlPlanHolder.setVisibility(View.VISIBLE);

        RequestCreator requestCreator = imageLoader.load(planDetail.getPlanImage());
        // If the image fails to load, the loading-animation drawable is shown in its place.
        requestCreator.error(DrawableIds.serv_loading_animation);
        requestCreator.into(ivPlan);
        tvPlanName.setText(TextHelper.toHtmlText(planDetail.getAlternatePlanDisplayName()));
        // The English locale keeps the digits ASCII, so a price of 499 shows as "Rs. 499"; %d
        // needs an integral price value.
        tvPlanPrice.setText(
            String.format(Locale.ENGLISH, "Rs. %d", planDetail.getPlanPrice()));

        // The checked state is not taken from the plan, so a recycled row starts unchecked.
        cbPlanSelect.setChecked(false);
        // The lambda captures this bind's plan, replacing the handler from any earlier bind.
        View.OnClickListener onClickListener = view -> onPlanClick(planDetail, view);
        cbPlanSelect.setOnClickListener(onClickListener);
    }

    private void onPlanClick(PlanDetail planDetail, View view) {
        listener.onItemClick(view, planDetail);
    }
}
