/*
 * Models a cart as read from JSON: totals, discount lists and status come from the payload, while
 * the line items are excluded from parsing and must be supplied later through setItems. setItems
 * keeps the items list and a product-id index in step, so the index is only filled after that
 * call.
 */
package com.zennolor.tracker.service.checkout;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class Cart {
    private int id;

    @SerializedName("url")
    private String url;

    /**
     * Transient, so Gson skips it and it stays null after parsing until setItems runs; getItems
     * returns null before then.
     */
    private transient List<LineItem> items;

    @SerializedName("total_excl_tax")
    private double totalExcludingTax;

    @SerializedName("total_incl_tax")
    private double totalIncludingTax;

    @SerializedName("total_excl_tax_excl_discounts")
    private double totalExcludingTaxAndDiscounts;

    @SerializedName("total_incl_tax_excl_discounts")
    private double totalIncludingTaxAndDiscounts;

    @SerializedName("total_tax")
    private double totalTax;

    @SerializedName("voucher_discounts")
    private List<Discount> voucherDiscounts;

    @SerializedName("offer_discounts")
    private List<Discount> offerDiscounts;
    private boolean taxKnown;
    private String currency;
    private String status;
    /**
     * Index from product id to line item, rebuilt by setItems; in this class only toString reads
     * it.
     */
    private HashMap<Integer, LineItem> lineItemMap = new HashMap<>();

    public int getId() {
        return id;
    }

    public List<LineItem> getItems() {
        return items;
    }

    public List<Discount> getOfferDiscounts() {
        return offerDiscounts;
    }

    public double getTotalExcludingTax() {
        return totalExcludingTax;
    }

    public double getTotalIncludingTax() {
        return totalIncludingTax;
    }

    public double getTotalExcludingTaxAndDiscounts() {
        return totalExcludingTaxAndDiscounts;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("Cart{");
        sb.append("id=").append(id);
        sb.append(", url='").append(url).append('\'');
        sb.append(", items=").append(items);
        sb.append(", totalExcludingTax=").append(totalExcludingTax);
        sb.append(", totalIncludingTax=").append(totalIncludingTax);
        sb.append(", totalExcludingTaxAndDiscounts=").append(totalExcludingTaxAndDiscounts);
        sb.append(", totalIncludingTaxAndDiscounts=").append(totalIncludingTaxAndDiscounts);
        sb.append(", totalTax=").append(totalTax);
        sb.append(", voucherDiscounts=").append(voucherDiscounts);
        sb.append(", offerDiscounts=").append(offerDiscounts);
        sb.append(", isTaxKnown=").append(taxKnown);
        sb.append(", currency='").append(currency).append('\'');
        sb.append(", status='").append(status).append('\'');
        sb.append(", lineItemMap=").append(lineItemMap);
        sb.append('}');
        return sb.toString();
    }

    public void setItems(final List<LineItem> items) {
        this.items = items;
        // Clearing first drops entries of the old list; with duplicate product ids the later item
        // overwrites the earlier one, and a null list throws NullPointerException in the loop.
        lineItemMap.clear();
        for (final LineItem lineItem : items) {
            // Each key comes from LineItem.getProductId, which parses the product URL, so a URL
            // without a numeric last segment makes this call throw.
            lineItemMap.put(lineItem.getProductId(), lineItem);
        }
    }
}
