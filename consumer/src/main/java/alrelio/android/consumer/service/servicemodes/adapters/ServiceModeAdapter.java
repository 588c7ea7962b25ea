/*
 * Shows a list of ServiceMode entries in a RecyclerView, one ServiceModesVH per row.
 * onCreateViewHolder delegates to createServiceModeHolder, which inflates the holder's layout and
 * gives every holder the same service-centre count, drop-off count and click listener.
 * onBindViewHolder casts the holder and delegates to bindServiceMode. The adapter keeps the
 * caller's list itself rather than a copy, and it never calls a notify method.
 */
package alrelio.android.consumer.service.servicemodes.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import alrelio.android.consumer.base.adapter.OnItemPositionClickListener;
import alrelio.android.consumer.service.models.serviceMode.ServiceMode;
import alrelio.android.consumer.service.servicemodes.holders.ServiceModesVH;

public class ServiceModeAdapter extends RecyclerView.Adapter {
    private final OnItemPositionClickListener listener;
    private final ArrayList<ServiceMode> modes;
    /**
     * Fixed for the adapter's lifetime and passed to every holder at creation, so showing new
     * counts needs a new adapter.
     */
    private final int serviceCenterCount;
    private final int dropOffCount;

    public ServiceModeAdapter(ArrayList<ServiceMode> modes, int serviceCenterCount, int dropOffCount,
                              OnItemPositionClickListener listener) {
        this.modes = modes;
        this.listener = listener;
        this.serviceCenterCount = serviceCenterCount;
        this.dropOffCount = dropOffCount;
    }

    public void bindServiceMode(ServiceModesVH holder, int position) {
        // Passes the row's mode, the total row count and the row's position to the holder.
        holder.bind(modes.get(position), modes.size(), position);
    }

    @Override
    public int getItemCount() {
        return modes.size();
    }

    public ServiceModesVH createServiceModeHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(ServiceModesVH.LAYOUT_ID, null);
        return new ServiceModesVH(itemView, serviceCenterCount, dropOffCount, listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createServiceModeHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because there is one view type and onCreateViewHolder only ever returns
        // ServiceModesVH.
        bindServiceMode((ServiceModesVH) holder, position);
    }
}
