/*
 * Connects a ServiceHistoryVH to its row's views: the constructor looks up six widgets under the
 * root and writes them into the holder's fields, which onBind then uses, and unbind sets all six
 * back to null. The binding keeps the holder as its target until unbind, which may run only once;
 * a second call throws IllegalStateException.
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
 * Fills each view field of ServiceHistoryVH from the given root by resource id; must run before
 * bind.
 */
public class ServiceHistoryVH_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run, which is how a repeated unbind is detected.
   */
  private ServiceHistoryVH target;
  /**
   * Each id must exist in ServiceHistoryVH.LAYOUT with the listed type, including ivForward, which
   * PlanVH lacks.
   */
  public ServiceHistoryVH_ViewBinding(ServiceHistoryVH target, View source) {
    this.target = target;
    target.rlServiceHistory = Utils.findRequiredViewAsType(source, ResourceIds.rlServiceHistory, "field 'rlServiceHistory'", RelativeLayout.class);
    target.ivServiceHistoryIcon = Utils.findRequiredViewAsType(source, ResourceIds.ivServiceHistoryIcon, "field 'ivServiceHistoryIcon'", ImageView.class);
    target.tvServiceHistoryTitle = Utils.findRequiredViewAsType(source, ResourceIds.tvServiceHistoryTitle, "field 'tvServiceHistoryTitle'", TextView.class);
    target.tvServiceHistoryDate = Utils.findRequiredViewAsType(source, ResourceIds.tvServiceHistoryDate, "field 'tvServiceHistoryDate'", TextView.class);
    target.tvServiceHistoryStatus = Utils.findRequiredViewAsType(source, ResourceIds.tvServiceHistoryStatus, "field 'tvServiceHistoryStatus'", TextView.class);
    // A missing arrow view makes construction throw, so bindStatus can rely on ivForward being
    // set.
    target.ivForward = Utils.findRequiredViewAsType(source, ResourceIds.ivForward, "field 'ivForward'", ImageView.class);
  }

  @Override
  public void unbind() {
    ServiceHistoryVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here on onBind must not run on this holder, since the view fields it writes to are set
    // to null below.
    this.target = null;
    target.rlServiceHistory = null;
    target.ivServiceHistoryIcon = null;
    target.tvServiceHistoryTitle = null;
    target.tvServiceHistoryDate = null;
    target.tvServiceHistoryStatus = null;
    target.ivForward = null;
  }
}
