package com.zennolor.tracker.data.model.googledirections;

import java.util.List;

/**
 * One route of a response; legs has no default and is null until set.
 */
public class GoogleRouteModel {
    private String copyrights;

    private List<GoogleLegsModel> legs;


    public String getCopyrights() {
        return copyrights;
    }

    public List<GoogleLegsModel> getLegs() {
        return legs;
    }

    public void setCopyrights(String copyrights) {
        this.copyrights = copyrights;
    }

    public void setLegs(List<GoogleLegsModel> legs) {
        this.legs = legs;
    }
}
