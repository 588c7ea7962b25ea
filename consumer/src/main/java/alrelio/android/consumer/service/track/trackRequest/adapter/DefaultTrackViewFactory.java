/*
 * Maps track log and group items to holder layouts and builds the matching view holders, using
 * each layout resource id as the view type. The click listener and the pickup flag are handed to
 * each holder when it is created.
 */
package alrelio.android.consumer.service.track.trackRequest.adapter;

import android.view.View;

import com.orhanobut.logger.Logger;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.adapter.OnItemClickListener;
import alrelio.android.consumer.service.models.track.GroupDetail;
import alrelio.android.consumer.service.models.track.TrackLogs;
import alrelio.android.consumer.service.track.trackRequest.holders.TrackGroupsVH;
import alrelio.android.consumer.service.track.trackRequest.holders.TrackLogsVH;

public class DefaultTrackViewFactory implements TrackViewFactory {
  private final OnItemClickListener holderCreator;
  /**
   * Read only inside createViewHolder, so a change reaches holders created afterwards and not ones
   * that already exist.
   */
  private boolean pickupAvailable = false;

  public DefaultTrackViewFactory(OnItemClickListener holderCreator) {
    this.holderCreator = holderCreator;
  }

  @Override
  public int viewTypeForLogs(TrackLogs trackLogs) {
    return TrackLogsVH.LAYOUT;
  }

  @Override
  public int viewTypeForGroup(GroupDetail groupDetail) {
    return TrackGroupsVH.LAYOUT;
  }

  @Override
  public BaseViewHolder createViewHolder(View view, int viewType) {
    if (viewType == TrackLogsVH.LAYOUT) {
      return new TrackLogsVH(view, holderCreator, pickupAvailable);
    }
    if (viewType == TrackGroupsVH.LAYOUT) {
      return new TrackGroupsVH(view, holderCreator);
    }
    // Any view type other than the two layouts yields null.
    return null;
  }

  public void setPickupAvailable(boolean pickupAvailable) {
    Logger.d("change pickup availability : " + this.pickupAvailable);
    this.pickupAvailable = pickupAvailable;
  }
}
