/*
 * Lists stored notifications newest first and lets the user act on each one. onCreate creates the
 * repositories first, because registering the LiveData observer needs notificationRepository. It
 * then binds views, builds the adapter on the notifications list, wires the back button and marks
 * all notifications as read. Each emission is sorted and copied into that same list, and the
 * adapter, which was built with the list, is then notified. Adapter actions come in through
 * actionCallback and become action code 0 or 1 in applyAction. UpdateCallback and UpdateRunnable
 * handle the repository reply by reaching back into this activity's package-visible fields.
 */
package com.zennolor.tracker.views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.adapter.NotificationAdapter;
import com.zennolor.tracker.base2.BaseTrackerActivity;
import com.zennolor.tracker.constants.ShareState;
import com.zennolor.tracker.data.model.NotificationModel;
import com.zennolor.tracker.data.services.impl.NotificationServiceImpl;
import com.zennolor.tracker.data.services.impl.TrackerServiceImpl;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.remote.api.NotificationService;
import com.zennolor.tracker.remote.api.TrackerService;
import com.zennolor.tracker.log.LogFacade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NotificationActivity extends BaseTrackerActivity {

    /**
     * Package-visible so UpdateCallback can log under this activity's tag.
     */
    final static String TAG = NotificationActivity.class.getSimpleName();
    private ImageView backButton;
    private TextView emptyView;
    /**
     * These three fields are package-visible so UpdateRunnable can replace an entry at a given
     * position and refresh that row.
     */
    RecyclerView recyclerView;
    List<NotificationModel> notifications;
    NotificationAdapter adapter;
    private TrackerService trackerRepository;
    private NotificationService notificationRepository;
    
    /**
     * The id check limits finishing to the back button, the only view this listener is attached
     * to.
     */
    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == backButton.getId()) {
                NotificationActivity.this.finish();
            }
        }
    };
    
    Observer<List<NotificationModel>> notificationsObserver = new Observer<List<NotificationModel>>() {
        @Override
        public void onChanged(List<NotificationModel> notificationModelList) {
            // A null emission is logged, and the list and views keep their current state.
            if (notificationModelList == null) {
                LogFacade.error(TAG, "NotificationModels is null");
                return;
            }
            LogFacade.debug(TAG,"Total notification count: " + notificationModelList.size());
            // Newest notifications first
            Collections.sort(notificationModelList, new Comparator<NotificationModel>() {
                @Override
                public int compare(NotificationModel obj1, NotificationModel obj2) {
                    if ( obj2.getTimestamp() < obj1.getTimestamp()) {
                        return -1;
                    } else if ( obj2.getTimestamp() > obj1.getTimestamp()) {
                        return 1;
                    } else {
                        return  0;
                    }
                }
            });
            // Clears and refills the list instead of replacing it, so the adapter keeps working on
            // the same list object.
            notifications.clear();
            notifications.addAll(notificationModelList);
            NotificationActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    updateEmptyState();
                }
            });
        }
    };

    /**
     * onSuccess carries the position itself and maps to action 0. onError carries the position as
     * a decimal string and maps to action 1; Integer.valueOf throws NumberFormatException if the
     * string is not numeric.
     */
    ModelListener<Integer> actionCallback = new ModelListener<Integer>() {
        @Override
        public void onSuccess(Integer pos) {
            applyAction(pos, 0);
        }

        @Override
        public void onError(String position) {
            int pos = Integer.valueOf(position);
            applyAction(pos, 1);
        }
    };

    /**
     * Package-visible so UpdateCallback can call it after an action-1 update. Success and failure
     * are only logged.
     */
    final void deleteTracker(String mUUID) {
        trackerRepository.deleteTrackerFromDb(null, mUUID, new ModelListener<Boolean>() {
            @Override
            public void onSuccess(Boolean object) {
                LogFacade.debug(TAG, "DeleteTracker: Tracker deleted successfully");

            }

            @Override
            public void onError(String msg) {
                LogFacade.error(TAG, "DeleteTracker: failed to delete tracker");

            }
        });
    }

    /**
     * Only attaches the back-button listener.
     */
    private void openSosDisableScreen() {
        backButton.setOnClickListener(backClickListener);
    }

    private void showSosNotification() {
        notificationRepository = new NotificationServiceImpl();
        trackerRepository = new TrackerServiceImpl();
        // LiveData delivers to a lifecycle owner only once it is started, so the first emission
        // arrives after setupRecyclerView has created the list.
        notificationRepository.observeNotifications().observe(NotificationActivity.this, notificationsObserver);
    }

    private void setupRecyclerView() {
        if (notifications == null) {
            notifications = new ArrayList<>();
        }
        adapter = new NotificationAdapter(notifications, actionCallback);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }


    @Override
    protected void onBleServiceConnected() {

    }

    @Override
    protected void onBleServiceDisconnected() {

    }

    private void bindViews() {
        recyclerView = findViewById(R.id.notification_recyclerView);
        backButton = findViewById(R.id.notification_imageView_back);
        TextView titleView = findViewById(R.id.notification_textView_title);
        emptyView = findViewById(R.id.notification_textView_default);
    }

    private void markAllAsRead() {
        // Marks all notifications as read in the repository and logs the count of updated rows, or
        // the error message.
        notificationRepository.markAllAsRead(new ModelListener<Integer>() {
            @Override
            public void onSuccess(Integer object) {
                LogFacade.debug(TAG, "markAllAsRead: Total row update-"+object);
            }

            @Override
            public void onError(String msg) {
                LogFacade.error(TAG, "markAllAsRead: "+msg);
            }
        });
    }

    /**
     * Uses INVISIBLE rather than GONE, so the hidden view keeps its layout space.
     */
    private void updateEmptyState() {
        if (notifications == null || notifications.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
        } else {
            emptyView.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        showSosNotification();
        bindViews();
        setupRecyclerView();
        openSosDisableScreen();
        // Shows the empty view until the first emission fills the list.
        updateEmptyState();
        markAllAsRead();
    }

    /**
     * position indexes the list as last sorted. The action flag is cleared on the local model
     * before the update is sent, and the callback keeps the action and position for the follow-up.
     */
    private void applyAction(int position, int action) {
        NotificationModel notification = notifications.get(position);
        notification.setActionRequired(ShareState.NONE.getAction());
        notificationRepository.updateNotificationStatus(notification, action, new UpdateCallback(this, action, position));
    }

}
