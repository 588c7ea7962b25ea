/*
 * Lists order lines, showing for each the order number prefixed with "#", the order status, the
 * tax-inclusive price after the currency string and a space, and the product title when a product
 * is present. A tap on a row's parent layout is forwarded to the listener set through
 * setOnOrderClickListener with the row's current adapter position.
 */
package com.zennolor.tracker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.service.checkout.OrderLine;

import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {

    private Context context;
    private List<OrderLine> orders;
    /**
     * Stays null until setOnOrderClickListener is called, and a row tap calls it without a null
     * check.
     */
    private OnOrderClickListener clickListener;


    public OrderAdapter(Context context,
                        List<OrderLine> orders) {
        this.context = context;
        this.orders = orders;
    }

    public interface OnOrderClickListener {
        void onOrderClick(View view, int position);
    }

    public void setOnOrderClickListener(OnOrderClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        // When getProduct is null the title view is left untouched rather than cleared; with one
        // view type per position, it keeps the text last bound at this same position.
        OrderLine orderLine = orders.get(position);

        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, so it reflects any moves since the row was
                // bound.
                clickListener.onOrderClick(view, holder.getAdapterPosition());
            }
        });

        // Order Number 
        holder.orderNumber.setText("#" + orderLine.getOrder().getNumber());

        // Order Status
        holder.orderStatus.setText(orderLine.getOrder().getStatus());

        //Total Price
        holder.discountPrice.setText(context.getResources().getString(R.string.rs)
                + " " + orderLine.getPriceInclTax());

        //Product Name
        if (orderLine.getProduct() != null)
            holder.productTitle.setText(orderLine.getProduct().getTitle());

    }


    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's context.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_orders_list, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Each position is its own view type, so holders are created per position and never shared
        // between positions.
        return i;
    }


    static class OrderViewHolder extends RecyclerView.ViewHolder {
        private TextView orderNumber, orderStatus, discountPrice, productTitle;
        private LinearLayout parentLayout;
        private AppCompatImageView productImage;


        public OrderViewHolder(@NonNull View itemView) {
            super(itemView);
            productTitle = itemView.findViewById(R.id.mTxtProductTitle);
            productImage = itemView.findViewById(R.id.mImgProduct);
            parentLayout = itemView.findViewById(R.id.mLytParent);
            orderStatus = itemView.findViewById(R.id.mTxtOrderStatus);
            TextView orderTitle = itemView.findViewById(R.id.mTxtOrderTitle);
            discountPrice = itemView.findViewById(R.id.mTxtDiscountPrice);
            orderNumber = itemView.findViewById(R.id.mTxtOrderNumber);
        }
    }
}
