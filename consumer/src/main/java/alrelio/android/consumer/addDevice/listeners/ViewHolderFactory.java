/*
 * Contract for an adapter's view types: each item kind maps to an int view type, and
 * createViewHolder turns an inflated view of that type into a holder.
 */
package alrelio.android.consumer.addDevice.listeners;

import android.view.View;

import alrelio.android.consumer.addDevice.models.FixedAction;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.data.models.Brand;
import alrelio.android.consumer.ownership.models.Product;

public interface ViewHolderFactory {
    int getFixedActionType(FixedAction action);
    int getBrandType(Brand brand);
    int getProductType(Product product);
    BaseViewHolder createViewHolder(View inflatedView, int viewType);
}
