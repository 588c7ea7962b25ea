/*
 * Finds the eighteen views of a log card by id, checks each view's type, and assigns it to the
 * matching package-private field of TrackLogsVH. TrackLogsVH.bind uses every one of these fields
 * without null checks. This constructor must therefore run on the row view before the first bind.
 */
package alrelio.android.consumer.service.track.trackRequest.holders;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

public class TrackLogsVH_ViewBinding implements Unbinder {
  /**
   * Utils.findRequiredViewAsType throws when the source view lacks the id or holds a view of
   * another type. The quoted field name is used only in that error message. Construction stops at
   * the first view that fails the check. Every id here must exist in the row layout with the type
   * named in the matching call.
   */
  public TrackLogsVH_ViewBinding(TrackLogsVH target, View source) {
    target.tvLogDescription = Utils.findRequiredViewAsType(source, ResourceIds.tvLogDescription, "field 'tvLogDescription'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, ResourceIds.tvDate, "field 'tvDate'", TextView.class);
    target.tvExtraText = Utils.findRequiredViewAsType(source, ResourceIds.tvExtraText, "field 'tvExtraText'", TextView.class);
    target.rlTrackLogs = Utils.findRequiredViewAsType(source, ResourceIds.rlTrackLogs, "field 'rlTrackLogs'", RelativeLayout.class);
    target.ivCheckedState = Utils.findRequiredViewAsType(source, ResourceIds.ivCheckedState, "field 'ivCheckedState'", ImageView.class);
    target.btnUploadForm = Utils.findRequiredViewAsType(source, ResourceIds.btnUploadForm, "field 'btnUploadForm'", Button.class);
    target.btnBookRepair = Utils.findRequiredViewAsType(source, ResourceIds.btnBookRepair, "field 'btnBookRepair'", Button.class);
    target.btnInvoice = Utils.findRequiredViewAsType(source, ResourceIds.btnInvoice, "field 'btnInvoice'", Button.class);
    target.btnRateSheet = Utils.findRequiredViewAsType(source, ResourceIds.btnRateSheet, "field 'btnRateSheet'", Button.class);
    target.btnShowEstimation = Utils.findRequiredViewAsType(source, ResourceIds.btnShowEstimation, "field 'btnShowEstimation'", Button.class);
    target.btnShowInstructions = Utils.findRequiredViewAsType(source, ResourceIds.btnShowInstructions, "field 'btnShowInstructions'", Button.class);
    target.btnShowBEROptions = Utils.findRequiredViewAsType(source, ResourceIds.btnShowBEROptions, "field 'btnShowBEROptions'", Button.class);
    target.btnShowAccessoriesOptions = Utils.findRequiredViewAsType(source, ResourceIds.btnShowAccessoriesOptions, "field 'btnShowAccessoriesOptions'", Button.class);
    target.btnPaymentBreakdown = Utils.findRequiredViewAsType(source, ResourceIds.btnPaymentBreakdown, "field 'btnPaymentBreakdown'", Button.class);
    target.btnReachLocation = Utils.findRequiredViewAsType(source, ResourceIds.btnReachLocation, "field 'btnReachLocation'", Button.class);
    target.btnSchedulePickup = Utils.findRequiredViewAsType(source, ResourceIds.btnSchedulePickup, "field 'btnSchedulePickup'", Button.class);
    target.btnUpdateCourierDetails = Utils.findRequiredViewAsType(source, ResourceIds.btnUpdateCourierDetails, "field 'btnUpdateCourierDetails'", Button.class);
    target.rbRatings = Utils.findRequiredViewAsType(source, ResourceIds.rbRatings, "field 'rbRatings'", RatingBar.class);
  }
  /**
   * Empty, so after unbinding the holder's fields still point at the views found in the
   * constructor.
   */
  @Override
  public void unbind() {
  }
}
