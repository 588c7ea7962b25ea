/*
 * Lists notifications with a description, a formatted timestamp and an optional title, and offers
 * accept and reject buttons on rows whose required action equals the SHARING action. Pressing
 * either button swaps it for a progress bar, marks the model as in process and reports the row's
 * current position to the ModelListener: accept through onSuccess with an Integer, reject through
 * onError with the same position as a String.
 */
package com.zennolor.tracker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.constants.ShareState;
import com.zennolor.tracker.data.model.NotificationModel;
import com.zennolor.tracker.util.DateUtils;

import java.util.Date;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    private List<NotificationModel> notifications;
    private ModelListener<Integer> clickListener;

    public NotificationAdapter(List<NotificationModel> notifications, ModelListener<Integer> clickListener) {
        this.notifications = notifications;
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull final NotificationViewHolder holder, int position) {
        // Reads the holder's current adapter position rather than the position argument.
        final NotificationModel notification = notifications.get(holder.getAdapterPosition());
        Date date = new Date(notification.getTimestamp());
        holder.description.setText(notification.getDescription());
        holder.date.setText(DateUtils.getInstance().formatDisplayDateTime(date));
        if (notification.getTitle() != null) {
            holder.title.setText(notification.getTitle());
        } else {
            // Clearing the title keeps a recycled row from showing the previous notification's
            // title.
            holder.title.setText("");
        }

        // The in-process flag decides the progress bar; the button visibility set here is
        // overwritten by the action check at the end of this method.
        if (notification.isInProcess()) {
            showProgress(holder);
        } else {
            showButtons(holder);
        }

        holder.rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress(holder);
                // The flag is stored on the model, not on the view, so a later bind of this row
                // still shows the progress bar.
                notification.setInProcess(true);
                // getAdapterPosition is read at click time, so it reflects any moves since
                // binding; it is -1 (NO_POSITION) while the row is being removed.
                clickListener.onError(String.valueOf(holder.getAdapterPosition()));
            }
        });
        holder.acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress(holder);
                notification.setInProcess(true);
                clickListener.onSuccess(holder.getAdapterPosition());
            }
        });

        //!= null check is required :(
        if (notification.getActionRequired() != null && notification.getActionRequired().equals(ShareState.SHARING.getAction())) {
            showSharingButtons(holder);
        } else {
            hideButtons(holder);
        }
    }

    @NonNull
    @Override
    public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_notification, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }


    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        TextView description;
        TextView date;
        TextView acceptButton;
        TextView rejectButton;
        ProgressBar progressBar;
        TextView title;

        public NotificationViewHolder(@NonNull View itemView) {
            super(itemView);
            ImageView imageView = itemView.findViewById(R.id.notification_item_imageView_pic);
            description = itemView.findViewById(R.id.notification_item_textView_description);
            date = itemView.findViewById(R.id.notification_item_textView_date);
            acceptButton = itemView.findViewById(R.id.notification_item_textView_accept);
            rejectButton = itemView.findViewById(R.id.item_notification_textView_reject);
            progressBar = itemView.findViewById(R.id.item_notification_progressBar);
            title = itemView.findViewById(R.id.heading_name);
        }
    }

    /**
     * Shows the spinner and takes both buttons out of the layout (GONE, not INVISIBLE).
     */
    private void showProgress(NotificationAdapter.NotificationViewHolder holder) {
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.acceptButton.setVisibility(View.GONE);
        holder.rejectButton.setVisibility(View.GONE);
    }

    private void showButtons(NotificationAdapter.NotificationViewHolder holder) {
        holder.progressBar.setVisibility(View.GONE);
        holder.acceptButton.setVisibility(View.VISIBLE);
        holder.rejectButton.setVisibility(View.VISIBLE);
    }

    /**
     * Changes only the buttons; the progress bar keeps whatever state the in-process check set.
     */
    private void showSharingButtons(NotificationViewHolder holder) {
        holder.acceptButton.setVisibility(View.VISIBLE);
        holder.rejectButton.setVisibility(View.VISIBLE);
    }

    private void hideButtons(NotificationAdapter.NotificationViewHolder holder) {
        holder.acceptButton.setVisibility(View.GONE);
        holder.rejectButton.setVisibility(View.GONE);
    }
}
