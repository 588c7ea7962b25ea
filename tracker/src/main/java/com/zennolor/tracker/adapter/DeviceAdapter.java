/*
 * Shows a list of TrackerModel entries, each row with the trimmed tracker name (or the NA string
 * when the name is null), the UUID and an icon that BleUtils picks from the tracker type. A tap
 * anywhere on a row's layout passes that row's TrackerModel to the ModelListener's onSuccess. The
 * list given to the constructor is stored as the same reference and returned by getTrackers, so a
 * caller that changes it has to notify the adapter itself.
 */
package com.zennolor.tracker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.ble.BleUtils;

import java.util.ArrayList;

public class DeviceAdapter
        extends RecyclerView.Adapter<DeviceAdapter.DeviceViewHolder>{

    private Context context;
    private ModelListener<TrackerModel> clickListener;

    private ArrayList<TrackerModel> trackers = new ArrayList<>();

    public DeviceAdapter(Context context
            , ModelListener<TrackerModel> clickListener
            , ArrayList<TrackerModel> trackers) {
        this.context = context;
        this.clickListener = clickListener;
        this.trackers = trackers;
    }

    public ArrayList<TrackerModel> getTrackers() {
        return trackers;
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
        final TrackerModel tracker = trackers.get(position);

        //set device as unknown
        String unknown = holder.itemView.getContext().getString(R.string.NA);

        if (tracker.getTrackerName() != null) {
            String name = tracker.getTrackerName().trim();
            holder.nameText.setText(name != null ? name : unknown);
        } else {
            holder.nameText.setText(unknown);
        }

        holder.addressText.setText(tracker.getUUID());
        // The listener captures the tracker bound here, so a recycled row reports whichever
        // tracker it was last bound to.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onSuccess(tracker);
            }
        });
        //set icon as per code

        Integer icon = BleUtils.getIconForDeviceCode(tracker.getTrackerType());
        // The icon resource from BleUtils is applied as the view's background, not as its image
        // source.
        holder.trackerIcon.setBackgroundResource(icon);
    }

    @NonNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.device_element, parent, false);
        return new DeviceViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return trackers.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Each position returns its own view type, so RecyclerView never reuses a holder from one
        // position at another, and onCreateViewHolder runs once for each distinct position.
        return i;
    }

    /**
     * Looks up the row's views once per inflation so that binding does not repeat findViewById.
     */
    static class DeviceViewHolder extends  RecyclerView.ViewHolder {
        private TextView addressText;
        private TextView nameText;
        private RelativeLayout itemLayout;

        private ImageView trackerIcon;

        public DeviceViewHolder(@NonNull View itemView) {
            super(itemView);

            addressText = itemView.findViewById(R.id.device_element_textView_address);
            nameText = itemView.findViewById(R.id.device_element_textView_name);
            itemLayout = itemView.findViewById(R.id.device_element_relativeLayout);
            trackerIcon = itemView.findViewById(R.id.scan_device_img_tracker);
        }
    }
}
