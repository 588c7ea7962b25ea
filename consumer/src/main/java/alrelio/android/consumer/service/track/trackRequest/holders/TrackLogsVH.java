/*
 * Draws one tracking log entry as a card. bind sets the description, the formatted creation date
 * and the remarks, then styles the card and picks the action buttons from the log's state and its
 * DisplayInfo flags. At the start of every bind, all twelve buttons and the rating bar are hidden.
 * Only the controls the current state allows are shown again, so a reused holder never keeps
 * controls from an earlier item. All buttons share one click handler, so the receiver must tell
 * them apart by the clicked view.
 */
package alrelio.android.consumer.service.track.trackRequest.holders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import alrelio.android.consumer.R;
import app.injection.DrawableIds;
import app.injection.LayoutIds;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.adapter.OnItemClickListener;
import alrelio.android.consumer.service.models.track.DisplayInfo;
import alrelio.android.consumer.service.models.track.TrackLogs;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.DateUtils;
import alrelio.android.consumer.util.TextHelper;

public class TrackLogsVH extends BaseViewHolder<TrackLogs> {
  public static final int LAYOUT = LayoutIds.serv_item_track_box;
    private final Context context;
  TextView tvLogDescription;
  TextView tvDate;
  TextView tvExtraText;
  RelativeLayout rlTrackLogs;
  ImageView ivCheckedState;
  Button btnUploadForm;
  Button btnBookRepair;
  Button btnInvoice;
  Button btnRateSheet;
  Button btnShowEstimation;
  Button btnShowInstructions;
  Button btnShowBEROptions;
  Button btnShowAccessoriesOptions;
  Button btnPaymentBreakdown;
  Button btnReachLocation;
  Button btnSchedulePickup;
  Button btnUpdateCourierDetails;
  RatingBar rbRatings;

  /**
   * The handler reads trackLogs when the click happens, so it reports the entry bound most
   * recently. It does nothing if listener is null.
   */
  private final View.OnClickListener clickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      if (listener != null) {
        listener.onItemClick(v, trackLogs);
      }
    }
  };

  private final OnItemClickListener listener;
  /**
   * Fixed for the holder's lifetime. It gates the schedule-pickup button together with the log's
   * own flag.
   */
  private final boolean schedulePickupEnabled;
  private TrackLogs trackLogs;

  public TrackLogsVH(View itemView, OnItemClickListener listener, boolean schedulePickupEnabled) {
    super(itemView, listener);
      context = itemView.getContext();
    this.listener = listener;
    this.schedulePickupEnabled = schedulePickupEnabled;
  }

  @Override
  public void bind(TrackLogs logs, int itemCount, int position) {
    super.bind(logs, itemCount, position);
    this.trackLogs = logs;
    DisplayInfo displayInfo = logs.getDisplayInfo();
    tvLogDescription.setText(displayInfo.getDisplayText());
    // Parses createdDate using a pattern with milliseconds and a zone offset. It rewrites it as
    // twelve-hour time with am/pm, followed by day, short month name and year.
    tvDate.setText(DateUtils.formatDate(trackLogs.getCreatedDate(),
        "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "hh:mm a, dd MMM yyyy", context));
    btnUploadForm.setVisibility(View.GONE);
    btnInvoice.setVisibility(View.GONE);
    btnRateSheet.setVisibility(View.GONE);
    btnShowEstimation.setVisibility(View.GONE);
    btnBookRepair.setVisibility(View.GONE);
    btnShowAccessoriesOptions.setVisibility(View.GONE);
    btnShowInstructions.setVisibility(View.GONE);
    btnShowBEROptions.setVisibility(View.GONE);
    btnPaymentBreakdown.setVisibility(View.GONE);
    btnReachLocation.setVisibility(View.GONE);
    btnSchedulePickup.setVisibility(View.GONE);
    btnUpdateCourierDetails.setVisibility(View.GONE);
    rbRatings.setVisibility(View.GONE);
    // The same shared handler is set again on each bind. Repeating it replaces the handler with
    // itself.
    btnUploadForm.setOnClickListener(clickListener);
    btnInvoice.setOnClickListener(clickListener);
    btnRateSheet.setOnClickListener(clickListener);
    btnShowEstimation.setOnClickListener(clickListener);
    btnBookRepair.setOnClickListener(clickListener);
    btnShowAccessoriesOptions.setOnClickListener(clickListener);
    btnShowInstructions.setOnClickListener(clickListener);
    btnShowBEROptions.setOnClickListener(clickListener);
    btnPaymentBreakdown.setOnClickListener(clickListener);
    btnReachLocation.setOnClickListener(clickListener);
    btnSchedulePickup.setOnClickListener(clickListener);
    btnUpdateCourierDetails.setOnClickListener(clickListener);
    String displayTextExtra = trackLogs.getRemarks();
    // Null or empty remarks hide the extra text. State 3 below overrides this and always shows
    // that view with the status instead.
    if (!TextUtils.isEmpty(displayTextExtra)) {
      tvExtraText.setVisibility(View.VISIBLE);
      tvExtraText.setText(displayTextExtra);
    } else {
      tvExtraText.setVisibility(View.GONE);
    }
    // State 1 uses a filled card with no check icon. Its only possible control is payment
    // breakdown, and only when both flags are true. States other than 1, 2 and 3 leave every
    // control hidden and the colours unchanged.
    if (logs.getState() == 1) {
      tvDate.setVisibility(View.VISIBLE);
      rlTrackLogs.setBackgroundResource(DrawableIds.serv_unselected_square_filled);
      tvDate.setTextColor(
          ContextCompat.getColor(context, R.color.serv_dark_gray));
      tvLogDescription.setTextColor(
          ContextCompat.getColor(context, R.color.serv_general_text));
      tvExtraText.setTextColor(
          ContextCompat.getColor(context, R.color.serv_general_text));
      ivCheckedState.setVisibility(View.GONE);
      if (displayInfo.isActiveOnCompletion() && displayInfo.isShowAmountBreakdown()) {
        btnPaymentBreakdown.setVisibility(View.VISIBLE);
      }
    } else if (logs.getState() == 2) {
      tvDate.setVisibility(View.VISIBLE);
      rlTrackLogs.setBackgroundResource(DrawableIds.serv_unselected_square_filled);
      tvLogDescription.setTextColor(
          ContextCompat.getColor(context, R.color.serv_general_text));
      tvExtraText.setTextColor(
          ContextCompat.getColor(context, R.color.serv_general_text));
      ivCheckedState.setVisibility(View.VISIBLE);
      // setPadding takes raw pixels. State 3 resets the padding to zero, so each branch that shows
      // the icon sets its own padding.
      ivCheckedState.setPadding(12, 12, 12, 12);
      if (displayInfo.isShowDocument()) {
        btnUploadForm.setVisibility(View.VISIBLE);
      }
      if (displayInfo.isRaiseRequest()) {
        // Book repair appears for a raise-request log unless it is a normal request while
        // shouldShowNormalRepairOptions returns false. Example: a normal request with that config
        // false stays hidden.
        if (!displayInfo.isIsNormalRequest() || AppConfigHelper.shouldShowNormalRepairOptions()) {
          btnBookRepair.setVisibility(View.VISIBLE);
        }
      }
      if (displayInfo.isShowPay()) {
        btnInvoice.setVisibility(View.VISIBLE);
      }
      if (displayInfo.isShowAmountBreakdown()) {
        btnPaymentBreakdown.setVisibility(View.VISIBLE);
      }
      // A rating of 0 counts as not yet rated. When showRating is true, 0 shows the rate button
      // and any other value shows the rating bar with that value. The two never appear together.
      if (trackLogs.getRating() == 0 && trackLogs.getDisplayInfo().isShowRating()) {
        btnRateSheet.setVisibility(View.VISIBLE);
      }
      if (trackLogs.getRating() != 0 && trackLogs.getDisplayInfo().isShowRating()) {
        rbRatings.setVisibility(View.VISIBLE);
        rbRatings.setRating(trackLogs.getRating());
      }
      if (displayInfo.isShowEstimation()) {
        btnShowEstimation.setVisibility(View.VISIBLE);
      }
      if (displayInfo.isShowLogisticsInstruction()) {
        btnShowInstructions.setVisibility(View.VISIBLE);
      }
      if (displayInfo.isShowBER()) {
        btnShowBEROptions.setVisibility(View.VISIBLE);
      }
      if (displayInfo.isShowAccessoriesOption()) {
        btnShowAccessoriesOptions.setVisibility(View.VISIBLE);
      }
      if (displayInfo.isShowReachedCenter()) {
        btnReachLocation.setVisibility(View.VISIBLE);
      }
      if (displayInfo.isShowSchedulePickup() && schedulePickupEnabled) {
        btnSchedulePickup.setVisibility(View.VISIBLE);
      }
      if (displayInfo.isUpdateCourierDetails()) {
        btnUpdateCourierDetails.setVisibility(View.VISIBLE);
      }
      ivCheckedState.setImageResource(DrawableIds.serv_track_selected_circle);
    } else if (logs.getState() == 3) {
      // State 3 uses a stroke-only card, faded text and a hidden date. The extra text is replaced
      // by the status in sentence case, whatever the remarks were.
      ivCheckedState.setPadding(0, 0, 0, 0);
      tvDate.setVisibility(View.GONE);
      rlTrackLogs.setBackgroundResource(DrawableIds.serv_unselected_square_stroke);
      tvLogDescription.setTextColor(
          ContextCompat.getColor(context, R.color.serv_faded_text));
      tvExtraText.setTextColor(
          ContextCompat.getColor(context, R.color.serv_faded_text));
      tvExtraText.setVisibility(View.VISIBLE);
      tvExtraText.setText(TextHelper.toSentenceCase(displayInfo.getStatus()));
      ivCheckedState.setVisibility(View.VISIBLE);
      // Resource id 0 clears the icon while the view stays visible.
      ivCheckedState.setImageResource(0);
    }
  }

  /**
   * Left empty: all binding for this holder happens in bind.
   */
  @Override public void onBind(TrackLogs data) {

  }
}
