// Stand-in for play-services-places's AutocompletePrediction, written from the app's calls; see the class comment.
package com.google.android.gms.location.places;

import android.text.style.CharacterStyle;

/**
 * Stand-in for Play services places' AutocompletePrediction (play-services-places is served by no
 * registry): one suggested place for typed text.
 */
public interface AutocompletePrediction {

    /** The whole suggestion text; matched parts styled with matchStyle when it is not null. */
    CharSequence getFullText(CharacterStyle matchStyle);

    String getPlaceId();
}
