/*
 * Lists country names in a RecyclerView, showing each one translated into the language stored
 * under the "language" preference, with "en" as the default. Taps on a row's container or on its
 * name text both go to the hosting context, which the constructor casts to OnCountryClickListener,
 * together with the row's current adapter position.
 */
package com.zennolor.tracker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.util2.CountryCodeProvider;
import com.zennolor.tracker.util.PreferenceHelper;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder> {

    private String[] countries;

    public CountryAdapter(Context context, String[] countries) {
        this.countries = countries;
        LayoutInflater inflater = LayoutInflater.from(context);
        // The context must implement OnCountryClickListener; otherwise this cast throws
        // ClassCastException while the adapter is being built.
        clickListener = (OnCountryClickListener) context;
    }
    OnCountryClickListener clickListener;
    public interface OnCountryClickListener {
        void onCountryClick(View v, int position);
    }

    public class CountryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView countryName;
        RelativeLayout countryContainer;
        public CountryViewHolder(@NonNull View itemView) {
            super(itemView);
            countryName = itemView.findViewById(R.id.Country_name);
            countryContainer = itemView.findViewById(R.id.country_rl);
            // Both the row container and the text use this holder as their click target, so a tap
            // on either one reports the same position.
            countryContainer.setOnClickListener(this);
            countryName.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            clickListener.onCountryClick(v, getAdapterPosition());

        }
    }

    @Override
    public void onBindViewHolder(@NonNull CountryViewHolder holder, int position) {
        holder.countryName.setText(countries[position]);
        // The preference is read on every bind, so a language change shows up the next time rows
        // are rebound.
        holder.countryName.setText(CountryCodeProvider.getInstance().translateCountryName(PreferenceHelper.getBlePrefs().getString("language", "en"), countries[position]));
    }


    @Override
    public int getItemCount() {
        return countries.length;
    }

    @NonNull
    @Override
    public CountryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_servifycountrylist, parent, false);
        return new CountryAdapter.CountryViewHolder(view);
    }


    @Override
    public long getItemId(int position) {
        // The id is just the index, so it follows the position rather than the country at that
        // position.
        return position;
    }

}
