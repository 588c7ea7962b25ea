// Stand-in for play-services-places's AutocompleteFilter, written from the app's calls; see the class comment.
package com.google.android.gms.location.places;

/**
 * Stand-in for Play services places' AutocompleteFilter (play-services-places is served by no
 * registry): which place type and country autocomplete is limited to.
 */
public class AutocompleteFilter {

    private final int typeFilter;
    private final String country;

    AutocompleteFilter(int typeFilter, String country) {
        this.typeFilter = typeFilter;
        this.country = country;
    }

    public static class Builder {

        private int typeFilter;
        private String country;

        public Builder setTypeFilter(int typeFilter) {
            this.typeFilter = typeFilter;
            return this;
        }

        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        public AutocompleteFilter build() {
            return new AutocompleteFilter(typeFilter, country);
        }
    }
}
