/*
 * Connects a PlanVH to its row's views: the constructor looks up five widgets under the root view
 * and stores them in the holder's fields, and unbind sets the same five back to null. The binding
 * keeps the holder as its target until unbind, which may run only once, because a second call
 * throws.
 */
package alrelio.android.consumer.service.services.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

/**
 * Fills each view field of PlanVH from the given root by resource id, so it must run before bind.
 */
public class PlanVH_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and that null is what marks the binding as cleared.
   */
  private PlanVH target;
  /**
   * Each id must exist in PlanVH.LAYOUT with the listed widget type.
   */
  public PlanVH_ViewBinding(PlanVH target, View source) {
    this.target = target;
    // Each lookup throws if the id is missing under source or the view is not of the given class;
    // the quoted field name only feeds that error message.
    target.rlServiceHistory = Utils.findRequiredViewAsType(source, ResourceIds.rlServiceHistory, "field 'rlServiceHistory'", RelativeLayout.class);
    target.ivServiceHistoryIcon = Utils.findRequiredViewAsType(source, ResourceIds.ivServiceHistoryIcon, "field 'ivServiceHistoryIcon'", ImageView.class);
    target.tvServiceHistoryTitle = Utils.findRequiredViewAsType(source, ResourceIds.tvServiceHistoryTitle, "field 'tvServiceHistoryTitle'", TextView.class);
    target.tvServiceHistoryDate = Utils.findRequiredViewAsType(source, ResourceIds.tvServiceHistoryDate, "field 'tvServiceHistoryDate'", TextView.class);
    target.tvServiceHistoryStatus = Utils.findRequiredViewAsType(source, ResourceIds.tvServiceHistoryStatus, "field 'tvServiceHistoryStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    PlanVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views so the binding stops referring to the holder.
    this.target = null;
    target.rlServiceHistory = null;
    target.ivServiceHistoryIcon = null;
    target.tvServiceHistoryTitle = null;
    target.tvServiceHistoryDate = null;
    target.tvServiceHistoryStatus = null;
  }
}
