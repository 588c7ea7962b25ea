/*
 * Describes one product image read from JSON, where the image address arrives under the key
 * original and its position under display_order.
 */
package com.zennolor.tracker.service.catalog;

import com.google.gson.annotations.SerializedName;

public class ProductImage {
    private int id;
    /**
     * Marked transient, so Gson neither reads nor writes type; it stays null, and toString shows
     * it as null.
     */
    private transient String type;

    @SerializedName("original")
    private String url;

    @SerializedName("display_order")
    private int displayOrder;

    @SerializedName("caption")
    private String caption;

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("ProductImage{");
        sb.append("id=").append(id);
        sb.append(", type='").append(type).append('\'');
        sb.append(", url='").append(url).append('\'');
        sb.append(", displayOrder=").append(displayOrder);
        sb.append(", caption='").append(caption).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
