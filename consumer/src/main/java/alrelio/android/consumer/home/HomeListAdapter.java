/*
 * RecyclerView adapter over a list of visitor items. Each item asks the HomeItemDelegate for its
 * view type, and that type also serves as the layout resource inflated in onCreateViewHolder. The
 * delegate then builds the holder for that layout and view.
 */
package alrelio.android.consumer.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import alrelio.android.consumer.base.adapter.BaseViewHolder;

class HomeListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * The caller's list is stored without a copy, so its size and contents are read again on every
     * count, type and bind call.
     */
    private final List<? extends ViewTypeVisitor> items;
    private final HomeItemDelegate viewHolderFactory;

    HomeListAdapter(List<? extends ViewTypeVisitor> items, HomeItemDelegate viewHolderFactory) {
        this.items = items;
        this.viewHolderFactory = viewHolderFactory;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int i) {
        // Holders receive the item together with the list size and its position; for example, the
        // last of 5 items binds as (item, 5, 4).
        holder.bind(items.get(i),items.size(),i);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // the view type is the layout resource to inflate
        View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return viewHolderFactory.createViewHolder(v, viewType);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type(viewHolderFactory);
    }
}
