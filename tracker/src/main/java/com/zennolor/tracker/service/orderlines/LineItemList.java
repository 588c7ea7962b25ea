package com.zennolor.tracker.service.orderlines;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LineItemList implements Serializable {

    /**
     * Stays null, not empty, when the JSON has no lines key.
     */
    @SerializedName("lines")
    @Expose
    private List<ProductLink> lines = null;

    public List<ProductLink> getLines() {
        return lines;
    }

}
