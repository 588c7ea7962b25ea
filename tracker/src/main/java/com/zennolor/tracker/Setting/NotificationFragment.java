/*
 * Shows the notification list in a RecyclerView, keeps it sorted newest first from a live service
 * feed, and marks every notification read when the view is created. onCreateView binds the views
 * and builds the adapter over the shared notifications list, then starts observing. Each update is
 * copied into that same list, and the refresh is posted to the UI thread. Tapping an item reports
 * its position through adapterCallback, which clears the item's required action and sends a new
 * status; NotificationUpdateCallback handles the reply. The delete button clears all notifications
 * after a confirmation dialog.
 */
package com.zennolor.tracker.Setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.adapter.NotificationAdapter;
import com.zennolor.tracker.constants.ShareState;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.remote.api.NotificationService;
import com.zennolor.tracker.remote.api.TrackerService;
import com.zennolor.tracker.data.model.NotificationModel;
import com.zennolor.tracker.data.services.impl.NotificationServiceImpl;
import com.zennolor.tracker.data.services.impl.TrackerServiceImpl;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.util.DialogManager;
import com.zennolor.tracker.views.activities.NotificationActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NotificationFragment extends Fragment {
    static final String TAG = NotificationActivity.class.getSimpleName();

    private View rootView;
    RecyclerView recyclerView;
    private ImageView backButton;
    private TextView emptyView;
    NotificationAdapter adapter;
    private ImageView deleteButton;
    private NotificationService notificationService;
    private TrackerService trackerRepository;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_notification, container, false);
        // Views must be bound before setupRecyclerView and updateEmptyState touch them. The list
        // and adapter must exist before initServices starts the observer that fills them.
        bindViews(rootView);
        setupRecyclerView();
        initServices();
        setupClickListeners();
        // The list is still empty here, so this shows the empty view and hides the delete button
        // until the observer delivers data.
        updateEmptyState();

        // When User open the notification panel all notification will be , viewed by user.
        markAllAsRead();
        return rootView;
    }

    private void setupClickListeners() {
        backButton.setOnClickListener(clickListener);
        deleteButton.setOnClickListener(clickListener);
    }

    private void initServices() {
        notificationService = new NotificationServiceImpl();
        trackerRepository = new TrackerServiceImpl();
        // The services are created even when the fragment is detached, so markAllAsRead and the
        // click handlers can still use them; only observation needs the activity.
        if (getActivity() == null)
            return;
        notificationService.observeNotifications().observe(this, notificationObserver);
    }

    /**
     * Shared with the adapter and NotificationUpdateRunnable. It is refilled in place here rather
     * than replaced, so the adapter keeps the same reference.
     */
    List<NotificationModel> notifications;
    private void setupRecyclerView() {
        // Reuses an existing list if the view is recreated, so earlier data stays in the adapter.
        if (notifications == null)
            notifications =  new ArrayList<>();
        adapter = new NotificationAdapter(notifications, adapterCallback);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == deleteButton.getId()) {
                if (getActivity() == null)
                    return;

                // Only onSuccess clears the notifications; onError just logs the cancel.
                DialogManager.getInstance().showDeleteInfoDialog(getActivity(),
                        getString(R.string.warning_clear_notification), new ModelListener() {
                            @Override
                            public void onSuccess(Object o) {
                                clearNotifications((String) o);
                            }

                            public void clearNotifications(String string) {
                                notificationService.clearNotifications();
                                LogFacade.debug(TAG, "clickListener: clear Notification done");
                            }

                            @Override
                            public void onError(String reason) {
                                LogFacade.debug(TAG, "clickListener: clear Notification cancel");
                            }
                        });

            } else if (view.getId() == backButton.getId()) {
                if (getActivity() != null)
                    getActivity().onBackPressed();
            }
        }
    };

    Observer<List<NotificationModel>> notificationObserver = new Observer<List<NotificationModel>>() {
        @Override
        public  void onChanged(List<NotificationModel> notificationArrayList) {
            if (notificationArrayList == null) {
                LogFacade.error(TAG, "NotificationModels is null");
                return;
            }

            LogFacade.debug(TAG, "Total notification count: " + notificationArrayList.size());
            // Sorts the delivered list in place by descending timestamp; timestamps 100, 300, 200
            // become 300, 200, 100, and equal timestamps compare as 0.
            Collections.sort(notificationArrayList, new Comparator<NotificationModel>() {
                @Override
                public int compare(NotificationModel notification1, NotificationModel notification2) {
                    if (notification2.getTimestamp() < notification1.getTimestamp()) {
                        return -1;
                    } else if (notification2.getTimestamp() > notification1.getTimestamp()) {
                        return 1;
                    }
                    return 0;
                }
            });
            // Copies into the existing list instead of assigning a new one, because the adapter
            // holds this list.
            notifications.clear();
            notifications.addAll(notificationArrayList);
            // updateEmptyState runs after the adapter refresh, so visibility matches the new
            // count.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    updateEmptyState();
                }
            });
        }
    };

    /**
     * The result is the number of updated rows and is only logged; a failure is logged and leaves
     * the view as it is.
     */
    private void markAllAsRead() {
        notificationService.markAllAsRead(new ModelListener<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                LogFacade.debug(TAG, "markAllAsRead: Total row update-" + result);
            }

            @Override
            public void onError(String reason) {
                LogFacade.error(TAG, "markAllAsRead: " + reason);
            }
        });
    }
    /**
     * For an empty list, the empty view is shown, the list is made INVISIBLE (it keeps its space)
     * and the delete button is GONE; otherwise the reverse.
     */
    private void updateEmptyState() {
        if (notifications == null || notifications.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
            deleteButton.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
        }
    }


    private void bindViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.notification_recyclerView);
        backButton = rootView.findViewById(R.id.notification_imageView_back);
        TextView titleView = rootView.findViewById(R.id.notification_textView_title);
        emptyView = rootView.findViewById(R.id.notification_textView_default);
        deleteButton = rootView.findViewById(R.id.notification_imageView_delete);
    }

    /**
     * The adapter sends the tapped position through onSuccess for status 0, or through onError as
     * a decimal string for status 1; Integer.valueOf throws NumberFormatException if that string
     * is not a number.
     */
    ModelListener<Integer> adapterCallback = new ModelListener<Integer>() {
        @Override
        public void onSuccess(Integer position) {
            updateNotification(position, 0);
        }
        @Override
        public void onError(String positionStr) {
            int position = Integer.valueOf(positionStr);
            updateNotification(position, 1);
        }
    };

    /*
     * 1. Clears the required action of the notification.
     * 2. Updates the notification status. */

    private void updateNotification(int position, int newUnsharedStatus) {
        // position must be a valid index into notifications. The action is cleared on the shared
        // model before the service call, so the list item already holds the change.
        NotificationModel notification = notifications.get(position);
        notification.setActionRequired(ShareState.NONE.getAction());


        // Status 1 leads to deleteTracker on success, and status 0 to a BLE service removal in
        // NotificationUpdateRunnable; both then replace the item at position.
        notificationService.updateNotificationStatus(notification, newUnsharedStatus,
                new NotificationUpdateCallback(NotificationFragment.this,
                        newUnsharedStatus, position));
    }

    /*  For delete the tracker  */

    void deleteTracker(String UUID) {
        // Passes null as the first argument and only logs the outcome. It is package-private so
        // NotificationUpdateCallback can call it.
        trackerRepository.deleteTrackerFromDb(null, UUID, new ModelListener<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                LogFacade.debug(TAG, "DeleteTracker: Tracker deleted successfully");
            }

            @Override
            public void onError(String s1) {
                LogFacade.error(TAG, "DeleteTracker: failed to delete tracker");
            }
        });
    }


}
