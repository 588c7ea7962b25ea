/*
 * Lists trackers for single-choice selection, and each row shows the name, serial number,
 * connection status and a circular image. selectedPosition starts at -1, meaning nothing is
 * chosen. Tapping a radio button stores that row and rebinds every row, so only that one stays
 * checked, and callers read the choice through getSelectedPosition. The context that Glide needs
 * is captured when a holder is created, which happens before that holder is bound.
 */
package com.zennolor.tracker.diagnosis.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennolor.tracker.R;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.util.TrackerViewHelper;
import com.zennolor.tracker.ble.BleUtils;
import com.zennolor.tracker.image.MediaStorage;

import java.util.List;

public class TrackerAdapter extends RecyclerView.Adapter<TrackerAdapter.TrackerHolder> {

    private List<TrackerModel> trackers;
    /**
     * -1 means no row is selected.
     */
    private int selectedPosition = -1;
    private Context context;

    public TrackerAdapter(List<TrackerModel> trackers) {
        this.trackers = trackers;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getItemCount() {
        return trackers.size();
    }

    @Override
    public void onBindViewHolder(final TrackerHolder holder, final int position) {

        TrackerModel tracker = trackers.get(position);

        // The checked state is reset on every bind so that a recycled holder does not keep another
        // row's check.
        holder.radioButton.setChecked(position == selectedPosition);
        holder.nameText.setText(tracker.getTrackerName());
        holder.locationText.setText(tracker.getSerialNumber());
        holder.radioButton.setTag(position);

        TrackerViewHelper.setConnectionStatusText(holder.connectionText, tracker.getConnectionState());

        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with row 0 selected, tapping row 3 sets selectedPosition to 3, and the
                // full rebind unchecks row 0.
                int selectedPos = (int) v.getTag();
                selectedPosition = selectedPos;
                notifyDataSetChanged();
            }
        });


        String imageUrl = tracker.getImageUrl();
        // Default request options come from the icon for the tracker's type code, then the URL
        // image is loaded with a circle crop.
        RequestOptions options = MediaStorage.getInstance().getRequestOptions(BleUtils.getIconForDeviceCode(tracker.getTrackerType()));
        Glide.with(context).applyDefaultRequestOptions(options).load(imageUrl).apply(RequestOptions.circleCropTransform()).into(holder.trackerImage);

    }

    @Override
    public TrackerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for the Glide call in onBindViewHolder.
        context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.view_diagnosis_tracker, parent, false);
        return new TrackerHolder(view);
    }

    public class TrackerHolder extends RecyclerView.ViewHolder {
        TextView nameText, connectionText, locationText;
        RadioButton radioButton;
        ImageView trackerImage;

        private TrackerHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.diagnosis_tracker_name);
            radioButton = itemView.findViewById(R.id.diagnosis_tracker_radioButton);
            connectionText = itemView.findViewById(R.id.diagnosis_txt_connection);
            trackerImage = itemView.findViewById(R.id.diagnos_img_tracker);
            locationText = itemView.findViewById(R.id.diagnosis_txt_tracker_location);
            // This view shows the serial number, and it is made visible for every row.
            locationText.setVisibility(View.VISIBLE);
        }

    }

}
