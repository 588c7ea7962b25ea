/*
 * Connects a DiagnosisFeature to the views of one layout. The constructor looks up each view by
 * its id from ResourceIds and stores it straight into the feature's package-private fields; unbind
 * clears those fields again. A binding serves one target: after unbind the target reference is
 * gone, and a second unbind throws.
 */
package alrelio.android.consumer.diagnosis.models;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

public class DiagnosisFeature_ViewBinding implements Unbinder {
  private DiagnosisFeature target;

  /**
   * Every lookup except vfeatureStatus goes through findOptionalViewAsType, which returns null
   * when the id is missing and otherwise casts to the named type. The string names the field in
   * the error raised if the found view has the wrong type.
   */
  public DiagnosisFeature_ViewBinding(DiagnosisFeature target, View source) {
    this.target = target;

    target.tvFeatureSkip = Utils.findOptionalViewAsType(source, ResourceIds.tvFeatureSkip, "field 'tvFeatureSkip'", TextView.class);
    // Plain findViewById is also null when the id is missing, and the result is stored as a View
    // with no cast, so any view type is accepted.
    target.vfeatureStatus = source.findViewById(ResourceIds.vfeatureStatus);
    target.tvFeatureName = Utils.findOptionalViewAsType(source, ResourceIds.tvFeatureName, "field 'tvFeatureName'", TextView.class);
    target.tvFeatureStatus = Utils.findOptionalViewAsType(source, ResourceIds.tvFeatureStatus, "field 'tvFeatureStatus'", TextView.class);
    target.llFeatureDetails = Utils.findOptionalViewAsType(source, ResourceIds.llFeatureDetails, "field 'llFeatureDetails'", LinearLayout.class);
    target.rlFeatureNameStatus = Utils.findOptionalViewAsType(source, ResourceIds.rlfeatureNameStatus, "field 'rlFeatureNameStatus'", RelativeLayout.class);
    target.ivFeatureImage = Utils.findOptionalViewAsType(source, ResourceIds.ivFeatureImage, "field 'ivFeatureImage'", ImageView.class);
    target.ivIconImage = Utils.findOptionalViewAsType(source, ResourceIds.ivFeatureIcon, "field 'ivIconImage'", ImageView.class);
    target.btnDone = Utils.findOptionalViewAsType(source, ResourceIds.btnDone, "field 'btnDone'", Button.class);
    target.rlRecordingRed = Utils.findOptionalViewAsType(source, ResourceIds.rlRecordingRed, "field 'rlRecordingRed'", RelativeLayout.class);
    target.llInfoDetails = Utils.findOptionalViewAsType(source, ResourceIds.llInfoDetails, "field 'llInfoDetails'", LinearLayout.class);
    target.tvCompletionHeaderBottom = Utils.findOptionalViewAsType(source, ResourceIds.tvCompletionHeaderBottom, "field 'tvCompletionHeaderBottom'", TextView.class);
    target.llFeatureLoader = Utils.findOptionalViewAsType(source, ResourceIds.llFeatureLoader, "field 'llFeatureLoader'", LinearLayout.class);
    target.tvRecordingRed = Utils.findOptionalViewAsType(source, ResourceIds.tvRecordingRed, "field 'tvRecordingRed'", TextView.class);
    target.rvFeatureInfo = Utils.findOptionalViewAsType(source, ResourceIds.rvEventInfo, "field 'rvFeatureInfo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DiagnosisFeature target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFeatureSkip = null;
    target.vfeatureStatus = null;
    target.tvFeatureName = null;
    target.tvFeatureStatus = null;
    target.llFeatureDetails = null;
    target.rlFeatureNameStatus = null;
    target.ivFeatureImage = null;
    target.ivIconImage = null;
    target.btnDone = null;
    target.rlRecordingRed = null;
    target.llInfoDetails = null;
    target.tvCompletionHeaderBottom = null;
    target.llFeatureLoader = null;
    target.tvRecordingRed = null;
    target.rvFeatureInfo = null;
  }
}
