/*
 * Lists purchased products with the same payment outcome on every row: the isSuccess flag picks
 * between the success and failure titles and between the accept and reject colors. The adapter is
 * declared on the raw RecyclerView.Adapter type, so onBindViewHolder receives a plain ViewHolder
 * and casts it before handing it to bindPaymentStatus, which fills in the status and the product
 * name from each ProductLink.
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
import com.zennolor.tracker.estore.service.StoreClient;
import com.zennolor.tracker.service.orderlines.ProductLink;

import java.util.List;

public class PaymentStatusAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<ProductLink> payments;

    /**
     * Set once in the constructor, so every row shares it, and a different outcome needs a new
     * adapter.
     */
    private boolean isSuccess = false;

    public interface PaymentStatusListener {
    }


    public PaymentStatusAdapter(Context context,
                                List<ProductLink> payments,
                                StoreClient storeClient,
                                boolean isSuccess
    ) {
        this.context = context;
        this.payments = payments;
        this.isSuccess = isSuccess;

    }

    /**
     * The position must lie within payments, or get throws IndexOutOfBoundsException.
     */
    public void bindPaymentStatus(PaymentStatusViewHolder holder, final int position) {
        ProductLink productLink = payments.get(position);

        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Order Status
        holder.orderStatus.setText(isSuccess ? context.getResources().getString(R.string.title_payment_success) : context.getResources().getString(R.string.title_payment_fail));
        // With isSuccess true the row shows title_payment_success in the
        // notification_action_accept color; with false it shows title_payment_fail in
        // notification_action_reject.
        holder.orderStatus.setTextColor(isSuccess ? context.getResources().getColor(R.color.notification_action_accept) : context.getResources().getColor(R.color.notification_action_reject));

        // Product Name
        holder.productName.setText(payments.get(position).getProduct().getName());
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a PaymentStatusViewHolder.
        bindPaymentStatus((PaymentStatusViewHolder) holder, position);
    }

    @Override
    public PaymentStatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_payment_status_list, parent, false);
        return new PaymentStatusAdapter.PaymentStatusViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return payments.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so each row gets its own holder.
        return position;
    }

    static class PaymentStatusViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout parentLayout;
        private AppCompatImageView productImage;
        private TextView productName, orderStatus;

        public PaymentStatusViewHolder(@NonNull View itemView) {
            super(itemView);

            parentLayout = itemView.findViewById(R.id.mLytParent);
            productImage = itemView.findViewById(R.id.product_image);
            productName = itemView.findViewById(R.id.seekit_name);
            orderStatus = itemView.findViewById(R.id.mTxtOrderStatus);
        }
    }
}
