/*
 * Shows a mixed list of plan items in a RecyclerView, where each item's view type doubles as a
 * layout resource id obtained through the shared PlanTypeFactory. For a position, getItemViewType
 * asks the item for its type. onCreateViewHolder inflates that layout and lets the factory wrap it
 * in a holder. onBindViewHolder hands the item, its position and its type to that holder.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import alrelio.android.consumer.base.adapter.BaseViewHolder;

public class PlanAdapter extends RecyclerView.Adapter {

    private final PlanTypeFactory typeFactory;
    /**
     * Holds the caller's list as given; its size and order define every adapter position.
     */
    private ArrayList<? extends PlanItem> items;

    public PlanAdapter(ArrayList<? extends PlanItem> items, PlanTypeFactory typeFactory) {
        this.items = items;
        this.typeFactory = typeFactory;
    }

    public void bindViewHolder(BaseViewHolder holder, int position) {
        PlanItem planItem = items.get(position);
        holder.bind(planItem, position, getItemViewType(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    public BaseViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // the view type is the layout resource id
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return this.typeFactory.createViewHolder(view, viewType);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type(typeFactory);
    }
}
