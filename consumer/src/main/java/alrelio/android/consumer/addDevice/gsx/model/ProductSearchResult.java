/*
 * Gson target for a product search response that holds subcategory IDs, product IDs and content
 * items under the JSON names shown. setContent lets callers replace the content list after
 * parsing.
 */
package alrelio.android.consumer.addDevice.gsx.model;

import java.util.ArrayList;

public class ProductSearchResult {

    @com.google.gson.annotations.SerializedName("ProductSubcategoryIDs")
    private ArrayList<Integer> productSubcategoryIds = null;
    /**
     * Each list stays null when its key is absent from the JSON, so callers must check for null
     * before iterating.
     */
    public ArrayList<Integer> getProductSubcategoryIds()
    {
        return productSubcategoryIds;
    }

    @com.google.gson.annotations.SerializedName("Content")
    private ArrayList<ContentItem> content = null;
    public ArrayList<ContentItem> getContent()
    {
        return content;
    }

    @com.google.gson.annotations.SerializedName("ProductIDs")
    private ArrayList<Integer> productIds = null;
    public ArrayList<Integer> getProductIds(){ return productIds; }

    public void setContent(ArrayList<ContentItem> content)
    {
        this.content = content;
    }
}
