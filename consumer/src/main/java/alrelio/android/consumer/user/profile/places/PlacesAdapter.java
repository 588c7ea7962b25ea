/*
 * Shows a list of ConsumerAddress rows in a RecyclerView and reports taps back through
 * AddressClickListener. onCreateViewHolder inflates one row layout, and onBindViewHolder sets each
 * row's tag label, address line and edit icon from the address at that position. A tap on the row
 * container forwards that address and its position to the listener. The list is held by reference,
 * so changes made to it elsewhere show up only after the owner notifies the adapter.
 */
package alrelio.android.consumer.user.profile.places;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.ArrayList;

import alrelio.android.consumer.R;

import alrelio.android.consumer.data.models.ConsumerAddress;

public class PlacesAdapter extends RecyclerView.Adapter<PlacesAdapter.PlacesViewHolder> {

    private final Context context;
    private final ArrayList<ConsumerAddress> addresses;
    private final AddressClickListener listener;

    PlacesAdapter(final Context context, final ArrayList<ConsumerAddress> addresses,
                  final AddressClickListener listener) {
        this.context = context;
        this.addresses = addresses;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final PlacesViewHolder holder, final int position) {
        // Row views are recycled, so the edit icon is made visible again before the type checks
        // may hide it.
        final ConsumerAddress place = this.addresses.get (position);
        final String placeType = place.getAddressType ();
        holder.ivEdit.setVisibility (View.VISIBLE);
        // A null type skips the switch; the three known types get their own label, and any other
        // type gets the generic add-an-address label with the edit icon hidden.
        if (placeType != null) {
            switch (placeType) {
                case "Home":
                    holder.tvPlaceTag.setText (this.context.getString (R.string.serv_add_home_address));
                    holder.tvPlaceTag.setTextColor (ContextCompat.getColor (holder.tvPlaceTag.getContext (), R.color.serv_general_text));
                    break;
                case "Office":
                    holder.tvPlaceTag.setText (this.context.getString (R.string.serv_add_office_address));
                    holder.tvPlaceTag.setTextColor (ContextCompat.getColor (holder.tvPlaceTag.getContext (), R.color.serv_general_text));
                    break;
                case "Other":
                    holder.tvPlaceTag.setText (this.context.getString (R.string.serv_add_other_address));
                    holder.tvPlaceTag.setTextColor (ContextCompat.getColor (holder.tvPlaceTag.getContext (), R.color.serv_general_text));
                    break;
                default:
                    holder.tvPlaceTag.setText (this.context.getString (R.string.serv_add_an_address));
                    holder.tvPlaceTag.setTextColor (ContextCompat.getColor (holder.tvPlaceTag.getContext (), R.color.serv_general_text));
                    holder.ivEdit.setVisibility (View.GONE);
                    break;
            }
        }
        // When the address text is present this overrides the label above with the raw type string
        // and shows the edit icon again, so the localised labels and the hidden icon only remain
        // for rows without an address. For address "12 Main St", landmark "Park" and postcode
        // "1000" the line reads "12 Main St, Park, 1000".
        if (place.getAddress () != null && !place.getAddress ().isEmpty ()) {
            holder.tvPlaceTag.setText (placeType);
            holder.tvPlaceAddress.setVisibility (View.VISIBLE);
            holder.ivEdit.setVisibility (View.VISIBLE);
            String address = place.getAddress () + ", " + place.getLandmark () + ", " + place.getPostcode ();
            holder.tvPlaceAddress.setText (address);
        } else {
            holder.tvPlaceAddress.setVisibility (View.GONE);
        }
        // The listener receives the position captured when this row was bound.
        holder.placeContainer.setOnClickListener (view -> notifyAddressClicked (place, position, view));
    }

    @Override
    public PlacesViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View itemView = LayoutInflater.from (parent.getContext ())
                .inflate (R.layout.serv_item_places_profile, parent, false);
        return new PlacesViewHolder (itemView);
    }

    private void notifyAddressClicked(final ConsumerAddress addressData, final int position, final View view) {
        this.listener.onAddressClicked (addressData, position);
    }

    @Override
    public int getItemCount() {
        return this.addresses.size ();
    }

    /**
     * Implemented by ProfileFragmentPlaces, which uses the position as the address rank.
     */
    interface AddressClickListener {
        void onAddressClicked(ConsumerAddress consumerAddress, int position);
    }

    class PlacesViewHolder extends RecyclerView.ViewHolder {
        TextView tvPlaceTag;
        TextView tvPlaceAddress;
        ImageView ivEdit;
        final RelativeLayout placeContainer;

        /**
         * Looks up the tag text, address text and container by id before ButterKnife binding runs
         * on the same view.
         */
        PlacesViewHolder(final View itemView) {
            super (itemView);
            this.tvPlaceTag = itemView.findViewById (R.id.tvPlaceTypeText);
            this.tvPlaceAddress = itemView.findViewById (R.id.tvPlaceAddress);
            this.placeContainer = itemView.findViewById (R.id.rlPlaceHolder);
            ButterKnife.bind (this, itemView);
        }
    }
}
