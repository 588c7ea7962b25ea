/*
 * Binds a list of PickupDocuments to RecyclerView rows, one row per entry in list order. The list
 * is passed through DefaultValue.of with a new empty list as the fallback before it is stored.
 * Each bind sets the row's text from getImageText and attaches a click handler. That handler
 * passes the tapped document to the listener.
 */
package alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.ArrayList;

import app.injection.LayoutIds;

import alrelio.android.consumer.base.adapter.OnItemClickListener;
import alrelio.android.consumer.service.models.serviceRequests.PickupDocuments;
import alrelio.android.consumer.util.DefaultValue;

/**
 * Shows one row per pickup document with its label, and passes the tapped document to the
 * listener.
 */
public class PickupDocumentsAdapter extends RecyclerView.Adapter<PickupDocumentsAdapter.PickupDocumentViewHolder>{
    private final ArrayList<PickupDocuments> pickupDocuments;
    private final OnItemClickListener listener;

    public PickupDocumentsAdapter(ArrayList<PickupDocuments> pickupDocuments, OnItemClickListener listener) {
        // The stored reference is whatever DefaultValue returns, and the adapter keeps no copy of
        // its own.
        this.pickupDocuments = DefaultValue.of(pickupDocuments, new ArrayList<PickupDocuments>()).get();
        this.listener = listener;
    }

    /**
     * ButterKnife.bind fills these fields through the matching _ViewBinding class, so they stay
     * non-final and package-visible.
     */
    class PickupDocumentViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llDownloadDoc;
        TextView tvDownloadText;


        public PickupDocumentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public PickupDocumentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the row's layout params from the XML are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.serv_item_pickup_document, parent, false);
        return new PickupDocumentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PickupDocumentViewHolder holder, int position) {
        holder.tvDownloadText.setText(pickupDocuments.get(position).getImageText());
        // The handler is replaced on every bind, so a recycled row never keeps the previous item's
        // click target.
        holder.llDownloadDoc.setOnClickListener(v -> onDocumentClicked(position, v));
    }

    @Override
    public int getItemCount() {
        // The count is the list size, so an empty list shows no rows and onBindViewHolder is never
        // called.
        return pickupDocuments == null ? 0 :pickupDocuments.size();
    }

    /**
     * With a null listener, taps do nothing.
     */
    private void onDocumentClicked(int position,View v) {
        if (listener != null) {
            // The listener receives the clicked view and the document object itself, not its
            // position.
            listener.onItemClick(v, pickupDocuments.get(position));
        }
    }

}
