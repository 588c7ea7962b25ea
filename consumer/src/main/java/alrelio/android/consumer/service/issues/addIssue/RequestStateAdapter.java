/*
 * Lists request states in the bottom sheet built by IssuesFragment, one row per state with its
 * title and description, showing null text as empty. Tapping a row's container hands that
 * RequestState to the listener given at construction; the fragment passes a handler that records
 * the chosen state and moves to the next step.
 */
package alrelio.android.consumer.service.issues.addIssue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.injection.LayoutIds;

import butterknife.ButterKnife;

import java.util.ArrayList;

import alrelio.android.consumer.base.adapter.OnItemClickListener;
import alrelio.android.consumer.data.models.RequestState;
import alrelio.android.consumer.util.DefaultValue;

/**
 * Uses the raw adapter type, so onBindViewHolder casts each holder to SelectPlanVH; there is only
 * one view type.
 */
public class RequestStateAdapter extends RecyclerView.Adapter {

    private final OnItemClickListener listener;
    private final Context context;
    /**
     * Must be non-null, since getItemCount reads its size; IssuesFragment passes an empty list in
     * place of a null one.
     */
    private final ArrayList<RequestState> requestStates;

    public RequestStateAdapter(ArrayList<RequestState> requestStates, Context context, OnItemClickListener listener) {
        this.context = context;
        this.requestStates = requestStates;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPlanViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindPlan((SelectPlanVH) viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return requestStates.size();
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

    public SelectPlanVH createPlanViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(LayoutIds.serv_item_plan_selection, parent, false);
        return new SelectPlanVH(view);
    }

    public void bindPlan(SelectPlanVH selectPlanVH, int position) {
        RequestState requestState = requestStates.get(position);
        selectPlanVH.tvPlanName.setText(DefaultValue.of(requestState.getTitle(), "").get());
        selectPlanVH.tvPlanDescription.setText(DefaultValue.of(requestState.getDescription(), "").get());
        // Each bind replaces the click listener with one capturing this position's RequestState,
        // so a recycled row always reports the item it currently shows.
        selectPlanVH.rlPlanContainer.setOnClickListener((View view) -> onPlanClicked(requestState, view));
    }

    private void onPlanClicked(RequestState requestState, View view) {
        listener.onItemClick(view, requestState);
    }

}
