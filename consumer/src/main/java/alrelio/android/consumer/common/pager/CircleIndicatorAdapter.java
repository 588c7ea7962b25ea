/*
 * RecyclerView adapter that draws a row of count dot indicators, one of them marked as selected.
 * The item count is fixed at construction; only the selected index changes, through
 * setSelectedPosition, which rebinds every item. A non-zero spacing switches both the item margin
 * and the drawable set to the onboarding variants, while zero keeps the default indicator
 * drawables and the inflated layout params.
 */
package alrelio.android.consumer.common.pager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import alrelio.android.consumer.R;

public class CircleIndicatorAdapter extends RecyclerView.Adapter<CircleIndicatorAdapter.CircleViewHolder> {

    /**
     * May lie outside 0 to count-1, in which case no dot is drawn as selected.
     */
    private int selectedPosition;
    private final int count;
    /**
     * Zero means no right margin is applied and the non-onboarding drawables are used; only the
     * three-argument constructor sets it.
     */
    private int spacing = 0;

    public CircleIndicatorAdapter(int count, int selectedPosition) {
        this.count = count;
        this.selectedPosition = selectedPosition;
    }

    public CircleIndicatorAdapter(int count, int selectedPosition, int spacing) {
        this.count = count;
        this.selectedPosition = selectedPosition;
        this.spacing = spacing;
    }

    @Override
    public int getItemCount() {
        return count;
    }

    /**
     * Example: with count 3, selectedPosition 1 and spacing 8, item 1 gets the selected onboarding
     * circle and items 0 and 2 the unselected onboarding circle, each with an 8-pixel right
     * margin.
     */
    public void bindItem(CircleViewHolder holder, final int position) {
        if (spacing != 0) {
            // New FrameLayout params replace the inflated ones, so other margins from the item
            // layout do not apply when spacing is set.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, spacing, 0);
            holder.container.setLayoutParams(params);
        }

        if (position == selectedPosition) {
            if (spacing != 0) {
                holder.indicator.setImageResource(R.drawable.serv_selected_circle_onboarding);
            } else {
                holder.indicator.setImageResource(R.drawable.serv_selected_circle_indicator);
            }
        } else if (spacing != 0) {
            holder.indicator.setImageResource(R.drawable.serv_unselect_circle_onboarding);
        } else {
            holder.indicator.setImageResource(R.drawable.serv_unselected_circle_indicator);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // notifyDataSetChanged rebinds all items, since both the previously selected dot and the
        // new one need redrawing.
        notifyDataSetChanged();
    }

    public CircleViewHolder createItemView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.serv_item_circle_indicator, parent, false);
        return new CircleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CircleViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public CircleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    public class CircleViewHolder extends RecyclerView.ViewHolder {
        final ImageView indicator;
        final FrameLayout container;

        public CircleViewHolder(View itemView) {
            super(itemView);
            indicator = itemView.findViewById(R.id.ivIndicator);
            container = itemView.findViewById(R.id.flContainer);
        }
    }

}
