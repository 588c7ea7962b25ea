/*
 * Fills the track-repair holder's view fields, which its three-argument bind reads, so this
 * constructor must run on the holder before the first bind, or bind throws NullPointerException.
 */
package alrelio.android.consumer.home.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

/**
 * Sets VH_TrackRepair's package-private view fields from source by id. Each lookup names the field
 * and the view class expected for it.
 */
public class VH_TrackRepair_ViewBinding implements Unbinder {

  /**
   * A view that is absent from source makes the lookup throw, with the quoted field name in its
   * message, instead of leaving that field null.
   */
  public VH_TrackRepair_ViewBinding(VH_TrackRepair target, View source) {
    target.ivTrackImage = Utils.findRequiredViewAsType(source, ResourceIds.ivTrackImage, "field 'ivTrackImage'", ImageView.class);
    target.tvTrackProductName = Utils.findRequiredViewAsType(source, ResourceIds.tvTrackProductName, "field 'tvTrackProductName'", TextView.class);
    target.tvTrackCategory = Utils.findRequiredViewAsType(source, ResourceIds.tvTrackCategory, "field 'tvTrackCategory'", TextView.class);
    target.tvTrackStatus = Utils.findRequiredViewAsType(source, ResourceIds.tvTrackStatus, "field 'tvTrackStatus'", TextView.class);
    target.rlTrackRepairHolder = Utils.findRequiredViewAsType(source, ResourceIds.rlTrackRepairHolder, "field 'rlTrackRepairHolder'", RelativeLayout.class);
  }

  /**
   * Nothing is cleared here, so the holder keeps its views after unbind.
   */
  @Override
  public void unbind() {
  }
}
