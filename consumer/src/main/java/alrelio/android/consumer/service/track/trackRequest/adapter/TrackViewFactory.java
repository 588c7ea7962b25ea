/*
 * Turns track models into view types and view types into holders; an int returned for a model must
 * map back to that model's holder.
 */
package alrelio.android.consumer.service.track.trackRequest.adapter;

import android.view.View;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.service.models.track.GroupDetail;
import alrelio.android.consumer.service.models.track.TrackLogs;

public interface TrackViewFactory {

  int viewTypeForLogs(TrackLogs logs);
  int viewTypeForGroup(GroupDetail groupDetail);
  BaseViewHolder createViewHolder(View view, int viewType);
}
