/*
 * Shows a list of service centers in a RecyclerView, one ServiceCenterVH per center, binding each
 * with its center, the list size and its position. ServiceCenterListener carries direction and
 * call taps back to the caller.
 */
package alrelio.android.consumer.service.serviceCenters.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import alrelio.android.consumer.base.adapter.OnItemPositionClickListener;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;

public class ServiceCenterAdapter extends RecyclerView.Adapter {
    private final ArrayList<ServiceCenter> centers;
    /**
     * Given to each holder as its selectable flag. When true, rows show the proceed icon and take
     * item taps, and the direction and call actions are hidden.
     */
    private final boolean showActions;
    private OnItemPositionClickListener itemListener;
    private ServiceCenterListener callback;



    public ServiceCenterAdapter(ArrayList<ServiceCenter> centers, boolean showActions, OnItemPositionClickListener itemListener, ServiceCenterListener callback) {
        this.centers = centers;
        this.showActions = showActions;
        this.itemListener = itemListener;
        this.callback = callback;
    }

    /**
     * Passes the list size so the holder can spot the last row and hide its divider.
     */
    public void bindItem(ServiceCenterVH vh, int pos) {
        vh.bind(centers.get(pos), centers.size(), pos);
    }




    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
         // The cast holds because onCreateViewHolder only ever creates ServiceCenterVH; viewType
         // is not used.
         bindItem((ServiceCenterVH) holder, position);
    }
    public ServiceCenterVH createCenterHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(ServiceCenterVH.LAYOUT_RES, null);
        return new ServiceCenterVH(view, this.itemListener, this.showActions, this.callback);
    }

    @Override
    public int getItemCount() {
        return centers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCenterHolder(parent, viewType);
    }

    public static interface ServiceCenterListener {
        public void onDirectionRequested(ServiceCenter c);
        public void onCallRequested(ServiceCenter c);
    }

}
