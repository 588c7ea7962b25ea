/*
 * Shows one product row: bind sets the product name and wires clicks on the container to the
 * shared listener, passing the view, the product and the row position. VH_Model_ViewBinding must
 * fill the two view fields first.
 */
package alrelio.android.consumer.addDevice.holders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.injection.LayoutIds;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.adapter.OnItemPositionClickListener;
import alrelio.android.consumer.ownership.models.Product;

public class VH_Model extends BaseViewHolder<Product> {

    public static final int layoutId = LayoutIds.serv_item_model_row;
    private final OnItemPositionClickListener clickListener;
    private Product product;

    TextView tvModelName;
    RelativeLayout rlModelName;

    public VH_Model(View itemView, OnItemPositionClickListener clickListener) {
        super(itemView, clickListener);
        this.clickListener = clickListener;
    }

    @Override
    public void bind(Product item, int selectedItem, int position) {
        super.bind(item, selectedItem,position);
        product = item;
        // A new listener is set on every bind, so a recycled holder reports its current position
        // and not an earlier one.
        View.OnClickListener listener = view -> VH_Model.this.notifyClick(position, view);
        tvModelName.setText(product.getProductName());
        rlModelName.setOnClickListener(listener);
    }

    @Override
    public void onBind(Product item) {

    }

    /**
     * Passes the product from the latest bind, so the click matches the name shown.
     */
    private void notifyClick(int position, View view) {
        clickListener.onItemClick(view, product, position);
    }
}
