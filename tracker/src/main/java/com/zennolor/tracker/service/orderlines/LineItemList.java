/*
 * An order number with its lines, each a ProductLink naming a product; lines stays null if the
 * payload omits them.
 */
package com.zennolor.tracker.service.orderlines;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LineItemList implements Serializable {
    @SerializedName("number")
    private String number;


    @SerializedName("lines")
    @Expose
    private List<ProductLink> lines = null;

    public String getNumber() {
        return number;
    }

    public List<ProductLink> getLines() {
        return lines;
    }

}
