/*
 * One step of a route leg: the polyline object for that step and its travel mode string, read and
 * written through plain accessors that do no checking.
 */
package com.zennolor.tracker.data.model.googledirections;

public class GoogleStepsModel {
    private GooglePolyLineModel polyline;

    private String travel_mode;




    public GooglePolyLineModel getPolyline() {
        return polyline;
    }


    public String getTravel_mode() {
        return travel_mode;
    }

    public void setPolyline(GooglePolyLineModel polyline) {
        this.polyline = polyline;
    }

    public void setTravel_mode(String travel_mode) {
        this.travel_mode = travel_mode;
    }
}
