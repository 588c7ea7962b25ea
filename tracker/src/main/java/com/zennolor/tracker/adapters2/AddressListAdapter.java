/*
 * Turns Address objects into list rows that show the person's name, a two-line address and a
 * default-for-shipping radio button. RecyclerView inflates each row in onCreateViewHolder, where
 * AddressViewHolder looks up the row's views once, and fills the row in onBindViewHolder. A tap on
 * the row or on the radio button goes to the registered AddressItemClickListener with the row's
 * position, and the listener tells the two apart by the view it receives.
 */
package com.zennolor.tracker.adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.model.Address;

import java.util.List;

/**
 * Binds Address entries to address rows. The list is kept by reference and is never copied.
 */
public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.AddressViewHolder> {

    private Context context;
    private List<Address> addresses;
    /**
     * Holds only the item of the latest bind; each onBindViewHolder call overwrites it, and only
     * that call reads it.
     */
    private Address currentAddress;
    private AddressItemClickListener itemClickListener;

    public AddressListAdapter(Context context, List<Address> addresses) {
        this.context = context;
        this.addresses = addresses;
    }

    public void setOnItemClickListener(AddressItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @NonNull
    @Override
    public AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_user_address_list, parent, false);
        return new AddressViewHolder(itemView);
    }

    
    /**
     * Each position gets its own view type, so RecyclerView pools holders per position and rebinds
     * a row only to the position it was inflated for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull final AddressViewHolder holder, int position) {
        currentAddress = addresses.get(position);
        holder.addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so it must be set before any tap.
                // getAdapterPosition is read at tap time, so later inserts or removals are
                // reflected.
                itemClickListener.onItemClick(view, holder.getAdapterPosition());
            }
        });
        holder.defaultRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(view, holder.getAdapterPosition());
            }
        });
        holder.userNameText.setText(currentAddress.getFirstName()+" "+currentAddress.getLastName());
        // Lines one to three are joined by commas, then come a line break, line four and the
        // postcode. For example, A, B, C, D and postcode P give "A, B, C" over "D - P", and a null
        // part prints as null.
        holder.addressText.setText(currentAddress.getAddressLine1()+", "+currentAddress.getAddressLine2()+", "+currentAddress.getAddressLine3()+"\n"+currentAddress.getAddressLine4()+" - "+currentAddress.getPostCode());
        holder.defaultRadio.setChecked(currentAddress.isDefaultForShipping());
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    static class AddressViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout addressLayout;
        private TextView addressText;
        private TextView userNameText;
        private RadioButton defaultRadio;

        public AddressViewHolder(@NonNull View itemView) {
            super(itemView);
            addressText = (TextView) itemView.findViewById(R.id.mTxtAddress);
            userNameText = (TextView) itemView.findViewById(R.id.mTxtUserName);
            defaultRadio = (RadioButton) itemView.findViewById(R.id.mRbDefault);
            addressLayout = itemView.findViewById(R.id.mLytAddress);
        }

    }

    public interface AddressItemClickListener {
        void onItemClick(View v, int pos);
    }
}
