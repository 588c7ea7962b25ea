/*
 * Shows ProductDetails entries as plan rows in a RecyclerView, every row clickable, and passes the
 * tapped view and item to the OnItemClickListener from the constructor. onCreateViewHolder
 * inflates a row into a SelectPlanVH bound by ButterKnife. onBindViewHolder casts the holder back
 * and lets bindPlan fill in the name and description and attach the click handler.
 */
package alrelio.android.consumer.service.claimFulfilment.planSelection;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.ArrayList;

import app.injection.LayoutIds;
import alrelio.android.consumer.R;

import alrelio.android.consumer.base.adapter.OnItemClickListener;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.util.TextHelper;

public class PlanSelectionAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final ArrayList<ProductDetails> items;
    private final OnItemClickListener listener;

    public PlanSelectionAdapter(ArrayList<ProductDetails> items, Context context, OnItemClickListener l) {
        this.context = context;
        this.items = items;
        this.listener = l;
    }

    class SelectPlanVH extends RecyclerView.ViewHolder {
        TextView tvPlanName;
        TextView tvPlanDescription;
        RelativeLayout rlPlanContainer;
        public SelectPlanVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void bindPlan(SelectPlanVH holder, int position) {
        // The local items is the single ProductDetails at this position and shadows the list field
        // of the same name; the click lambda captures it.
        ProductDetails items = this.items.get(position);

        // Same naming rule as the claim plan rows: a non-zero plan id is wrapped in
        // serv_repair_under, while plan id 0 shows the bare header.
        if (items.getPlanID() != 0) {
            holder.tvPlanName.setText(String.format(context.getString(R.string.serv_repair_under), items.getPlanHeader()));
        } else {
            holder.tvPlanName.setText(items.getPlanHeader());
        }

        if (!TextUtils.isEmpty(items.getPlanDescription())) {
            // The description goes through TextHelper.toHtmlText before display. Null or empty
            // text hides the view, and VISIBLE is restored for recycled rows.
            holder.tvPlanDescription.setText(TextHelper.toHtmlText(items.getPlanDescription()));
            holder.tvPlanDescription.setVisibility(View.VISIBLE);
        } else {
            holder.tvPlanDescription.setVisibility(View.GONE);
        }
        // Set on every bind, which replaces the previous row's listener on a recycled holder.
        holder.rlPlanContainer.setOnClickListener(v -> onPlanClicked(items, v));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPlan((SelectPlanVH) holder, position);
    }

    public SelectPlanVH createPlanViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(context).inflate(LayoutIds.serv_item_plan_selection, parent, false);
        return new SelectPlanVH(itemLayoutView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPlanViewHolder(parent, viewType);
    }

    private void onPlanClicked(ProductDetails items, View view) {
        listener.onItemClick(view, items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
