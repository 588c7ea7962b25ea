/*
 * Lists place suggestions in a RecyclerView, showing each one's description in a row. A tap on a
 * row logs the place and passes it with its position to the listener, and setPlaces swaps the list
 * and redraws.
 */
package alrelio.android.consumer.user.profile.places.searchArea;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;

import java.util.List;

import alrelio.android.consumer.R;
import alrelio.android.consumer.common.location.PlaceSuggestion;

public class SearchPlaceAdapter extends RecyclerView.Adapter<SearchPlaceAdapter.ViewHolder> {

    private final OnPlaceSelectedListener listener;
    private List<PlaceSuggestion> places;

    /**
     * The list is stored by reference, so later changes to it show up only after a redraw.
     */
    SearchPlaceAdapter(List<PlaceSuggestion> places, OnPlaceSelectedListener listener) {
        this.places = places;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PlaceSuggestion place = places.get(position);
        holder.tvAddress.setText(place.getDescription());
        // The listener captures the position at bind time; this stays correct because setPlaces
        // redraws every row.
        holder.llHolder.setOnClickListener(v -> onSuggestionClicked(place, position, v));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.serv_item_place_search_suggestion, parent, false));
    }

    private void onSuggestionClicked(PlaceSuggestion place, int position, View v) {
        Logger.i(place.getDescription() + " " + place.getPlaceId());
        listener.onSuggestionSelected(place, position);
    }

    @Override
    public int getItemCount() {
        // A null places list throws here, so callers must pass an empty list instead of null.
        return places.size();
    }

    public void setPlaces(List<PlaceSuggestion> places) {
        this.places = places;
        // A full redraw rebinds all rows, which refreshes the positions each click listener
        // captured.
        notifyDataSetChanged();
    }

    interface OnPlaceSelectedListener {
        void onSuggestionSelected(PlaceSuggestion place, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llHolder;

        TextView tvAddress;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills llHolder and tvAddress through the matching view-binding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
