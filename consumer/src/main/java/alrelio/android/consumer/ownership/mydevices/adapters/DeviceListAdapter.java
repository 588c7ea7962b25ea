/*
 * Shows a mixed list of device rows in a RecyclerView. For each position the row asks the holder
 * factory for its view type, which is a layout id. The adapter inflates that layout and has the
 * same factory build the holder, then binds the row together with the list size and its position.
 */
package alrelio.android.consumer.ownership.mydevices.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.data.models.ConsumerProduct;

public class DeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final DeviceViewHolderFactory viewHolderFactory;
    private List<DeviceItem> devices;

    public DeviceListAdapter(List<DeviceItem> devices, DeviceViewHolderFactory viewHolderFactory) {
        this.devices = devices;
        this.viewHolderFactory = viewHolderFactory;
    }

    public void bindHolder(BaseViewHolder holder, int position) {
        holder.bind(devices.get(position), devices.size(), position);

    }

    public BaseViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // The view type is the layout resource id of the holder
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return viewHolderFactory.createViewHolder(view, viewType);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseViewHolder) holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return devices.get(position).type(viewHolderFactory);
    }

    public void setDevices(List<DeviceItem> devices) {
        // A null list becomes an empty one, so later calls see an empty list instead of null, and
        // the whole list is redrawn.
        this.devices = (devices == null) ? new ArrayList<>() : devices;
        notifyDataSetChanged();
    }

    /**
     * Replaces the first row whose consumer product id matches the given product and redraws only
     * that row; rows of other kinds are skipped, and with no match nothing changes. It writes into
     * the list object the adapter holds, which is the same object the caller passed in.
     */
    public void updateProduct(ConsumerProduct products) {
        if (this.devices != null) {
            final int count = devices.size();
            for (int position = 0; position < count; position++) {
                final DeviceItem devicesItem = this.devices.get(position);
                if (devicesItem != null && devicesItem instanceof ConsumerProduct && (((ConsumerProduct) devicesItem).getConsumerProductID() == products.getConsumerProductID())) {
                    this.devices.set(position, products);
                    notifyItemChanged(position);
                    break;
                }
            }
        }
    }
}
