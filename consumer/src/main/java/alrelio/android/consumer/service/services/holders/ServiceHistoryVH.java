/*
 * Binds a consumer product and its optional service request into a service-history row. onBind
 * stores the product in a field first, and the helper methods then read it to fill the title,
 * status text, schedule line, icon and status colour. The click handler reads the same field at
 * click time, so it reports the product bound last. When there is no service request, the status
 * is empty, the schedule line is hidden, and the normal colour is used with no forward arrow.
 */
package alrelio.android.consumer.service.services.holders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import alrelio.android.consumer.R;
import app.injection.DrawableIds;
import app.injection.LayoutIds;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.adapter.OnItemClickListener;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.util.DateUtils;

public class ServiceHistoryVH extends BaseViewHolder<ConsumerProduct> {
    /**
     * The layout resource id also serves as the adapter view type that ServiceItemFactory matches
     * on.
     */
    public static final int LAYOUT = LayoutIds.serv_item_services_service_history;

    RelativeLayout rlServiceHistory;
    ImageView ivServiceHistoryIcon;
    TextView tvServiceHistoryTitle;
    TextView tvServiceHistoryDate;
    TextView tvServiceHistoryStatus;
    /**
     * The forward arrow is shown only for requests that are under repair.
     */
    ImageView ivForward;

    private final OnItemClickListener clickListener;
    private final Picasso requestManager;
    private final Context context;

    /**
     * Holds the product from the latest onBind; every helper below dereferences it, so they may
     * only run after it is set.
     */
    private ConsumerProduct product;

    public ServiceHistoryVH(View itemView, OnItemClickListener listener, Picasso requestManager) {
        super(itemView, listener);
        this.clickListener = listener;
        this.context = itemView.getContext();
        this.requestManager = requestManager;
    }

    private void bindDate() {

        // An empty schedule hides the date view, for example when the request or either time is
        // missing. Both branches set visibility because the view is reused.
        if (!TextUtils.isEmpty(getScheduleText())) {
            tvServiceHistoryDate.setText(getScheduleText());
            tvServiceHistoryDate.setVisibility(View.VISIBLE);
        }
        else {
            tvServiceHistoryDate.setVisibility(View.GONE);
        }
    }

    private void bindStatus() {

        // Under repair, the status uses the in-repair colour and the arrow is shown. Every other
        // case, including a missing request, resets the colour and hides the arrow so recycled
        // rows don't carry them over.
        if ((product.getConsumerServiceRequest() != null) && product.getConsumerServiceRequest().IsUnderRepair()) {
            tvServiceHistoryStatus.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.serv_in_repair));
            ivForward.setVisibility(View.VISIBLE);
        } else {
            tvServiceHistoryStatus.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.serv_general_text));
            ivForward.setVisibility(View.GONE);
        }
    }

    private void bindIcon() {

        // There is no fit() here, so the image is loaded at its own size; a null or empty URL
        // loads the loading-animation drawable instead.
        if (!TextUtils.isEmpty(product.getConsumerProductImageUrl())) {
            requestManager.load(product.getConsumerProductImageUrl())
                    .into(ivServiceHistoryIcon);
        }
        else {
            requestManager.load(DrawableIds.serv_loading_animation).into(ivServiceHistoryIcon);
        }
    }

    private String getStatusText() {

        // The order of precedence is alternate display text, then display text, then the raw
        // request status. For example, empty alternate text with display text set yields the
        // display text.
        String status = "";

        if ((product.getConsumerServiceRequest() != null) && (product.getConsumerServiceRequest().getDisplayInfo() != null)) {

            if (!TextUtils.isEmpty(product.getConsumerServiceRequest().getDisplayInfo().getAlternateDisplayText())) {
                status = product.getConsumerServiceRequest().getDisplayInfo().getAlternateDisplayText();
            }
            else if (!TextUtils.isEmpty(product.getConsumerServiceRequest().getDisplayInfo().getDisplayText())) {
                status = product.getConsumerServiceRequest().getDisplayInfo().getDisplayText();
            }
        }

        // Fall back to the raw request status when no display text is available
        if (TextUtils.isEmpty(status) && (product.getConsumerServiceRequest() != null)) {
            status = product.getConsumerServiceRequest().getStatus();
        }

        return status;
    }

    private String getScheduleText() {

        String date = "";

        if (product.getConsumerServiceRequest() != null) {

            String sTime = product.getConsumerServiceRequest().getScheduledFromTime();
            String eTime = product.getConsumerServiceRequest().getScheduledToTime();

            // Both start and end times must be non-null; the result has the form date | start -
            // end, and a missing time leaves it empty.
            if ((sTime != null) && (eTime != null)) {

                date = DateUtils.formatDate(product.getConsumerServiceRequest().getScheduledDateTime(),
                        "dd MMM, yy", context) + " | " +
                        DateUtils.formatTime(sTime, context) + " - " +
                        DateUtils.formatTime(eTime, context);
            }
        }

        return date;
    }

    @Override
    public void onBind(ConsumerProduct product) {

        this.product = product;

        tvServiceHistoryTitle.setText(this.product.getConsumerProductName());

        tvServiceHistoryStatus.setText(getStatusText());

        bindDate();

        bindIcon();

        bindStatus();

        // Installed on every bind; the handler reads the product field when clicked rather than
        // capturing the argument.
        rlServiceHistory.setOnClickListener(v -> onItemClick(v));
    }

    /**
     * Clicks are dropped when no listener was supplied.
     */
    private void onItemClick(View v) {
        if (clickListener != null) {
            clickListener.onItemClick(v, product);
        }
    }
}
