package alrelio.android.consumer.service.serviceEstimator.models;

import com.google.gson.annotations.SerializedName;

/**
 * The getPriceCard answer: the price card of one subcategory and brand.
 */
public class PriceModel {

    @SerializedName("PriceCard")
    private PriceCard priceCard;

    public PriceCard getPriceCard() {
        return priceCard;
    }
}
