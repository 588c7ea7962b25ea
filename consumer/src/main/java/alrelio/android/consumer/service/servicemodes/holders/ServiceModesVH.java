/*
 * Renders one ServiceMode row: title, description, remark, a "near you" location count and a
 * proceed icon. An unavailable mode is shown in faded colours with its unavailability remark, and
 * taps on it are ignored. The service-centre and drop-off counts are fixed at construction, and
 * the mode's service type ID picks which one is shown. bind sets every visual property in both
 * branches of each condition, so a recycled holder keeps nothing from the row it showed before.
 * Every view field must be set before the first bind, because bind uses them without null checks.
 */
package alrelio.android.consumer.service.servicemodes.holders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Locale;

import alrelio.android.consumer.R;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.adapter.OnItemPositionClickListener;
import alrelio.android.consumer.service.models.serviceMode.ServiceMode;

public class ServiceModesVH extends BaseViewHolder<ServiceMode> {
    public static final int LAYOUT_ID = R.layout.serv_item_service_mode;
    TextView tvServiceModeTitle;
    TextView tvServiceModeDescription;
    TextView tvServiceModeRemark;
    TextView tvMoreServiceLocations;
    LinearLayout llServiceMode;
    ImageView ivProceedMode;
    private final int serviceCenterCount;
    private final int dropOffCount;
    private final Context context;
    private final OnItemPositionClickListener listener;

    public ServiceModesVH(View itemView, int serviceCenterCount, int dropOffCount, OnItemPositionClickListener listener) {
        // The listener goes to the base class and is also kept here, because onModeClicked checks
        // availability before forwarding.
        super(itemView, listener);
        context = itemView.getContext();
        this.listener = listener;
        this.serviceCenterCount = serviceCenterCount;
        this.dropOffCount = dropOffCount;
    }

    @Override
    public void bind(ServiceMode data, int itemCount, int position) {
        tvServiceModeTitle.setText(data.getType());
        tvServiceModeDescription.setText(data.getDescription());
        // The remark is handled before the availability check on purpose. For an unavailable mode
        // the next block overwrites this text and makes the row visible even when the remark was
        // empty.
        if (!TextUtils.isEmpty(data.getRemark())) {
            tvServiceModeRemark.setVisibility(View.VISIBLE);
            tvServiceModeRemark.setText(data.getRemark());
        } else {
            tvServiceModeRemark.setVisibility(View.GONE);
        }

        if (!data.isAvailable()) {
            tvServiceModeTitle.setTextColor(ContextCompat.getColor(context, R.color.serv_faded_text));
            tvServiceModeDescription.setTextColor(ContextCompat.getColor(context, R.color.serv_faded_text));
            tvMoreServiceLocations.setTextColor(ContextCompat.getColor(context, R.color.serv_faded_text));
            tvServiceModeRemark.setTextColor(ContextCompat.getColor(context, R.color.serv_faded_text));
            tvServiceModeRemark.setText(data.getUnavailabilityRemark());
            tvServiceModeRemark.setVisibility(View.VISIBLE);
            ivProceedMode.setVisibility(View.GONE);
        } else {
            // Restoring the normal colours here matters because holders are reused. Without it, a
            // row that once showed an unavailable mode would stay faded.
            tvServiceModeTitle.setTextColor(ContextCompat.getColor(context, R.color.serv_general_text));
            tvServiceModeDescription.setTextColor(ContextCompat.getColor(context, R.color.serv_general_text));
            tvServiceModeRemark.setTextColor(ContextCompat.getColor(context, R.color.serv_general_text));
            tvMoreServiceLocations.setTextColor(ContextCompat.getColor(context, R.color.serv_general_text));
            ivProceedMode.setVisibility(View.VISIBLE);
        }

        // The listener is attached for every mode. onModeClicked filters out unavailable ones, so
        // tapping a faded row does nothing.
        llServiceMode.setOnClickListener(v -> onModeClicked(data, position, v));

        // type 2 lists nearby service centres
        if (data.getServiceTypeID() == 2) {
            // A count of 0 hides the line. A count of 1 uses the singular string, and a larger
            // count uses the plural one. Formatting with Locale.ENGLISH keeps the digits in
            // English form whatever the device locale is.
            if (serviceCenterCount == 0) {
                tvMoreServiceLocations.setVisibility(View.GONE);
            } else {
                tvMoreServiceLocations.setVisibility(View.VISIBLE);
                if (serviceCenterCount == 1)
                    tvMoreServiceLocations.setText(String.format(Locale.ENGLISH, context.getString(R.string.serv_service_center_near_you), serviceCenterCount));
                else if (serviceCenterCount > 1)
                    tvMoreServiceLocations.setText(String.format(Locale.ENGLISH, context.getString(R.string.serv_service_centers_near_you), serviceCenterCount));
            }
        // types 23 and 17 list nearby drop-off centres
        } else if (data.getServiceTypeID() == 23
                || data.getServiceTypeID() == 17) {
            // Same rule as for service centres, using the drop-off count. For example,
            // dropOffCount 3 formats the plural drop-off string with 3.
            if (dropOffCount == 0) {
                tvMoreServiceLocations.setVisibility(View.GONE);
            } else {
                tvMoreServiceLocations.setVisibility(View.VISIBLE);
                if (dropOffCount == 1)
                    tvMoreServiceLocations.setText(String.format(Locale.ENGLISH, context.getString(R.string.serv_drop_off_center_near_you), dropOffCount));
                else if (dropOffCount > 1)
                    tvMoreServiceLocations.setText(String.format(Locale.ENGLISH, context.getString(R.string.serv_drop_off_centers_near_you), dropOffCount));
            }
        } else {
            // Any other service type shows no location count.
            tvMoreServiceLocations.setVisibility(View.GONE);
        }
    }

    private void onModeClicked(ServiceMode data, int position, View v) {
        // Both conditions are required, so a null listener or an unavailable mode swallows the
        // tap.
        if (listener != null && data.isAvailable()) {
            listener.onItemClick(v, data, position);
        }
    }

    /**
     * Left empty; rows are drawn through the three-argument bind.
     */
    @Override
    public void onBind(ServiceMode data) {

    }
}
