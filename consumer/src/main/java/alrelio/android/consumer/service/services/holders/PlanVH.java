/*
 * Binds a purchased plan into a list row: status text, reformatted purchase date, HTML-rendered
 * display name and an icon loaded with Picasso. Clicks on the row container are forwarded to the
 * optional listener together with the bound plan.
 */
package alrelio.android.consumer.service.services.holders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.injection.DrawableIds;
import app.injection.LayoutIds;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.adapter.OnItemClickListener;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.util.DateUtils;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.TextHelper;

public class PlanVH extends BaseViewHolder<PlanDetail> {
    /**
     * The layout resource id also serves as the adapter view type; ServiceItemFactory compares
     * against it to pick this holder.
     */
    public static final int LAYOUT = LayoutIds.serv_item_services_plan_detail;

    RelativeLayout rlServiceHistory;
    ImageView ivServiceHistoryIcon;
    TextView tvServiceHistoryTitle;
    TextView tvServiceHistoryDate;
    TextView tvServiceHistoryStatus;

    private final OnItemClickListener clickListener;
    private final Picasso requestManager;
    private final Context context;

    public PlanVH(View itemView, OnItemClickListener listener, Picasso requestManager) {
        super(itemView, listener);

        this.clickListener = listener;
        this.requestManager = requestManager;
        this.context = itemView.getContext();
    }

    @Override
    public void onBind(final PlanDetail planDetail) {
        String planStatus = AppUtils.getPlanStatusText(planDetail.getStatus());

        // Reformats the purchase timestamp using the two patterns given; an empty result hides the
        // date view below.
        String date = DateUtils.formatDate(planDetail.getDateOfPurchase(),
                "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "dd MMM, yy", context);

        // Visibility is set in both branches because holders are recycled; otherwise a date hidden
        // for one plan would stay hidden for the next.
        if (!date.isEmpty()){
            tvServiceHistoryDate.setText(date);
            tvServiceHistoryDate.setVisibility(View.VISIBLE);
        }
        else {
            tvServiceHistoryDate.setVisibility(View.GONE);
        }

        tvServiceHistoryTitle.setText(TextHelper.toHtmlText(planDetail.getAlternatePlanDisplayName()));
        tvServiceHistoryStatus.setText(planStatus);

        // Null or empty image URLs fall back to the placeholder drawable, so every bind replaces
        // the previous row's icon.
        if (!TextUtils.isEmpty(planDetail.getPlanImage())) {
            RequestCreator request = requestManager.load(planDetail.getPlanImage());
            // fit() delays loading until the ImageView is measured and resizes to its bounds;
            // centerInside keeps the whole image visible without cropping.
            request.fit();
            request.centerInside();
            request.into(ivServiceHistoryIcon);
        }
        else {
            RequestCreator request = requestManager.load(DrawableIds.serv_place_holder_image);
            request.fit();
            request.centerInside();
            request.into(ivServiceHistoryIcon);
        }

        // The lambda captures this bind's plan, and every rebind installs a new listener, so a
        // click reports the row's current plan.
        rlServiceHistory.setOnClickListener(view -> onItemClick(planDetail, view));
    }

    /**
     * Clicks are dropped when no listener was supplied.
     */
    private void onItemClick(PlanDetail plan, View v) {
        if (clickListener != null) {
            clickListener.onItemClick(v, plan);
        }
    }
}
