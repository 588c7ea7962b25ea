/*
 * Shows support tickets as clickable cards, each with a labelled ticket id, last status and a
 * created-on time that is parsed from ISO text and reformatted for display. onBindViewHolder fills
 * a cached holder for each row and wires the card tap to pass that row's ticket to the listener.
 * The adapter keeps the list it was given as its backing list. replaceTickets clears and refills
 * that same list object, so the caller's list changes too and must allow clear and addAll.
 */
package com.zennolor.tracker.Setting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.crm.models.RaiseTicketModel;
import com.zennolor.tracker.util.DateUtils;

import java.util.List;

public class TicketAdapter extends RecyclerView.Adapter<TicketAdapter.TicketViewHolder> {

    /**
     * Backing list shared by reference with the constructor's caller; row count and binding both
     * read it directly.
     */
    private List<RaiseTicketModel> tickets;
    private TicketClickListener listener;

    public TicketAdapter(List<RaiseTicketModel> tickets, TicketClickListener listener) {
        this.tickets = tickets;
        this.listener = listener;
    }

    /**
     * Callback for a tapped ticket card; it gets the whole model for that row, not its position.
     */
    interface TicketClickListener{
        void onTicketClick(RaiseTicketModel ticketDetail);
    }

    @Override
    public void onBindViewHolder(TicketViewHolder holder, int position) {
        RaiseTicketModel ticket = tickets.get(position);
        // Labels are read from string resources on every bind, and each one gets the suffix from
        // withSeparator.
        holder.ticketIdLabel.setText(withSeparator(holder.itemView.getContext().getString(R.string.ticket_id)));
        holder.statusLabel.setText(withSeparator( holder.itemView.getContext().getString(R.string.currentstatus)));
        holder.createdOnLabel.setText(withSeparator(holder.itemView.getContext().getString(R.string.cretaed_on)));
        holder.ticketIdValue.setText(ticket.getJobId());
        holder.statusValue.setText(ticket.getLastStatus());
        // If formatting throws, the exception is only printed and the created-on text is cleared
        // in this bind.
        try {
            holder.createdOnValue.setText(DateUtils.getInstance().formatDisplayDateTime(DateUtils.getInstance().parseIsoDate(ticket.getCreatedOn())));
        } catch (Exception e) {
            e.printStackTrace();
            holder.createdOnValue.setText("");
        }
        // The lambda captures this bind's ticket, so a reused card reports the ticket it was last
        // bound to. With a null listener the tap does nothing.
        holder.detailCard.setOnClickListener(view -> {
            if (null != listener) listener.onTicketClick(ticket);
        });

    }

    private String withSeparator(String label){
        // Appends " - ", so a label "Status" shows as "Status - "; a null label stays null rather
        // than becoming "null - ".
        return  label != null ? label + " - " : label;
    }

    @Override
    public TicketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ticket_adapter, parent, false);
        return new TicketViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }

    public void replaceTickets(List<RaiseTicketModel> tickets) {
        this.tickets.clear();
        this.tickets.addAll(tickets);
        // Every row is rebound, since no finer change notification is sent.
        notifyDataSetChanged();

    }

    /**
     * Looks up the six text views and the card once per inflated row, so binding needs no further
     * findViewById calls.
     */
    public static class TicketViewHolder extends RecyclerView.ViewHolder {
        TextView ticketIdLabel;
        TextView ticketIdValue;
        TextView statusValue;
        TextView statusLabel;
        TextView createdOnValue;
        TextView createdOnLabel;
        CardView detailCard;

        public TicketViewHolder(View row) {
            super(row);
            ticketIdLabel = (TextView) row
                    .findViewById(R.id.ticket_adapter_textView_ticket_id_label);
            ticketIdValue = (TextView) row
                    .findViewById(R.id.ticket_adapter_textView_ticket_id_value);
            statusLabel = (TextView) row
                    .findViewById(R.id.ticket_adapter_textView_current_status_label);
            statusValue = (TextView) row
                    .findViewById(R.id.ticket_adapter_textView_current_status_value);
            createdOnLabel = (TextView) row
                    .findViewById(R.id.ticket_adapter_textView_created_on_label);
            createdOnValue = (TextView) row
                    .findViewById(R.id.ticket_adapter_textView_created_on_value);
            detailCard = (CardView) row
                    .findViewById(R.id.tickit_detail);
        }
    }
}
