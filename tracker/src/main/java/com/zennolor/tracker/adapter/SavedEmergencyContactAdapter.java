/*
 * Shows saved emergency contacts as rows of name and number, each with a delete icon. Tapping the
 * icon passes the row's index to the ValueListener given to the constructor. Removing the contact
 * and refreshing the list are left to that listener.
 */
package com.zennolor.tracker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.callback2.ValueListener;
import com.zennolor.tracker.data.model.EmergencyContactModel;

import java.util.List;

public class SavedEmergencyContactAdapter extends RecyclerView.Adapter<SavedEmergencyContactAdapter.EmergencyContactViewHolder> {

    private List<EmergencyContactModel> contacts;
    private ValueListener<Integer> listener;

    @Override
    public void onBindViewHolder(EmergencyContactViewHolder holder, final int position) {
        final EmergencyContactModel contact = this.contacts.get(position);
        holder.nameText.setText(contact.getContactName());
        // The number is shown as country code, a space, then the contact number, for example "+1
        // 5550100".
        holder.numberText.setText(contact.getCountryCode() + " " + contact.getContactNumber());

        holder.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position the row was bound at, which indexes the contacts list as it
                // stood at that bind.
                listener.onValue(position);
            }
        });
    }

    @Override
    public EmergencyContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false);
        return new EmergencyContactViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return this.contacts.size();
    }

    /**
     * List and listener are stored by reference; the listener must not be null, since every delete
     * tap calls it without a check.
     */
    public SavedEmergencyContactAdapter(List<EmergencyContactModel> contacts, ValueListener<Integer> valueListener) {
        this.contacts = contacts;
        this.listener = valueListener;
    }

    public class EmergencyContactViewHolder extends RecyclerView.ViewHolder {
        ImageView deleteImage;
        TextView nameText;
        TextView numberText;

        public EmergencyContactViewHolder(View emergencyContactView) {
            super(emergencyContactView);
            this.deleteImage = (ImageView)emergencyContactView.findViewById(R.id.item_contact_imageView_delete);
            this.nameText = (TextView)emergencyContactView.findViewById(R.id.item_contact_textView_name);
            this.numberText = (TextView)emergencyContactView.findViewById(R.id.item_contact_textView_number);
        }
    }
}
