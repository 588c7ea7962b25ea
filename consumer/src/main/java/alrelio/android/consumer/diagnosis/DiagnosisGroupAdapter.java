/*
 * Shows a list of diagnosis groups in which each row carries the group's name and a nested,
 * non-scrolling list of its history entries. onCreateViewHolder and onBindViewHolder forward to
 * typed helpers. Each view holder owns its own inner adapter and layout manager, and binding
 * reuses them.
 */
package alrelio.android.consumer.diagnosis;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import alrelio.android.consumer.R;

import alrelio.android.consumer.diagnosis.models.DiagnosisGroup;

public class DiagnosisGroupAdapter extends RecyclerView.Adapter {
    /**
     * The list is kept by reference, not copied, so the caller's later changes show up only after
     * the caller notifies this adapter.
     */
    private final ArrayList<DiagnosisGroup> groups;

    DiagnosisGroupAdapter(ArrayList<DiagnosisGroup> groups) {
        this.groups = groups;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    /**
     * Rebinding a recycled holder swaps the new group's items into the same inner adapter and
     * reattaches it with the holder's own layout manager.
     */
    public void bindGroup(DiagnosisGroupViewHolder holder, int position) {
        DiagnosisGroup group = groups.get(position);
        holder.groupNameView.setText(group.getGroupName());
        holder.adapter.setItems(group.getHistoryData());
        holder.resultsView.setAdapter(holder.adapter);
        holder.resultsView.setLayoutManager(holder.layoutManager);
    }

    public DiagnosisGroupViewHolder createGroupViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.serv_item_diagnosis_group_result, parent, false);
        return new DiagnosisGroupViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGroupViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates DiagnosisGroupViewHolder
        // instances.
        bindGroup((DiagnosisGroupViewHolder) holder, position);
    }

    public static class DiagnosisGroupViewHolder extends RecyclerView.ViewHolder {
        final TextView groupNameView;
        final RecyclerView resultsView;
        final HistoryAdapter adapter;
        final RecyclerView.LayoutManager layoutManager;

        public DiagnosisGroupViewHolder(View view) {
            super(view);
            groupNameView = (TextView) view.findViewById(R.id.tvGroupName);
            resultsView = (RecyclerView) view.findViewById(R.id.rvDiagnosisResults);
            // One inner adapter per row, created once with the row's context and refilled on every
            // bind.
            adapter = new HistoryAdapter(view.getContext());
            // nested list: scrolling is left to the outer list
            layoutManager = new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
        }
    }
}
