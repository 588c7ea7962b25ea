/*
 * Feeds a RecyclerView from a list of ViewTypeResolver rows. Each row reports its view type
 * through the shared ViewHolderFactory, and that type is inflated as a layout and handed back to
 * the same factory to build a BaseViewHolder. Binding then gives the holder its row, the list size
 * and its position.
 */
package alrelio.android.consumer.addDevice.selectModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import alrelio.android.consumer.addDevice.listeners.ViewHolderFactory;
import alrelio.android.consumer.addDevice.listeners.ViewTypeResolver;
import alrelio.android.consumer.base.adapter.BaseViewHolder;

public class ModelAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference and never changed here, so showing a different list means building a new
     * adapter, as SelectModelActivity does on every result.
     */
    private final ArrayList<ViewTypeResolver> items;
    private final ViewHolderFactory viewHolderFactory;

    public ModelAdapter(ArrayList<ViewTypeResolver> items, ViewHolderFactory factory) {
        this.items = items;
        this.viewHolderFactory = factory;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    public void bindItem(BaseViewHolder holder, int position) {
        // The holder gets the total row count alongside its position, for example bind(item, 5, 4)
        // for the last of five rows.
        holder.bind(items.get(position), items.size(), position);
    }

    // The view type is the layout resource id of the row.
    public BaseViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(viewType, parent, false);
        return viewHolderFactory.createViewHolder(view, viewType);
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
        // The row asks the factory for its type, and inflateViewHolder later uses that int
        // directly as a layout id, so every type a row returns must be an inflatable layout
        // resource.
        return items.get(position).type(viewHolderFactory);
    }
}
