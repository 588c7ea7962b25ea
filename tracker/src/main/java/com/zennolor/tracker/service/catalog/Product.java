/*
 * Holds one catalog product: plain text fields plus a Price, Discount, Availability and image list
 * as nested objects, with getters for reading and a toString that prints every field for logging.
 */
package com.zennolor.tracker.service.catalog;

import com.zennolor.tracker.service.checkout.Discount;

import java.util.List;

public class Product {


    //raw data fields
    private int id;
    /**
     * Only productId, title and description have setters here; id, upc, url, productCategory and
     * the nested objects have none, so they keep their defaults unless set by reflection.
     */
    private String productId;
    private String upc;
    private String url;
    private String title;
    private String description;
    private String productCategory;

    /**
     * Price is its own object, so callers read the number as getPrice().getAmount() and get a
     * NullPointerException if the price was never set.
     */
    private Price price;
    private Discount discount;
    private Availability availability;
    private List<ProductImage> images;

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setProductId(final String productId) {
        this.productId = productId;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public Price getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public List<ProductImage> getImages() {
        return images;
    }

    @Override
    public String toString() {
        // Nested values print through their own toString; Price defines none, so it appears in
        // Object's default class-and-hash form.
        final StringBuffer sb = new StringBuffer("Product{");
        sb.append("id=").append(id);
        sb.append(", productId='").append(productId).append('\'');
        sb.append(", upc='").append(upc).append('\'');
        sb.append(", url='").append(url).append('\'');
        sb.append(", title='").append(title).append('\'');
        sb.append(", description='").append(description).append('\'');
        sb.append(", productCategory='").append(productCategory).append('\'');
        sb.append(", price=").append(price);
        sb.append(", discount=").append(discount);
        sb.append(", availability=").append(availability);
        sb.append(", images=").append(images);
        sb.append('}');
        return sb.toString();
    }

    public Availability getAvailability() {
        return availability;
    }
}
