// Stand-in for play-services-places's AutocompleteFilter, written from the app's calls; see the class comment.
package com.google.android.gms.location.places;

/**
 * Stand-in for Play services places' AutocompleteFilter (play-services-places is served by no
 * registry): which place type and country autocomplete is limited to. Every autocomplete request
 * fails in this build (see GeoDataClient), so it keeps neither.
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
