package com.google.android.gms.location.places;

import android.text.style.CharacterStyle;

/**
 * Stand-in for Play services places' AutocompletePrediction: one suggested place for typed text.
 */
public interface AutocompletePrediction {

    /** The whole suggestion text; matched parts styled with matchStyle when it is not null. */
    CharSequence getFullText(CharacterStyle matchStyle);

    String getPlaceId();
}
