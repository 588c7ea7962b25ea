/*
 * Lists saved addresses, each row showing the type and a joined address line, and forwards a row
 * tap with the view, the address and its position to an optional OnItemPositionClickListener.
 * setAddresses swaps in a new list and redraws all rows.
 */
package alrelio.android.consumer.user.profile.places;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.ArrayList;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.adapter.OnItemPositionClickListener;
import alrelio.android.consumer.data.models.ConsumerAddress;

public class SavedPlaceAdapter extends RecyclerView.Adapter<SavedPlaceAdapter.ViewHolder> {

    private final OnItemPositionClickListener listener;
    private ArrayList<ConsumerAddress> addresses;

    public SavedPlaceAdapter(final ArrayList<ConsumerAddress> addresses, OnItemPositionClickListener listener) {
        this.addresses = addresses;
        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ConsumerAddress address = addresses.get (position);
        holder.tvAddressType.setText (address.getAddressType ());
        // Parts are joined with a bare comma: "12 Main St", "Park" and "1000" become "12 Main
        // St,Park,1000".
        holder.tvAddress.setText (address.getAddress () + "," + address.getLandmark ()  +"," + address.getPostcode ());
        holder.llAddress.setOnClickListener (view -> this.onAddressClicked (position, view));

    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View itemView = LayoutInflater.from (parent.getContext ())
                .inflate(R.layout.serv_item_saved_addresses, parent, false);
        return new ViewHolder (itemView);
    }

    private void onAddressClicked(int position, View view) {
        // A null listener makes taps do nothing; the address is read from the current list at tap
        // time, using the position captured at bind.
        if (this.listener != null) this.listener.onItemClick(view,
                this.addresses.get(position), position);
    }

    @Override
    public int getItemCount() {
        return this.addresses.size ();
    }

    public void setAddresses(ArrayList<ConsumerAddress> addresses) {
        // The new list is held by reference and every row is rebound, since no finer change notice
        // is sent.
        this.addresses = addresses;
        this.notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvAddressType;
        TextView tvAddress;
        LinearLayout llAddress;

        public ViewHolder(View itemView) {
            super (itemView);
            ButterKnife.bind (this, itemView);
        }
    }
}
