/*
 * Draws one group as a step in a vertical timeline. bind hides the connector above the first row
 * and the connector below the last row, then shows the group name. It colours both connectors and
 * the circle by the group's state, 1, 2 or 3. For states 1 and 2 the colour depends on whether any
 * of eight feature flags is set. State 2 also loads a separate typeface for the name.
 * TrackGroupsVH_ViewBinding fills the view fields before bind can use them.
 */
package alrelio.android.consumer.service.track.trackRequest.holders;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import alrelio.android.consumer.R;
import app.injection.DrawableIds;
import app.injection.LayoutIds;

import com.orhanobut.logger.Logger;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.adapter.OnItemClickListener;
import alrelio.android.consumer.common.constants.FeatureFlags;
import alrelio.android.consumer.service.models.track.GroupDetail;
import alrelio.android.consumer.util.AppUtils;

public class TrackGroupsVH extends BaseViewHolder<GroupDetail> {
  public static final int LAYOUT = LayoutIds.serv_item_track_timeline;
    private final Context context;
  TextView tvTrackGroup;
  View vUpper;
  ImageView ivCircle;
  View vLower;
  private GroupDetail groupDetail;
  private final OnItemClickListener listener;
  private Typeface defaultTypeface;
  private boolean defaultTypefaceSaved;

  public TrackGroupsVH(View itemView, OnItemClickListener listener) {
    super(itemView, listener);
    // This click listener is built but never attached to a view.
    new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (TrackGroupsVH.this.listener != null) {
          TrackGroupsVH.this.listener.onItemClick(v, groupDetail);
        }
      }
    };
    this.listener = listener;
    context = itemView.getContext();
  }

  @Override public void onBind(GroupDetail groupDetail) {
    this.groupDetail = groupDetail;
  }
    @Override
  public void bind(GroupDetail groupDetail, int itemCount, int position) {
    super.bind(groupDetail, itemCount, position);
    // Example with itemCount 3: position 0 hides the upper line, position 2 hides the lower line,
    // and position 1 shows both. With itemCount 1, position 0 takes the first branch, so the lower
    // line stays visible.
    if (position == 0) {
      vUpper.setVisibility(View.INVISIBLE);
      vLower.setVisibility(View.VISIBLE);
    } else if (position == itemCount - 1) {
      vUpper.setVisibility(View.VISIBLE);
      vLower.setVisibility(View.INVISIBLE);
    } else {
      vUpper.setVisibility(View.VISIBLE);
      vLower.setVisibility(View.VISIBLE);
    }
    // This reads the field set by onBind, not the parameter. The two match only if onBind has
    // already run for this item.
    tvTrackGroup.setText(this.groupDetail.getGroupName());
    // The typeface is captured at the first bind, before any state-2 typeface is applied.
    // Restoring it on every bind clears a state-2 typeface left over from an earlier item when the
    // holder is reused.
    if (!defaultTypefaceSaved) {
      defaultTypeface = tvTrackGroup.getTypeface();
      defaultTypefaceSaved = true;
    }
    tvTrackGroup.setTypeface(defaultTypeface);
    // A state other than 1, 2 or 3 changes neither the colours nor the circle image, so they keep
    // whatever the previous bind set.
    if (groupDetail.getState() == 1) {
      if (FeatureFlags.flagB || FeatureFlags.flagE || FeatureFlags.flagF || FeatureFlags.flagM || FeatureFlags.flagI || FeatureFlags.flagQ||FeatureFlags.flagN ||FeatureFlags.flagT) {
          vUpper.setBackgroundResource(R.color.serv_colorPrimary);
          ivCircle.setImageResource(DrawableIds.serv_track_completed_circle);
          vLower.setBackgroundResource(R.color.serv_colorPrimary);
      }
      else {
          vUpper.setBackgroundResource(R.color.serv_box_highlight_accent);
          ivCircle.setImageResource(DrawableIds.serv_track_completed_circle);
          vLower.setBackgroundResource(R.color.serv_box_highlight_accent);
      }
    } else if (groupDetail.getState() == 2) {
      if (FeatureFlags.flagB || FeatureFlags.flagE || FeatureFlags.flagF || FeatureFlags.flagM || FeatureFlags.flagI || FeatureFlags.flagQ||FeatureFlags.flagN ||FeatureFlags.flagT) {
          vUpper.setBackgroundResource(R.color.serv_colorPrimary);
          ivCircle.setImageResource(DrawableIds.serv_track_selected_circle);
          // In state 2 the line below is grey, so the coloured track stops at the current group.
          vLower.setBackgroundResource(R.color.serv_divider_gray);


      }
      else {
          vUpper.setBackgroundResource(R.color.serv_box_highlight_accent);
          ivCircle.setImageResource(DrawableIds.serv_track_selected_circle);
          vLower.setBackgroundResource(R.color.serv_divider_gray);


      }

        try {
            // If loading fails with either caught exception, the name keeps the default typeface
            // restored above and only a debug log is written.
            Typeface typeface = AppUtils.getTypeface(context, 93);
            tvTrackGroup.setTypeface(typeface);

        }
        catch (Resources.NotFoundException |NullPointerException e) {
            Logger.d("Resources Not Found Exception");
        }
    } else if (groupDetail.getState() ==3){
        // State 3 uses the same grey for both lines and ignores the feature flags.
        vUpper.setBackgroundResource(R.color.serv_divider_gray);
        ivCircle.setImageResource(DrawableIds.serv_track_unselected_circle);
        vLower.setBackgroundResource(R.color.serv_divider_gray);
    }
  }
}
