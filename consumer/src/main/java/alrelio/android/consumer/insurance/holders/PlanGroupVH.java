/*
 * Binds one PlanGroup into a list row that shows the image, header and HTML-formatted description
 * of the group's first PlanDetail, with a selection checkbox. PlanGroupVH_ViewBinding fills the
 * view fields before onBind runs. A tap on the checkbox goes through onPlanClick to the same
 * OnItemClickListener that is also handed to the base holder.
 */
package alrelio.android.consumer.insurance.holders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.injection.DrawableIds;
import app.injection.LayoutIds;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.adapter.OnItemClickListener;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.util.TextHelper;

public class PlanGroupVH extends BaseViewHolder<PlanGroup> {

    public static final int LAYOUT_ID = LayoutIds.serv_item_plan_group_short;

    private final OnItemClickListener listener;
    private final Picasso imageLoader;

    /**
     * Package-private so PlanGroupVH_ViewBinding can assign it, along with the other view fields
     * below.
     */
    TextView tvPlanName;

    TextView tvPlanDescription;

    ImageView ivPlan;

    CheckBox cbPlanSelect;

    LinearLayout llPlanHolder;

    public PlanGroupVH(View view, OnItemClickListener listener, Picasso imageLoader) {
        super(view, listener);
        this.listener = listener;
        this.imageLoader = imageLoader;
    }

    @Override public void onBind(PlanGroup planGroup) {
        // Only the first detail of the group is displayed, so the group must hold at least one.
        PlanDetail planDetail = planGroup.getPlanObject().get(0);

        llPlanHolder.setVisibility(View.VISIBLE);

        RequestCreator requestCreator = imageLoader.load(planDetail.getGroupThumbNailImage());
        // If the thumbnail fails to load, the loading-animation drawable is left in its place.
        requestCreator.error(DrawableIds.serv_loading_animation);
        requestCreator.into(ivPlan);
        tvPlanName.setText(planDetail.getPlanHeader());
        tvPlanDescription.setText(TextHelper.toHtmlText(planDetail.getPlanDescription()));

        View.OnClickListener onClickListener = view -> onPlanClick(planGroup, view);
        // Reset on every bind, so the box starts unchecked whatever state it held before.
        cbPlanSelect.setChecked(false);
        cbPlanSelect.setOnClickListener(onClickListener);
    }

    /**
     * Reports the clicked view and its group to the listener given at construction.
     */
    private void onPlanClick(PlanGroup planGroup, View view) {
        listener.onItemClick(view, planGroup);
    }
}
