/*
 * Shows the consumer's notification inbox, marks rows read once they have been scrolled into view,
 * and deletes selected or all notifications. setupViews asks the presenter to load notifications
 * and creates markReadTimer; the presenter answers through showNotifications, which builds a new
 * adapter and scroll listener. Scrolling past the furthest row seen restarts the one-second timer.
 * When it finishes, the unread rows up to that point go to presenter.markAsRead, and
 * onNotificationsRead then flags them read, saves the list and lowers the unread badge. Deletion
 * works on the adapter's selection or, after confirmation, on its whole list.
 */
package alrelio.android.consumer.home.inbox;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flipboard.bottomsheet.BottomSheetLayout;

import java.util.ArrayList;

import com.orhanobut.logger.Logger;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.injection.DrawableIds;
import app.injection.LayoutIds;
import app.injection.ResourceIds;
import app.session.presenter.SessionCallback;
import app.ui.base.BaseFragment;
import app.state.ConnectionState;

import alrelio.android.consumer.base.adapter.OnItemClickListener;
import alrelio.android.consumer.common.constants.FeatureFlags;
import alrelio.android.consumer.home.models.Notification;
import alrelio.android.consumer.util.RxEventBus;

public class InboxFragment extends BaseFragment implements
        OnItemClickListener, InboxView {

    NotificationPresenter presenter;
    RecyclerView rvNotifications;
    TextView tvEdit;
    TextView tvDeleteAll;
    Button btnDelete;
    FrameLayout flLoader;
    TextView tvEmpty;
    TextView tvTitle;
    ImageView ivBack;
    RelativeLayout llToolbar;

    private InboxAdapter adapter;
    /**
     * Highest row index already queued for marking. -1 means none, so the first scroll report at
     * any row from 0 up starts the timer.
     */
    int lastReadPosition = -1;
    CountDownTimer markReadTimer;
    /**
     * Row index handed to markAsReadUpTo when markReadTimer finishes; each qualifying scroll
     * overwrites it.
     */
    int pendingReadPosition = 0;

    int totalCount = -1;
    /**
     * Number of rows matched in the latest onNotificationsRead, which subtracts it from
     * unreadCount.
     */
    int readCount = 0;

    /**
     * Badge value last shown in the activity's tvNotificationCount view.
     */
    int unreadCount = 0;

    @Override
    protected SessionCallback getCallbacks() {
        return this;
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.serv_fragment_inbox, viewGroup, false);
    }

    @Override
    protected void bindComponent(ActivityInjector activityInjector) {
        activityInjector.inject(this);
    }

    @Override
    public void refresh() {
        // refresh shows the loader and hides Edit; reset reverses both and also dismisses the
        // loading dialog.
        flLoader.setVisibility(View.VISIBLE);
        tvEdit.setVisibility(View.GONE);
    }

    @Override
    public void reset() {
        flLoader.setVisibility(View.GONE);
        tvEdit.setVisibility(View.VISIBLE);
        hideLoading();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        connected = true;
        // Reloads the inbox when the app comes back online, unless the activity's previous
        // network state was 1 (online).
        RxEventBus.subscribeKeyed("appOnline", this, o -> onAppOnline(o));
        setPresenter(presenter);
        // setupViews also creates markReadTimer, which the scroll listener built in
        // showNotifications relies on.
        setupViews();
    }

    private void onAppOnline(Object o) throws Exception {
        if (ConnectionState.logStateChange(getNetworkState())) {
            Logger.d("App online. Refreshing inbox");
            // Reloads through the same path as setupViews, so showNotifications rebuilds the
            // adapter and resets lastReadPosition.
            presenter.loadNotifications(session.getConsumerId());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        tracker.pushScreenView("Notifications", "");
    }

    private void showProcessing(String msg) {
        showLoading(baseContext.getString(R.string.serv_processing), false);
    }


    @Override
    public void setStatus(String message, boolean status) {
        showToast(message, Toast.LENGTH_SHORT, status);
    }

    @Override
    public void showNotifications(ArrayList<Notification> notifications, int totalCount, int unreadCount) {
        // An empty list hides the list and Edit and keeps the previous totalCount; the badge is
        // still updated below.
        if (notifications.size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
            rvNotifications.setVisibility(View.GONE);
            tvEdit.setVisibility(View.GONE);
        } else {
            this.totalCount = totalCount;
            tvEdit.setVisibility(View.VISIBLE);
            rvNotifications.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
            // Resetting to -1 lets scrolling over the new list queue rows again from the top.
            lastReadPosition = -1;
            adapter = new InboxAdapter(notifications, baseContext, this);
            rvNotifications.setAdapter(adapter);
            // Each load replaces the adapter and layout manager and clears old scroll listeners,
            // so only one listener feeds the timer.
            rvNotifications.setLayoutManager(new LinearLayoutManager(baseContext));
            rvNotifications.clearOnScrollListeners();
            rvNotifications.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) rvNotifications.getLayoutManager();
                    // Example: with lastReadPosition at 2, a scroll that shows row 5 queues row 5
                    // and restarts the timer; scrolling back to row 4 changes nothing.
                    int position = layoutManager.findLastVisibleItemPosition();
                    Logger.d("Last visible position " + position);
                    // Restart the delay so items are marked read only once scrolling pauses
                    if (position > lastReadPosition) {
                        lastReadPosition = position;
                        markReadTimer.cancel();
                        pendingReadPosition = position;
                        markReadTimer.start();
                    }
                }
            });
        }

        // The badge lives in the activity's layout, so it is updated only while the fragment is
        // attached.
        if (getActivity() != null)
            ((TextView) getActivity().findViewById(ResourceIds.tvNotificationCount)).setText(String.valueOf(unreadCount));

        this.unreadCount = unreadCount;
    }

    @Override
    public void exitEditMode() {
        // setupViews reloads the list from the presenter and replaces markReadTimer. The adapter
        // then leaves selection mode and its selection is emptied.
        setupViews();
        tvEdit.setText(R.string.serv_edit);
        adapter.disableEditMode();
        adapter.clearSelection();
        btnDelete.setVisibility(View.GONE);
        tvDeleteAll.setVisibility(View.GONE);
    }

    private void performDelete() {
        // Passes the adapter's whole list, not the selection, because this runs from the
        // delete-all confirmation.
        ArrayList<Notification> deletedNotifications = adapter.getNotifications();
        if (deletedNotifications != null) {
            presenter.deleteNotifications(session.getConsumerId(), deletedNotifications);
        }
    }

    public void enableEditMode() {
        runIfOnline(this::toggleEditMode, null);
    }

    private void toggleEditMode() {
        // Nothing happens until a non-empty list has produced an adapter.
        if (adapter != null) {
            if (adapter.isEditMode()) {
                tvEdit.setText(R.string.serv_edit);
                adapter.disableEditMode();
                adapter.clearSelection();
                btnDelete.setVisibility(View.GONE);
                tvDeleteAll.setVisibility(View.GONE);
            } else {
                // Entering selection mode shows btnDelete and tvDeleteAll and relabels Edit as
                // Done; leaving it reverses this and drops the selection.
                adapter.enableEditMode();
                tvEdit.setText(R.string.serv_done);
                btnDelete.setVisibility(View.VISIBLE);
                tvDeleteAll.setVisibility(View.VISIBLE);
            }
        }
    }

    public void exit() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    public void setupViews() {
        presenter.loadNotifications(session.getConsumerId());
        if (FeatureFlags.whiteToolbarTheme || FeatureFlags.whiteToolbarVariant) {
            llToolbar.setBackgroundColor(ContextCompat.getColor(baseContext, R.color.serv_white));
            tvTitle.setTextColor(ContextCompat.getColor(baseContext, R.color.serv_general_text));
            ivBack.setColorFilter(ContextCompat.getColor(baseContext, R.color.serv_general_text));
        }
        if (FeatureFlags.whiteActionTextTheme || FeatureFlags.whiteActionTextVariant) {
            tvEdit.setTextColor(ContextCompat.getColor(baseContext, R.color.serv_white));
            tvDeleteAll.setTextColor(ContextCompat.getColor(baseContext, R.color.serv_white));
        }
        // onFinish runs one second after the latest start and reads pendingReadPosition at that
        // moment, so the last queued row wins.
        markReadTimer = new CountDownTimer(1000L, 1000L) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                markAsReadUpTo(pendingReadPosition);
            }
        };
    }

    private void onConfirmationClick(BottomSheetLayout bottomSheet, View view) {
        int clickedId = view.getId();
        // Yes dismisses the sheet and deletes every notification, No only dismisses it, and other
        // ids are ignored.
        if (clickedId == ResourceIds.btnYes) {
            bottomSheet.dismissSheet();
            performDelete();
        } else if (clickedId == ResourceIds.btnNo) {
            bottomSheet.dismissSheet();
        }
    }

    private void markAsReadUpTo(int position) {
        // When offline, nothing is marked and lastReadPosition keeps the scrolled value, so those
        // rows are not queued again until a reload resets it.
        if (ConnectionState.isOnline()) {
            ArrayList notifications = adapter.getNotifications();
            ArrayList updatedNotifications = new ArrayList<Notification>();
            ArrayList<Integer> notificationIDs = new ArrayList<Integer>();

            // Example: with 5 rows and position 7, position becomes 4 and rows 0 to 4 are scanned.
            // An empty list gives -1, so no rows are scanned, and an empty ID list still goes to
            // the presenter.
            if (position >= notifications.size()) {
                position = notifications.size() - 1;
            }

            // Only rows whose isRead is 0 are sent, paired with their Notification objects so
            // onNotificationsRead can flag the same ones.
            for (int i = 0; i <= position; i++) {
                if (((Notification) notifications.get(i)).getIsRead() == 0) {
                    notificationIDs.add(((Notification) notifications.get(i)).getNotificationID());
                    updatedNotifications.add(notifications.get(i));
                }
            }

            lastReadPosition = position;
            presenter.markAsRead(session.getConsumerId(), notificationIDs, position, updatedNotifications);

            // totalCount holds the index of the last unread row, so reading up to it clears the badge.
            if (totalCount <= position && getActivity() != null)
                getActivity().findViewById(ResourceIds.tvNotificationCount).setVisibility(View.GONE);
        }
    }

    @Override
    public void onNotificationsRead(int position, ArrayList<Notification> updatedNotifications) {
        Logger.d("notifications read");
        readCount = 0;
        ArrayList<Notification> allNotifications = adapter.getNotifications();
        for (int i = 0; i < updatedNotifications.size(); i++) {
            // Items are found by equals through contains and indexOf; an item with no match is
            // skipped and left out of readCount.
            if (allNotifications.contains(updatedNotifications.get(i))) {
                allNotifications.get(allNotifications.indexOf(updatedNotifications.get(i))).setIsRead(1);
                readCount++;
            }
        }
        adapter.setNotifications(allNotifications);
        presenter.saveNotifications(allNotifications);
        // Rebinds rows 0 to position so their unread markers are hidden.
        adapter.notifyItemRangeChanged(0, position + 1);

        // Example: a badge of 5 with 2 rows matched gives 3.
        unreadCount = unreadCount - readCount;
        if (getActivity() != null)
            ((TextView) getActivity().findViewById(ResourceIds.tvNotificationCount)).setText(String.valueOf(unreadCount));
    }

    public void showDeleteNotificationConfirmation() {
        if (getActivity() == null) {
            return;
        }
        // The sheet is hosted by the activity's bottomsheet view, and a fresh content view is
        // inflated on each call.
        BottomSheetLayout bottomSheet = (BottomSheetLayout)getActivity().findViewById(ResourceIds.bottomsheet);
        View bottomSheetView = LayoutInflater.from(baseContext)
                .inflate(LayoutIds.serv_bottomsheet_with_actions, bottomSheet, false);
        bottomSheetView.findViewById(ResourceIds.llBottomSheetTitle).setVisibility(View.GONE);
        ((TextView)bottomSheetView.findViewById(ResourceIds.tvBottomSheetDescription)).setText(R.string.serv_sure_delete_all_notifications);
        ((TextView)bottomSheetView.findViewById(ResourceIds.tvBottomSheetDescription)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f);
        View.OnClickListener stripClickListener = view -> onConfirmationClick(bottomSheet, view);
        bottomSheetView.findViewById(ResourceIds.btnYes).setOnClickListener(stripClickListener);
        bottomSheetView.findViewById(ResourceIds.btnNo).setOnClickListener(stripClickListener);
        bottomSheet.showWithSheetView(bottomSheetView);
    }

    public void deleteNotifications() {
        ArrayList<Notification> notifications = adapter.getSelectedNotifications();
        // An empty selection shows a message instead of calling the presenter.
        if (notifications.size() == 0) {
            setStatus(getString(R.string.serv_notification_to_delete), true);
        } else {
            showProcessing(baseContext.getString(R.string.serv_processing));
            presenter.deleteNotifications(session.getConsumerId(), notifications);
        }
    }

    @Override
    public void onItemClick(View view, Object isEnabled) {
        // The adapter sends true when an item is selected and false when the last one is
        // deselected, so Delete looks active only while something is selected. Any non-Boolean
        // argument would fail this cast.
        if ((Boolean)isEnabled) {
            btnDelete.setBackgroundResource(DrawableIds.serv_accent_button_ripple);
            btnDelete.setTextColor(ContextCompat.getColor(baseContext, R.color.serv_white));
        } else {
            btnDelete.setBackgroundResource(DrawableIds.serv_gray_corner_radius);
            btnDelete.setTextColor(ContextCompat.getColor(baseContext, R.color.serv_faded_text));
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops a pending onFinish from marking rows after the views are gone.
        if (markReadTimer != null) {
            markReadTimer.cancel();
        }
        if (presenter != null) {
            presenter.dispose();
        }
        super.onDestroyView();

    }
}
