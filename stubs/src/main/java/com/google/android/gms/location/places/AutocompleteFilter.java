package com.google.android.gms.location.places;

/**
 * Stand-in for Play services places' AutocompleteFilter: which place type and country autocomplete
 * is limited to. Autocomplete answers what the device's Geocoder finds (see GeoDataClient), which
 * takes no such limits, so it keeps neither.
 */
public class AutocompleteFilter {

    AutocompleteFilter() {
    }

    public static class Builder {

        public Builder setTypeFilter(int typeFilter) {
            return this;
        }

        public Builder setCountry(String country) {
            return this;
        }

        public AutocompleteFilter build() {
            return new AutocompleteFilter();
        }
    }
}
