/*
 * Draws one service center row and routes its taps. bind fills in the name, firm, address,
 * working-time range, a rounded and scaled distance and seven day labels. It then shows either the
 * direction and call actions or, in selectable mode, a proceed icon with row-wide tap handling.
 * Click listeners are attached again on each bind, so they always report the center now shown.
 * onDirectionClick, onCallClick and onItemClick pass taps to the listeners given at construction.
 */
package alrelio.android.consumer.service.serviceCenters.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import alrelio.android.consumer.R;
import app.injection.DrawableIds;
import app.injection.LayoutIds;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.adapter.OnItemPositionClickListener;
import alrelio.android.consumer.service.models.schedule.ScheduleDate;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.DateUtils;
import alrelio.android.consumer.util.AppUtils;

public class ServiceCenterVH extends BaseViewHolder<ServiceCenter> {

    public static final int LAYOUT_RES = LayoutIds.serv_item_service_center;
    ImageView ivProceedCenter;
    private ServiceCenterAdapter.ServiceCenterListener listener;
    private OnItemPositionClickListener itemListener;
    TextView tvAddressDetails;
    TextView tvServiceCenterDetails;
    TextView tvServiceLocationDistance;
    TextView tvServiceCenterName;
    RelativeLayout rlServiceCenter;
    LinearLayout llWorkingDays;
    TextView tvWorkingTime;
    View vDivider;

    TextView tvMonday;
    TextView tvTuesday;
    TextView tvWednesday;
    TextView tvThursday;
    TextView tvFriday;
    TextView tvSaturday;
    TextView tvSunday;
    LinearLayout llActions;
    TextView tvGetDirection;
    TextView tvCall;
    /**
     * When true, the row is tapped as a whole and the action row is hidden. When false, the
     * direction and call actions show and row taps are dropped.
     */
    private boolean selectable;
    private Context context;
    /**
     * Read once per holder in the constructor, so a later config change reaches only holders
     * created after it.
     */
    private float distanceFactor;
    private String distanceUnit;

    /**
     * The item listener is also kept locally so onItemClick can gate it on selectable.
     */
    protected ServiceCenterVH(View itemView, OnItemPositionClickListener itemClickListener, boolean selectable, ServiceCenterAdapter.ServiceCenterListener listener) {
        super(itemView, itemClickListener);
        this.context = itemView.getContext();
        this.selectable = selectable;
        this.itemListener = itemClickListener;
        this.listener = listener;
        distanceFactor = AppConfigHelper.getDistanceMultiplier();
        distanceUnit = AppConfigHelper.getDistanceUnit();
    }


    /**
     * Called only from the direction tap listener set in bind; with a null listener the tap does
     * nothing.
     */
    private void onDirectionClick(ServiceCenter sc, View v) {
        if (listener != null)
            listener.onDirectionRequested(sc);
    }

    private void onCallClick(ServiceCenter sc, View v) {
        if (listener != null)
            listener.onCallRequested(sc);
    }

    /**
     * Passes the tap on only in selectable mode, so while actions are shown a tap on the row body
     * is ignored.
     */
    private void onItemClick(ServiceCenter sc, int position, View v) {
        if (itemListener != null && selectable) {
            itemListener.onItemClick(v, sc, position);
        }
    }




    @Override
    public void bind(ServiceCenter item, int totalItems, int position) {
        super.bind(item, totalItems, position);
        // The proceed arrow appears only in selectable mode, which matches the row-wide tap
        // handling.
        ivProceedCenter.setVisibility(selectable ? View.VISIBLE : View.GONE);
        tvServiceCenterName.setText(item.getServiceLocationName());
        tvAddressDetails.setText(item.getAddress());
        tvServiceCenterDetails.setText(item.getNameOfFirm());
        // The firm line is hidden when the name is null or empty, so no blank line is left.
        tvServiceCenterDetails.setVisibility(TextUtils.isEmpty(item.getNameOfFirm()) ? View.GONE : View.VISIBLE);
        // The range is built only when both ends are non-empty. Otherwise it stays empty and the
        // time row is hidden below.
        String startTime = "";
        if (!TextUtils.isEmpty(item.getWorkingFrom()) ) {
            if(!TextUtils.isEmpty(item.getWorkingTo()))
            startTime = DateUtils.formatTime(item.getWorkingFrom(),context)
                    + " to "
                    + DateUtils.formatTime(item.getWorkingTo(),context);

        }
        tvWorkingTime.setText(startTime);

        tvWorkingTime.setVisibility(TextUtils.isEmpty(startTime) ? View.GONE : View.VISIBLE);

        // Rounds to two decimals before scaling by distanceFactor. For example, 3.14159 becomes
        // 314.159, rounds to 314 and gives 3.14; with a factor of 2 the text gets 6.28. The
        // pattern in serv_some_km decides how many digits show.
        double dist = Math.round(item.getDistance() * 100.00) / 100.00;

        tvServiceLocationDistance.setText(String.format(context.getString(R.string.serv_some_km), dist * distanceFactor, distanceUnit));
        // Made visible again because a recycled row may have been hidden for a center with no day
        // data.
        llWorkingDays.setVisibility(View.VISIBLE);
        // Each day first gets its unmarked look from the layout (no background, the plain text
        // colour the time row keeps), so a recycled row keeps no day of its previous center.
        for (TextView tvDay : new TextView[]{tvMonday, tvTuesday, tvWednesday, tvThursday, tvFriday, tvSaturday, tvSunday}) {
            tvDay.setBackground(null);
            tvDay.setTextColor(tvWorkingTime.getTextColors());
        }
        // The comma list takes priority over working hours. Tokens match three-letter day names
        // ignoring case but are not trimmed, so "Mon, Tue" marks only Monday, and unknown tokens
        // are skipped.
        if (!TextUtils.isEmpty(item.getWorkingDays())) {
            String[] days = item.getWorkingDays().split(",");

            for (String day : days) {
                if (day.equalsIgnoreCase("Mon")) {
                    tvMonday.setBackground(ContextCompat.getDrawable(context, DrawableIds.serv_gray_circle_stroke));
                    tvMonday.setTextColor(ContextCompat.getColor(context, R.color.serv_faded_text));
                } else if (day.equalsIgnoreCase("Tue")) {
                    tvTuesday.setBackground(ContextCompat.getDrawable(context, DrawableIds.serv_gray_circle_stroke));
                    tvTuesday.setTextColor(ContextCompat.getColor(context, R.color.serv_faded_text));
                } else if (day.equalsIgnoreCase("Wed")) {
                    tvWednesday.setBackground(ContextCompat.getDrawable(context, DrawableIds.serv_gray_circle_stroke));
                    tvWednesday.setTextColor(ContextCompat.getColor(context, R.color.serv_faded_text));
                } else if (day.equalsIgnoreCase("Thu")) {
                    tvThursday.setBackground(ContextCompat.getDrawable(context, DrawableIds.serv_gray_circle_stroke));
                    tvThursday.setTextColor(ContextCompat.getColor(context, R.color.serv_faded_text));
                } else if (day.equalsIgnoreCase("Fri")) {
                    tvFriday.setBackground(ContextCompat.getDrawable(context, DrawableIds.serv_gray_circle_stroke));
                    tvFriday.setTextColor(ContextCompat.getColor(context, R.color.serv_faded_text));
                } else if (day.equalsIgnoreCase("Sat")) {
                    tvSaturday.setBackground(ContextCompat.getDrawable(context, DrawableIds.serv_gray_circle_stroke));
                    tvSaturday.setTextColor(ContextCompat.getColor(context, R.color.serv_faded_text));
                } else if (day.equalsIgnoreCase("Sun")) {
                    tvSunday.setBackground(ContextCompat.getDrawable(context, DrawableIds.serv_gray_circle_stroke));
                    tvSunday.setTextColor(ContextCompat.getColor(context, R.color.serv_faded_text));
                }
            }
        } else if (item.getWorkingHours() != null && !item.getWorkingHours().isEmpty()) {
            // Used only when the comma list is empty. A day is marked when any of its slots is
            // active; a null or empty list falls through to hiding the day row.
            for (ScheduleDate scheduleDate : item.getWorkingHours()) {
                if (scheduleDate.isAtleastOnSlotActive()) {
                    String day = scheduleDate.getDayString();
                    if (day.equalsIgnoreCase("Mon")) {
                        tvMonday.setBackground(ContextCompat.getDrawable(context, DrawableIds.serv_gray_circle_stroke));
                        tvMonday.setTextColor(ContextCompat.getColor(context, R.color.serv_faded_text));
                    } else if (day.equalsIgnoreCase("Tue")) {
                        tvTuesday.setBackground(ContextCompat.getDrawable(context, DrawableIds.serv_gray_circle_stroke));
                        tvTuesday.setTextColor(ContextCompat.getColor(context, R.color.serv_faded_text));
                    } else if (day.equalsIgnoreCase("Wed")) {
                        tvWednesday.setBackground(ContextCompat.getDrawable(context, DrawableIds.serv_gray_circle_stroke));
                        tvWednesday.setTextColor(ContextCompat.getColor(context, R.color.serv_faded_text));
                    } else if (day.equalsIgnoreCase("Thu")) {
                        tvThursday.setBackground(ContextCompat.getDrawable(context, DrawableIds.serv_gray_circle_stroke));
                        tvThursday.setTextColor(ContextCompat.getColor(context, R.color.serv_faded_text));
                    } else if (day.equalsIgnoreCase("Fri")) {
                        tvFriday.setBackground(ContextCompat.getDrawable(context, DrawableIds.serv_gray_circle_stroke));
                        tvFriday.setTextColor(ContextCompat.getColor(context, R.color.serv_faded_text));
                    } else if (day.equalsIgnoreCase("Sat")) {
                        tvSaturday.setBackground(ContextCompat.getDrawable(context, DrawableIds.serv_gray_circle_stroke));
                        tvSaturday.setTextColor(ContextCompat.getColor(context, R.color.serv_faded_text));
                    } else if (day.equalsIgnoreCase("Sun")) {
                        tvSunday.setBackground(ContextCompat.getDrawable(context, DrawableIds.serv_gray_circle_stroke));
                        tvSunday.setTextColor(ContextCompat.getColor(context, R.color.serv_faded_text));
                    }
                }
            }
        } else {
            // Neither source has data, so the whole day row is taken out of the layout.
            llWorkingDays.setVisibility(View.GONE);

        }
        // The two modes exclude each other, so each bind shows exactly one of the action row and
        // the proceed icon.
        if (!this.selectable) {
            llActions.setVisibility(View.VISIBLE);
            if (AppUtils.isGoogleMapsInstalled(context)) {
                tvGetDirection.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the view's space in the layout, unlike GONE.
                tvGetDirection.setVisibility(View.INVISIBLE);
                // move the hidden direction action to the end of the row
                llActions.removeView(tvGetDirection);
                // The view must be removed first because a view that already has a parent cannot
                // be added again; addView without an index appends it last.
                llActions.addView(tvGetDirection);
            }
            if (!TextUtils.isEmpty(item.getContactNo())) {
                tvCall.setVisibility(View.VISIBLE);
            } else {
                // With no contact number, the call action keeps its space but is hidden.
                tvCall.setVisibility(View.INVISIBLE);
            }
        } else {
            llActions.setVisibility(View.GONE);
        }


        // Set on every bind so a recycled holder reports the item and position now shown, not
        // those of its earlier center.
        tvGetDirection.setOnClickListener(v -> {
            onDirectionClick(item, v);
        });

        tvCall.setOnClickListener(v -> {
            onCallClick(item, v);
        });
        rlServiceCenter.setOnClickListener(v -> {
            onItemClick(item, position, v);
        });
        // Hides the divider on the last row only: with 5 items, position 4 equals 5 - 1.
        vDivider.setVisibility(position == totalItems - 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Left empty because all drawing happens in bind.
     */
    @Override
    public void onBind(ServiceCenter item) {

    }

}
