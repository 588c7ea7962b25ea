package alrelio.android.consumer.service.track.trackRequest.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import app.injection.ResourceIds;

/**
 * Fills the holder's views from the item layout. The target fields must stay non-private so this
 * class in the same package can assign them.
 */
public class TrackGroupsVH_ViewBinding implements Unbinder {
  public TrackGroupsVH_ViewBinding(TrackGroupsVH target, View source) {
    target.tvTrackGroup = c_2.c(source, ResourceIds.tvTrackGroup, "field 'tvTrackGroup'", TextView.class);
    // The connector lines are taken as plain Views, so no type argument is passed.
    target.vUpper = c_2.a(source, ResourceIds.vUpper, "field 'vUpper'");
    target.ivCircle = c_2.c(source, ResourceIds.ivCircle, "field 'ivCircle'", ImageView.class);
    target.vLower = c_2.a(source, ResourceIds.vLower, "field 'vLower'");
  }
}
