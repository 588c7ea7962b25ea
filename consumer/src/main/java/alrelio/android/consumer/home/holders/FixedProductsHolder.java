/*
 * Binds a fixed home tile that shows either a device tag or an add prompt. Taps on its add area go
 * to the item click listener together with the last bound FixedProducts. The prompt joins the
 * plus-add string and either the new-tenor or the new-device string with a space, chosen by
 * FeatureFlags.tenorEnabled at each bind.
 */
package alrelio.android.consumer.home.holders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.injection.LayoutIds;
import app.injection.ResourceIds;
import alrelio.android.consumer.R;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.adapter.OnItemClickListener;
import alrelio.android.consumer.common.constants.FeatureFlags;
import alrelio.android.consumer.home.models.FixedProducts;

public class FixedProductsHolder extends BaseViewHolder<FixedProducts> {

    public static final int FIXED_ITEM_LAYOUT_ID = LayoutIds.serv_fixed_item;
    /**
     * This listener is created before the constructor assigns itemClickListener. It reads that
     * field and products only when a tap happens, so it sees the constructor's value and the
     * latest onBind.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, products);
            }
        }
    };
    private final OnItemClickListener itemClickListener;
    private final TextView tagView;
    private final Context context;
    private final RelativeLayout addItemView;
    private final ImageView forwardIcon;
    /**
     * Replaced on every onBind, and null until the first bind.
     */
    private FixedProducts products;

    public FixedProductsHolder(View view, OnItemClickListener itemClickListener) {
        super(view, itemClickListener);
        this.itemClickListener = itemClickListener;
        this.context = view.getContext();
        tagView = view.findViewById(ResourceIds.tvDeviceTag);
        addItemView = view.findViewById(ResourceIds.llAddItem);
        forwardIcon = view.findViewById(ResourceIds.ivForward);
    }

    @Override
    public void onBind(FixedProducts products) {
        this.products = products;
        // With a tag, the forward icon is hidden. Without one, it is shown again, so a recycled
        // holder does not keep whatever was set last.
        if (!TextUtils.isEmpty(products.getDeviceTag())) {
            tagView.setText(products.getDeviceTag());
            forwardIcon.setVisibility(View.GONE);
        } else {
            forwardIcon.setVisibility(View.VISIBLE);
            // The flag is read on every bind, so a change takes effect the next time a tile is
            // bound.
            if (FeatureFlags.tenorEnabled) {
                String str = context.getString(R.string.serv_plus_add) + " " +
                        context.getString(R.string.serv_new_tenor);
                tagView.setText(str);
            } else {
                String str = context.getString(R.string.serv_plus_add) + " " +
                        context.getString(R.string.serv_new_device);
                tagView.setText(str);
            }
        }
        // The same listener instance is reattached on each bind; it finds the item through the
        // products field at tap time.
        addItemView.setOnClickListener(clickListener);
    }
}
