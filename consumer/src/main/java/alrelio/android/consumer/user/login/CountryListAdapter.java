/*
 * Feeds a RecyclerView with a list of countries, each row showing "name (dial code)" and a flag
 * image that Picasso loads from the country's URL. The owner supplies the list through
 * setCountries and an OnCountryClickListener through setClickListener. A click on a bound row
 * forwards that row's Country to the listener. The adapter keeps only a reference to the supplied
 * list, so it shows whatever list was last passed in.
 */
package alrelio.android.consumer.user.login;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.injection.DrawableIds;
import app.injection.LayoutIds;
import app.injection.ResourceIds;
import app.injection.country.model.Country;

public class CountryListAdapter extends RecyclerView.Adapter<CountryListAdapter.CountryViewHolder> {
    /**
     * Starts as an immutable empty list and is replaced, never edited, by setCountries; the
     * caller's list is held by reference, not copied.
     */
    private List<Country> countries;
    private final Context context;
    private final Picasso imageLoader;
    private OnCountryClickListener clickListener;

    CountryListAdapter(Context context, Picasso imageLoader) {
        this.context = context;
        this.countries = Collections.emptyList();
        this.imageLoader = imageLoader;
    }

    public void setClickListener(OnCountryClickListener listener) {
        this.clickListener = listener;
    }

    public void setCountries(List<Country> countryData) {
        // A null argument becomes an empty list, so getItemCount and onBindViewHolder never see
        // null; notifyDataSetChanged then rebinds every visible row.
        this.countries = countryData == null ? new ArrayList<>() : countryData;
        notifyDataSetChanged();
    }

    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflates with the adapter's own context rather than the parent's, and attachToRoot is
        // false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(LayoutIds.serv_item_country_data, parent, false);
        return new CountryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CountryViewHolder holder, int position) {
        holder.bind(countries.get(position));
    }

    @Override
    public int getItemCount() {
        return countries == null ? 0 : countries.size();
    }

    public class CountryViewHolder extends RecyclerView.ViewHolder {
        final ImageView flagImage;
        final TextView nameText;
        final RelativeLayout rootLayout;

        public CountryViewHolder(View itemView) {
            super(itemView);
            flagImage = itemView.findViewById(ResourceIds.ivCountryFlag);
            nameText = itemView.findViewById(ResourceIds.tvCountryName);
            rootLayout = itemView.findViewById(ResourceIds.rlCountry);
        }

        public void bind(Country country) {
            // For a name "Chile" and a dial code "+56", the row reads "Chile (+56)".
            nameText.setText(country.getName() + " (" + country.getDialCode() + ")");
            if (!TextUtils.isEmpty(country.getFlagUrl())) {
                // The placeholder drawable shows until the flag arrives, a failed load leaves the
                // error drawable, and noFade swaps the images without animation.
                RequestCreator creator = imageLoader.load(country.getFlagUrl());
                creator.placeholder(DrawableIds.serv_place_holder_image);
                creator.noFade();
                creator.error(DrawableIds.serv_loading_animation);
                creator.into(flagImage, new Callback() {
                    @Override
                    public void onSuccess() {
                        // Padding is cleared only after a successful load, so the placeholder and
                        // error drawables keep the layout's padding.
                        flagImage.setPadding(0, 0, 0, 0);
                    }
                    @Override
                    public void onError(Exception e) {
                    }
                });
            } else {
                // Rows are recycled, so any load still pending from the country this holder showed
                // before is cancelled and the old flag is cleared; otherwise that image could land
                // on a row whose country has no flag URL.
                imageLoader.cancelRequest(flagImage);
                flagImage.setImageDrawable(null);
            }
            // The listener is set on every bind, so the lambda captures this row's current country
            // and not one from an earlier binding.
            rootLayout.setOnClickListener(i -> onItemClick(country, i));
        }

        private void onItemClick(Country country, View view) {
            // clickListener is read at click time, so a listener set after rows are bound still
            // receives clicks; with none set, a click does nothing.
            if (clickListener != null) {
                clickListener.onCountrySelected(country);
            }
        }
    }

    interface OnCountryClickListener {
        void onCountrySelected(Country country);
    }
}
