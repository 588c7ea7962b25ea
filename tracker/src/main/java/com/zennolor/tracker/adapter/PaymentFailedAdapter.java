/*
 * Shows one fixed payment-failed row inflated from item_payment_failed_list; no data is bound,
 * only a click handler on the row's parent layout. When a listener is present, a tap reaches
 * OnPaymentFailedClickListener with the row's adapter position.
 */
package com.zennolor.tracker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.tracker.R;

public class PaymentFailedAdapter extends RecyclerView.Adapter<PaymentFailedAdapter.PaymentFailedViewHolder> {

    private Context context;


    private OnPaymentFailedClickListener clickListener;

    public PaymentFailedAdapter(Context context
    ) {
        this.context = context;

    }

    public interface OnPaymentFailedClickListener {
        void onPaymentFailedClick(View view, int position);
    }

    @Override
    public void onBindViewHolder(PaymentFailedViewHolder holder, int position) {

        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No caller sets clickListener, so a tap is ignored while it is null. With a
                // single row, position is 0.
                if (clickListener != null) {
                    clickListener.onPaymentFailedClick(view, holder.getAdapterPosition());
                }
            }
        });

    }

    @Override
    public PaymentFailedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_payment_failed_list, parent, false);
        return new PaymentFailedViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The count is fixed at one whatever data exists, so the list always holds exactly one
        // row.
        return 1;


    }

    @Override
    public int getItemViewType(int position) {
        // Returns the position as the view type, which with a single row is always 0.
        return position;
    }


    static class PaymentFailedViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout parentLayout;

        public PaymentFailedViewHolder(@NonNull View itemView) {
            super(itemView);

            // The item layout needs a view with id mLytParent, because binding sets a listener on
            // it without a null check.
            parentLayout = itemView.findViewById(R.id.mLytParent);


        }
    }
}
