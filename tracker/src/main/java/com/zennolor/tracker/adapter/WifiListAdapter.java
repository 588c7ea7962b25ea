/*
 * Lists saved Wi-Fi networks, each with a switch that marks it as safe, and filters them by SSID
 * text. wifiList is what the rows show, while allWifiList keeps the full list that the filter
 * searches; both start as the list passed in. A switch change writes 1 or 0 into the model and
 * hands the model to the ModelListener. If the pickpocket preference is on, the switch is turned
 * off instead and an error message goes to the listener.
 */
package com.zennolor.tracker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.Setting.WifiListActivity;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.data.model.wifi.WifiModel;
import com.zennolor.tracker.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WifiListAdapter extends RecyclerView.Adapter<WifiListAdapter.WifiViewHolder> implements Filterable{

    private List<WifiModel> wifiList;
    /**
     * Never reassigned, so each query searches the whole list, not the previous result.
     */
    private List<WifiModel> allWifiList;
    private WifiListActivity activity;
    private ModelListener<WifiModel> listener;

    public WifiListAdapter(List<WifiModel> list, ModelListener<WifiModel> listener, WifiListActivity activity) {
        this.wifiList = list;
        this.allWifiList = list;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public Filter getFilter() {
        // Android's Filter runs performFiltering on a worker thread and publishResults on the main
        // thread, where the displayed list is swapped and the rows refreshed.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence cs) {
                // An empty query returns the whole list. Otherwise only SSIDs of the whole list
                // containing the query, ignoring case, are kept, e.g. "Home_5G" matches "home".
                String charString = cs.toString();
                List<WifiModel> filteredList = allWifiList;
                if (!charString.isEmpty()) {
                    filteredList = new ArrayList();
                    Iterator<WifiModel> wifiInfoIterator = allWifiList.iterator();
                    while (wifiInfoIterator.hasNext()) {
                        WifiModel wifiInfo = wifiInfoIterator.next();
                        if (wifiInfo.getSsid().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(wifiInfo);
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces only the displayed list; the full list is kept for the next query.
                wifiList = (ArrayList) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }


    @Override
    public void onBindViewHolder(final WifiViewHolder holder, int position) {
        final int position2 = position;
        final WifiModel wifiModel = this.wifiList.get(position);

        // The switch state comes from the model, where 1 means safe and any other value means not
        // safe.
        holder.safeSwitch.setChecked(wifiModel.getMarkAsSafe() == 1);
        holder.ssidText.setText(wifiModel.getSsid());
        holder.safeSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The preference is read at click time; while it is true, the model is left
                // unchanged and no success is reported.
                if (PreferenceHelper.getBlePrefs().getBoolean("PICKPOCKET_ACTIVE_INACTIVE", false)){
                    holder.safeSwitch.setChecked(false);
                    listener.onError(activity.getString(R.string.picpocket_mode_msg));
                }else {
                    if (holder.safeSwitch.isChecked()) {
                        wifiModel.setMarkAsSafe(1);
                    } else {
                        wifiModel.setMarkAsSafe(0);
                    }
                    listener.onSuccess(wifiModel);
                    // The bound position is refreshed so that its switch is redrawn from the
                    // updated model.
                    notifyItemChanged(position2);
                }
            }
        });
    }


    @Override
    public WifiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_wifi, parent, false);
        return new WifiViewHolder(mView);
    }

    @Override
    public int getItemCount() {
        return this.wifiList.size();
    }

    public static class WifiViewHolder extends RecyclerView.ViewHolder {

        TextView ssidText;
        SwitchCompat safeSwitch;

        public WifiViewHolder(View itemView) {
            super(itemView);
            ssidText = (TextView) itemView.findViewById(R.id.list_wifi_textView_ssid);
            safeSwitch = (SwitchCompat) itemView.findViewById(R.id.list_wifi_switchCompact);
        }
    }
}
