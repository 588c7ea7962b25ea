/*
 * Turns membership responses into list rows and reports row taps to an ItemClickListener with the
 * row's position. Each bind fills one text field per item: the membership level when membership
 * info exists, otherwise the first product's name, otherwise a not-available string.
 * AssistViewHolder looks up the row's views once, when the row is inflated.
 */
package com.zennolor.tracker.adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.service.membership.MembershipResponse;
import com.zennolor.tracker.service.membership.PlanProduct;

import java.util.List;

public class AssistPlanAdapter extends RecyclerView.Adapter<AssistPlanAdapter.AssistViewHolder> {

    private Context context;
    private List<MembershipResponse> items;
    /**
     * Scratch slot for the item being bound; each onBindViewHolder call overwrites it.
     */
    private MembershipResponse currentItem;
    private ItemClickListener itemClickListener;

    public AssistPlanAdapter(Context context, List<MembershipResponse> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @NonNull
    @Override
    public AssistViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_one_assists_plans_list, parent, false);
        return new AssistViewHolder(itemView);
    }


    @Override
    public int getItemViewType(int position) {
        // One view type per position, so RecyclerView pools holders per position and rebinds a row
        // only to the position it was inflated for.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull final AssistViewHolder holder, int position) {
        currentItem = items.get(position);
        holder.assistLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so it must be set before a tap. The
                // position is read at tap time, so it follows later list changes.
                itemClickListener.onItemClick(view, holder.getAdapterPosition());
            }
        });
        // Membership info takes priority. An item with membership level 3 that also has products
        // shows "3" in membershipNumber, and productName keeps its inflated text.
        if (currentItem.getMembershipInfo()!=null){
                holder.membershipNumber.setText(String.valueOf(currentItem.getMembershipInfo().getLevel()));
        }else{
            if (currentItem.getProductInfo()!=null && currentItem.getProductInfo().size()>0){
                // Only the first product is shown, and it must be a PlanProduct or the cast throws
                // ClassCastException. A null or empty product list falls through to the
                // not-available text.
                holder.productName.setText(((PlanProduct) currentItem.getProductInfo().get(0)).getProductName());
            }else{
                holder.productName.setText(context.getResources().getString(R.string.not_available));
            }

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class AssistViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout assistLayout;
        private TextView membershipNumber;
        private TextView dateStart;
        private TextView productName;


        public AssistViewHolder(@NonNull View itemView) {
            super(itemView);
            TextView customerId = (TextView) itemView.findViewById(R.id.mTxtCustomerId);
            TextView customerName = (TextView) itemView.findViewById(R.id.mCustomerName);
            membershipNumber = (TextView) itemView.findViewById(R.id.mTxtMembershipNumber);
            dateStart = (TextView) itemView.findViewById(R.id.mTxtDateStart);
            TextView dateEnd = (TextView) itemView.findViewById(R.id.mTxtDateEnd);
            assistLayout = itemView.findViewById(R.id.mLytOneAssist);
            productName = itemView.findViewById(R.id.mProductName);

        }

    }

    public interface ItemClickListener {
        void onItemClick(View v, int pos);
    }
}
