/*
 * Lists ringtone names in list_row_dialog rows, checking the radio button on the row whose name
 * equals selectedRingtone (ignoring case) and showing an optional icon per row. A tap on a row,
 * its radio button or its name stores that row's name as the selection. It then calls the
 * RingtoneClickListener with the view and position. The adapter sends no change notification
 * itself, so the radio buttons only reflect a new selection once rows are rebound.
 */
package com.zennolor.tracker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.tracker.R;

import java.util.ArrayList;

public class RingtoneAdapter extends RecyclerView.Adapter<RingtoneAdapter.RingtoneViewHolder> {

    private ArrayList<String> ringtones;
    /**
     * May be null or empty; binding then leaves the radio and icon of a reused row as they were.
     */
    private String selectedRingtone;
    private int[] icons;
    private RingtoneClickListener itemClickListener;

    public RingtoneAdapter(Context context, ArrayList<String> ringtoneList, String selectedRingtone) {
        // Passes null icons, so rows bound while a selection exists hide their icon view.
        this(context, ringtoneList, selectedRingtone, null);
    }

    public RingtoneAdapter(Context context, ArrayList<String> ringtoneList, String selectedRingtone, int[] icons) {
        this.ringtones = ringtoneList;
        this.selectedRingtone = selectedRingtone;
        this.icons = icons;
    }

    @Override
    public void onBindViewHolder(RingtoneViewHolder holder, int position) {
        // The check state and the icon are only touched when a selection exists; the name is set
        // in every case.
        if (!(selectedRingtone == null || selectedRingtone.isEmpty())) {
            if (ringtones.get(position).toLowerCase().equalsIgnoreCase(selectedRingtone)) {
                holder.radioButton.setChecked(true);
            } else {
                holder.radioButton.setChecked(false);
            }

            if (icons == null) {
                holder.icon.setVisibility(View.GONE);
            } else {
                holder.icon.setVisibility(View.VISIBLE);
                // icons is read by row position, so it must be at least as long as the ringtone
                // list.
                holder.icon.setImageResource(icons[position]);
            }
        }
        // display ringtone names without mp3 extension
        holder.nameText.setText(stripMp3Extension(ringtones.get(position)));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RingtoneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_dialog, parent, false);
        return new RingtoneViewHolder(view);
    }

    private String stripMp3Extension(String name) {
        // Any name containing ".mp3" keeps only the text before its first dot, so "bell.tone.mp3"
        // shows as "bell", while "bell.wav" is shown whole.
        if (name.contains(".mp3"))
            return name.split("\\.")[0];
        else
            return name;
    }

    @Override
    public int getItemCount() {
        return ringtones.size();
    }

    public void setItemClickListener(RingtoneClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    // view holder
    public class RingtoneViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        RelativeLayout rowLayout;
        TextView nameText;
        RadioButton radioButton;
        ImageView icon;

        public RingtoneViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.ringtone_name);
            radioButton = (RadioButton) itemView.findViewById(R.id.ringtone_radio_btn);
            rowLayout = (RelativeLayout) itemView.findViewById(R.id.ringtone_rl);
            icon = (ImageView) itemView.findViewById(R.id.custom_image_ringtone);
            rowLayout.setOnClickListener(this);
            radioButton.setOnClickListener(this);
            nameText.setOnClickListener(this);
        }

        /**
         * The listener is called without a null check, so setItemClickListener must run before any
         * tap.
         */
        @Override
        public void onClick(View v) {
            // set selected ringtone
            selectedRingtone = ringtones.get(getAdapterPosition());

            // notify the click listener
            itemClickListener.onItemClick(v, getAdapterPosition());
        }
    }

    public interface RingtoneClickListener {
        void onItemClick(View view, int position);
    }
}
