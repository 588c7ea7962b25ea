/*
 * One cart line read from JSON, holding prices with and without tax and discounts, currency,
 * product URL, quantity and creation date. The product id is not stored but derived from the URL
 * on each call, and Cart uses it as the key of its index.
 */
package com.zennolor.tracker.service.checkout;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class LineItem {
    private String lineRef;
    private String basketRef;

    @SerializedName("price_incl_tax")
    private double price;

    @SerializedName("price_excl_tax")
    private double priceExcludingTax;

    @SerializedName("price_excl_tax_excl_discounts")
    private double priceExcludingTaxAndDiscounts;

    @SerializedName("price_incl_tax_excl_discounts")
    private double priceInclTaxExclDiscounts;

    @SerializedName("price_currency")
    private String currency;

    @SerializedName("product")
    private String productUrl;

    /**
     * Quantity is kept as the payload's text, so callers parse it before doing arithmetic.
     */
    @SerializedName("quantity")
    private String quantity;

    @SerializedName("date_created")
    private Date dateCreated;

    public double getPrice() {
        return price;
    }

    public double getPriceInclTaxExclDiscounts() {
        return priceInclTaxExclDiscounts;
    }

    public int getProductId() {
        // String.split drops trailing empty strings, so a URL ending in a slash still works:
        // "api/products/42/" splits to api, products, 42 and returns 42. A null URL throws
        // NullPointerException; a non-numeric last segment throws NumberFormatException.
        final String[] split = productUrl.split("/");
        return Integer.parseInt(split[split.length - 1]);
    }

    public String getProductUrl() {
        return productUrl;
    }

    public String getQuantity() {
        return quantity;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("LineItem{");
        sb.append("lineRef='").append(lineRef).append('\'');
        sb.append(", basketRef='").append(basketRef).append('\'');
        sb.append(", price=").append(price);
        sb.append(", priceExcludingTax=").append(priceExcludingTax);
        sb.append(", priceExcludingTaxAndDiscounts=").append(priceExcludingTaxAndDiscounts);
        sb.append(", priceInclTaxExclDiscounts=").append(priceInclTaxExclDiscounts);
        sb.append(", currency='").append(currency).append('\'');
        sb.append(", productUrl='").append(productUrl).append('\'');
        sb.append(", quantity='").append(quantity).append('\'');
        sb.append(", dateCreated=").append(dateCreated);
        sb.append('}');
        return sb.toString();
    }
}
