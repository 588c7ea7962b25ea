/*
 * Backs the inbox RecyclerView: each row shows a notification's title, message, formatted creation
 * date and an unread marker, plus a checkbox in selection mode. Selection state lives in
 * selectedNotifications rather than in the views. setupSelectionMode repaints recycled rows from
 * that list on every bind, and toggleSelection keeps the list, checkbox, row colour and
 * OnItemClickListener in step. The owning fragment switches modes through enableEditMode and
 * disableEditMode, reads the selection to delete it, and swaps in updated lists with
 * setNotifications.
 */
package alrelio.android.consumer.home.inbox;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.ArrayList;

import alrelio.android.consumer.R;
import app.injection.LayoutIds;

import alrelio.android.consumer.base.adapter.OnItemClickListener;
import alrelio.android.consumer.home.models.Notification;
import alrelio.android.consumer.util.DateUtils;
import alrelio.android.consumer.util.DefaultValue;

class InboxAdapter extends RecyclerView.Adapter {

    /**
     * Not final because setNotifications replaces it. getNotifications returns this same list, so
     * changes made through the returned list show here.
     */
    private ArrayList<Notification> notifications;
    private final OnItemClickListener listener;
    private final Context context;
    private boolean selectionMode = false;
    /**
     * Holds the selected Notification objects. contains and remove match by equals, so a selection
     * survives rebinding as long as matching objects stay in the list.
     */
    private final ArrayList<Notification> selectedNotifications = new ArrayList<>();

    InboxAdapter(ArrayList<Notification> notifications, Context context, OnItemClickListener listener) {
        this.notifications = notifications;
        this.context = context;
        this.listener = listener;
    }

    public void bindNotification(NotificationHolder notificationHolder, int position) {
        Notification notification = notifications.get(position);
        notification.getNotificationData();
        notificationHolder.tvNotificationTitle.setText(DefaultValue.of(notification.getTitle(), "").get());
        notificationHolder.tvNotificationDescription.setText(DefaultValue.of(notification.getMessage(), "").get());
        notificationHolder.rlNotification.setBackgroundColor(ContextCompat.getColor(context, R.color.serv_white));
        notificationHolder.tvNotificationTime.setText(DateUtils.formatDate(notification.getCreatedDate(),
                "dd MMM yyyy", context));
        // An isRead of 0 shows the unread marker; any other value hides it.
        if (notification.getIsRead() == 0) {
            notificationHolder.ivNotificationStatus.setVisibility(View.VISIBLE);
        } else {
            notificationHolder.ivNotificationStatus.setVisibility(View.GONE);
        }

        // The same listener goes to both the checkbox and the row, so a tap on either one toggles
        // the item.
        View.OnClickListener clickListener = view -> toggleSelection(notification, notificationHolder, view);
        setupSelectionMode(notificationHolder, notification, clickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        bindNotification((NotificationHolder) viewHolder, pos);
    }

    public NotificationHolder createHolder(ViewGroup viewGroup, int type) {
        return new NotificationHolder(
                LayoutInflater.from(viewGroup.getContext())
                        .inflate(LayoutIds.serv_item_notification, viewGroup, false));
    }

    void enableEditMode() {
        selectionMode = true;
        // Every row is rebound so setupSelectionMode can show or hide the checkboxes;
        // disableEditMode does the same.
        notifyItemRangeChanged(0, notifications.size());
    }

    void disableEditMode() {
        selectionMode = false;
        notifyItemRangeChanged(0, notifications.size());
    }

    boolean isEditMode() {
        return selectionMode;
    }

    void clearSelection() {
        // Does not notify. Callers pair it with disableEditMode, whose rebind hides the checkboxes
        // anyway.
        selectedNotifications.clear();
    }

    ArrayList<Notification> getSelectedNotifications() {
        // Returns the live list, not a copy, so the fragment sees every later toggle.
        return selectedNotifications;
    }

    public ArrayList<Notification> getNotifications() {
        return notifications;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return createHolder(viewGroup, type);
    }

    class NotificationHolder extends RecyclerView.ViewHolder {

        TextView tvNotificationTitle;
        TextView tvNotificationDescription;
        CheckBox cbSelect;
        ImageView ivNotificationStatus;
        TextView tvNotificationTime;
        RelativeLayout rlNotification;

        NotificationHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The listener gets true on every addition and false only when the last item is removed.
     * Example: selecting A and then B gives true, true; deselecting A gives nothing; deselecting B
     * gives false.
     */
    private void toggleSelection(Notification notification, NotificationHolder notificationHolder, View view) {
        if (!selectedNotifications.contains(notification)) {
            selectedNotifications.add(notification);
            notificationHolder.cbSelect.setChecked(true);
            notificationHolder.rlNotification.setBackgroundColor(ContextCompat.getColor(context, R.color.serv_background_divider_spacing));
            listener.onItemClick(notificationHolder.rlNotification, true);
        } else {
            selectedNotifications.remove(notification);
            notificationHolder.cbSelect.setChecked(false);
            if (selectedNotifications.size() == 0) {
                listener.onItemClick(notificationHolder.rlNotification, false);
            }
            notificationHolder.rlNotification.setBackgroundColor(ContextCompat.getColor(context, R.color.serv_white));
        }
    }

    private void setupSelectionMode(NotificationHolder notificationHolder, Notification notification, View.OnClickListener clickListener) {
        if (selectionMode) {
            notificationHolder.cbSelect.setVisibility(View.VISIBLE);
            notificationHolder.cbSelect.setChecked(false);
            notificationHolder.cbSelect.setOnClickListener(clickListener);
            notificationHolder.cbSelect.setClickable(true);
            notificationHolder.rlNotification.setClickable(true);
            notificationHolder.rlNotification.setOnClickListener(clickListener);
            // A recycled holder may still show another item's check and colour, so both are set
            // from the selection list on each bind.
            if (selectedNotifications.contains(notification)) {
                notificationHolder.cbSelect.setChecked(true);
                notificationHolder.rlNotification.setBackgroundColor(ContextCompat.getColor(context, R.color.serv_background_divider_spacing));
            } else {
                notificationHolder.cbSelect.setChecked(false);
                notificationHolder.rlNotification.setBackgroundColor(ContextCompat.getColor(context, R.color.serv_white));
            }
        } else {
            // Outside edit mode, listeners set by an earlier bind stay in place; turning
            // clickability off is what keeps row and checkbox taps inert.
            notificationHolder.cbSelect.setVisibility(View.GONE);
            notificationHolder.cbSelect.setClickable(false);
            notificationHolder.rlNotification.setClickable(false);
        }
    }

    public void setNotifications(ArrayList<Notification> notifications) {
        // No notify call is made here. The caller must refresh the affected rows, as
        // onNotificationsRead does.
        this.notifications = notifications;
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }
}
