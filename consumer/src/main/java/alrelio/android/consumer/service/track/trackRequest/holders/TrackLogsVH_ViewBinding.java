package alrelio.android.consumer.service.track.trackRequest.holders;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import app.injection.ResourceIds;

/**
 * Fills all eighteen views of the log card from the item layout. Each text, layout, image, button
 * and rating view is requested with its expected class. The target fields must stay non-private
 * because this class in the same package assigns them directly. Adding a button to TrackLogsVH
 * needs a matching line here, or that field stays null and bind fails at it.
 */
public class TrackLogsVH_ViewBinding implements Unbinder {
  public TrackLogsVH_ViewBinding(TrackLogsVH target, View source) {
    target.tvLogDescription = c_2.c(source, ResourceIds.tvLogDescription, "field 'tvLogDescription'", TextView.class);
    target.tvDate = c_2.c(source, ResourceIds.tvDate, "field 'tvDate'", TextView.class);
    target.tvExtraText = c_2.c(source, ResourceIds.tvExtraText, "field 'tvExtraText'", TextView.class);
    target.rlTrackLogs = c_2.c(source, ResourceIds.rlTrackLogs, "field 'rlTrackLogs'", RelativeLayout.class);
    target.ivCheckedState = c_2.c(source, ResourceIds.ivCheckedState, "field 'ivCheckedState'", ImageView.class);
    target.btnUploadForm = c_2.c(source, ResourceIds.btnUploadForm, "field 'btnUploadForm'", Button.class);
    target.btnBookRepair = c_2.c(source, ResourceIds.btnBookRepair, "field 'btnBookRepair'", Button.class);
    target.btnInvoice = c_2.c(source, ResourceIds.btnInvoice, "field 'btnInvoice'", Button.class);
    target.btnRateSheet = c_2.c(source, ResourceIds.btnRateSheet, "field 'btnRateSheet'", Button.class);
    target.btnShowEstimation = c_2.c(source, ResourceIds.btnShowEstimation, "field 'btnShowEstimation'", Button.class);
    target.btnShowInstructions = c_2.c(source, ResourceIds.btnShowInstructions, "field 'btnShowInstructions'", Button.class);
    target.btnShowBEROptions = c_2.c(source, ResourceIds.btnShowBEROptions, "field 'btnShowBEROptions'", Button.class);
    target.btnShowAccessoriesOptions = c_2.c(source, ResourceIds.btnShowAccessoriesOptions, "field 'btnShowAccessoriesOptions'", Button.class);
    target.btnPaymentBreakdown = c_2.c(source, ResourceIds.btnPaymentBreakdown, "field 'btnPaymentBreakdown'", Button.class);
    target.btnReachLocation = c_2.c(source, ResourceIds.btnReachLocation, "field 'btnReachLocation'", Button.class);
    target.btnSchedulePickup = c_2.c(source, ResourceIds.btnSchedulePickup, "field 'btnSchedulePickup'", Button.class);
    target.btnUpdateCourierDetails = c_2.c(source, ResourceIds.btnUpdateCourierDetails, "field 'btnUpdateCourierDetails'", Button.class);
    target.rbRatings = c_2.c(source, ResourceIds.rbRatings, "field 'rbRatings'", RatingBar.class);
  }
}
