/*
 * Looks up the four timeline views in a row by id and assigns them to TrackGroupsVH's
 * package-private fields. Utils throws if a required view is missing. unbind does nothing, so the
 * fields keep their view references.
 */
package alrelio.android.consumer.service.track.trackRequest.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

public class TrackGroupsVH_ViewBinding implements Unbinder {
  public TrackGroupsVH_ViewBinding(TrackGroupsVH target, View source) {
    target.tvTrackGroup = Utils.findRequiredViewAsType(source, ResourceIds.tvTrackGroup, "field 'tvTrackGroup'", TextView.class);
    target.vUpper = Utils.findRequiredView(source, ResourceIds.vUpper, "field 'vUpper'");
    target.ivCircle = Utils.findRequiredViewAsType(source, ResourceIds.ivCircle, "field 'ivCircle'", ImageView.class);
    target.vLower = Utils.findRequiredView(source, ResourceIds.vLower, "field 'vLower'");
  }
  @Override
  public void unbind() {
  }
}
