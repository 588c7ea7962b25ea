/*
 * Holds a geocoder status, type strings and a place id.
 */
package com.zennolor.tracker.data.model.googledirections;

import java.util.List;

public class GeoCoderModel {
    private String geocoder_status;

    private List<String> types;

    private String place_id;
}
