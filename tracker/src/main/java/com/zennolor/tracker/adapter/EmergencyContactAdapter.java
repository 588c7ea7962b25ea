/*
 * Lists emergency contact numbers in rows inflated from the list_row_dialog layout, setting only
 * each row's text. Taps on a row layout or its number text are routed through the holder to the
 * ContactClickListener, with the row's current adapter position. The listener is supplied
 * afterwards through setClickListener. It must be set before any tap, because onClick calls it
 * without a null check.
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
import com.zennolor.tracker.data.model.EmergencyContactModel;

import java.util.ArrayList;

public class EmergencyContactAdapter extends RecyclerView.Adapter<EmergencyContactAdapter.ContactViewHolder> {

    private ArrayList<EmergencyContactModel> contacts;
    /**
     * Receives row taps; it stays null until setClickListener is called.
     */
    ContactClickListener clickListener;

    public EmergencyContactAdapter(Context context, ArrayList<EmergencyContactModel> contacts) {
        this.contacts = contacts;
        LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        EmergencyContactModel contact = contacts.get(position);
        holder.numberText.setText(contact.getContactNumber());
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes when contacts move or are removed.
        return position;
    }

    public void setClickListener(ContactClickListener listener) {
        clickListener = listener;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_dialog, parent, false);
        return new ContactViewHolder(view);
    }

    public interface ContactClickListener {
        void onItemClick(View view, int position);
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        TextView numberText;
        RadioButton radioButton;
        RelativeLayout rowLayout;

        public ContactViewHolder(View itemView) {
            super(itemView);
            numberText = (TextView) itemView.findViewById(R.id.ringtone_name);
            radioButton = (RadioButton) itemView.findViewById(R.id.ringtone_radio_btn);
            rowLayout = (RelativeLayout) itemView.findViewById(R.id.ringtone_rl);
            ImageView customImage = (ImageView) itemView.findViewById(R.id.custom_image_ringtone);
            rowLayout.setOnClickListener(this);
            // The radio button does not take clicks itself; only the row layout and number text
            // report taps.
            radioButton.setClickable(false);
            numberText.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is detached
            // or pending removal, and that value is passed on unchanged.
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }

}
