/*
 * Lets the user share one tracker with another account by email, and lists the users it can be
 * shared with; the tracker arrives in the launching intent. onCreate finds the views first, then
 * builds the loading overlay, loads the tracker image, subscribes to live tracker and user data
 * and wires clicks. This order matters because the setup reads views found earlier. The share
 * button and each list row's share action open the same email dialog, and its confirm button runs
 * shareTracker only while the tracker's connection state is 0 or 1. A connection broadcast
 * receiver, live between onStart and onStop, keeps tracker's connection state current and releases
 * a pending share when the tracker disconnects.
 */
package com.zennolor.tracker.views.activities;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.zennolor.tracker.R;
import com.zennolor.tracker.adapter.ShareHistoryAdapter;
import com.zennolor.tracker.base2.BaseTrackerActivity;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.constants.ReceiverAction;
import com.zennolor.tracker.customcontrol.LoadingOverlay;
import com.zennolor.tracker.data.model.ShareTrackerHistoryModel;
import com.zennolor.tracker.data.model.ShareTrackerModel;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.model.UserModel;
import com.zennolor.tracker.data.services.impl.ShareHistoryServiceImpl;
import com.zennolor.tracker.data.services.impl.TrackerServiceImpl;
import com.zennolor.tracker.data.services.impl.UserRepositoryImpl;
import com.zennolor.tracker.image.MediaStorage;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.util.AppUtils;
import com.zennolor.tracker.util.SnackbarHelper;
import com.zennolor.tracker.ble.BleUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareTrackerActivity extends BaseTrackerActivity implements View.OnClickListener {

    /**
     * Starts as the intent's "TrackerModel" extra and is replaced by each non-null value from
     * trackerObserver; it is also what returnResult sends back.
     */
    TrackerModel tracker;

    private LoadingOverlay loadingDialog;

    private Button shareButton;
    private TrackerServiceImpl trackerService;
    private UserRepositoryImpl userService;
    private ShareHistoryServiceImpl shareHistoryService;
    private ShareHistoryAdapter userAdapter;
    private RecyclerView usersRecycler;
    private LinearLayout backLayout;
    private ImageView trackerImage;
    private TextView trackerNameText;
    private TextView emptyText;
    private TextView sectionText;
    ConstraintLayout parentLayout;
    Dialog shareDialog;
    String email;
    private AutoCompleteTextView emailInput;
    LinearLayout dialogParent;
    /**
     * True from the moment a share request is sent until it succeeds, fails or the tracker
     * disconnects; the receiver uses it to know whether the overlay must be released.
     */
    boolean shareInProgress = false;
    /**
     * Backing list handed to ShareHistoryAdapter; usersObserver refills it in place so the adapter
     * keeps seeing the same list object.
     */
    private List<UserModel> users = new ArrayList<>();
    private String logTag = ShareTrackerActivity.class.getSimpleName();

    private ModelListener<Integer> userClickListener = new ModelListener<Integer>() {
        @Override
        public void onSuccess(Integer position) {
            // The position comes from the adapter and must be a valid index into users.
            UserModel user = users.get(position);
            String email = user.getEmailId();
        }

        @Override
        public void onError(String message) {
            LogFacade.error(logTag, "error in clicking share user history");
        }
    };

    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Get extra data included in the Intent
            String address = intent.getStringExtra("trackerAddress");
            // -1 when the broadcast carries no mode, which matches neither the disconnect check
            // nor states 0 and 1.
            int mode = intent.getIntExtra("trackerMode", -1);

            // The state is copied only when the broadcast's address equals this tracker's; an
            // empty tracker address never matches.
            if (!TextUtils.isEmpty(tracker.getTrackerAddress()) && tracker.getTrackerAddress().equals(address)) {
                tracker.setConnectionState(mode);
            }
            // 0: tracker disconnected
            if (mode == 0) {
                SnackbarHelper.getInstance().showMessage(parentLayout,
                        String.format(getString(R.string.text_device_disconnected), tracker.getTrackerName()));
                // Releases the overlay and button so the user can retry after a disconnect; the
                // share callbacks also reset these when they arrive.
                if (shareInProgress) {
                    setShareEnabled(true);
                    shareInProgress = false;
                }
            }
        }
    };

    /**
     * Attached only to the success message, so the screen finishes once that snackbar is
     * dismissed, by timeout or by the user.
     */
    Snackbar.Callback snackbarCallback = new Snackbar.Callback() {
        @Override
        public void onDismissed(Snackbar transientBottomBar, int event) {
            super.onDismissed(transientBottomBar, event);
            ShareTrackerActivity.this.finish();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // findViews must run first, because openSosDisableScreen reads shareButton, trackerImage
        // and usersRecycler, and showSosNotification sets listeners on views it found.
        setContentView(R.layout.activity_share_tracker);
        findViews();
        openSosDisableScreen();
        showSosNotification();
    }

    final Observer<TrackerModel> trackerObserver = new Observer<TrackerModel>() {
        @Override
        public void onChanged(final TrackerModel trackerModel) {
            // Null updates are logged and ignored, so the previous tracker stays in place.
            if (trackerModel == null) {
                LogFacade.error(logTag, "tracker model is null");
                return;
            }
            LogFacade.error(logTag, trackerModel.toString());
            // Later reads of tracker, such as the connection check and returnResult, see this
            // newest copy.
            tracker = trackerModel;
            showTrackerName(tracker);
        }
    };

    Observer<List<UserModel>> usersObserver = new Observer<List<UserModel>>() {
        @Override
        public void onChanged(List<UserModel> sharedTrackerModels) {
            // A null list leaves the previous users in place, but the visibility below is still
            // refreshed.
            if (sharedTrackerModels != null) {
                users.clear();
                users.addAll(sharedTrackerModels);
                if (userAdapter != null) {
                    userAdapter.notifyDataSetChanged();
                }
            }
            // Switches between the empty text and the list based on the refreshed size.
            bindBleService();
        }
    };

    /**
     * true enables the button and hides the overlay; false disables the button and shows the
     * overlay. It is called with false before a share request and with true on every outcome, so
     * the two always change together.
     */
    private void setShareEnabled(boolean share) {
        shareButton.setEnabled(share);
        if (share) {
            loadingDialog.hide();
        } else {
            loadingDialog.show();
        }
    }

    private void showTrackerName(TrackerModel tracker) {
        trackerNameText.setText(tracker.getTrackerName());
    }

    @Override
    protected void onBleServiceConnected() {
        // bleService comes from BaseTrackerActivity. Its LiveData is observed with this activity
        // as owner, so stateObserver is removed when the activity is destroyed.
        bleService.clearScanResults().observe(this, stateObserver);
    }

    @Override
    protected void onBleServiceDisconnected() {
    }

    private void bindBleService() {
        // No users shows the empty text and hides the list; otherwise it is the reverse.
        // sectionText is hidden in both cases.
        if (users.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
            sectionText.setVisibility(View.GONE);
            usersRecycler.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.GONE);
            sectionText.setVisibility(View.GONE);
            usersRecycler.setVisibility(View.VISIBLE);
        }
    }

    Observer<Integer> stateObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer integer) {
            // Only logs a message; any value other than the four cases logs an empty string.
            if (integer == null)
                return;
            String toastMessage = "";
            switch (integer) {
                case 0:
                    toastMessage = "Tracker disconnected.";
                    break;
                case 1:
                    toastMessage = "Tracker connected.";
                    break;
                case 14:
                    toastMessage = "Tracker disconnecting....";
                    break;
                case 13:
                    toastMessage = "Tracker connecting....";
                    break;
                default:
                    break;
            }
            LogFacade.error(logTag, toastMessage);
        }
    };

    /**
     * Does the screen's data setup: it builds the loading overlay, reads the tracker, loads its
     * image, creates the services and adapter, and registers the observers and the row share
     * listener.
     */
    private void openSosDisableScreen() {
        LoadingOverlay.Builder builder = new LoadingOverlay.Builder(this);
        builder.setMessage(getResources().getString(R.string.loading));
        builder.setTextColor(R.color.toolbar_background);
        builder.setProgressColor(R.color.toolbar_background);
        loadingDialog = builder.build();

        // Requires the launching intent to carry a TrackerModel; without it, the next use of
        // tracker throws a NullPointerException.
        tracker = (TrackerModel) getIntent().getSerializableExtra("TrackerModel");
        shareButton.setText(getResources().getString(R.string.share));

        String image = tracker.getImageUrl();
        tracker.getSharedState();
        // Default request options come from MediaStorage, keyed by the icon for the tracker's type
        // code, and are applied before the per-request options below.
        RequestOptions requestOptions = MediaStorage.getInstance().getRequestOptions(BleUtils.getIconForDeviceCode(tracker.getTrackerType()));
        // Loads the image URL circle-cropped, bypassing the memory cache and caching only the
        // fetched source data on disk.
        Glide.with(getApplicationContext())
                .applyDefaultRequestOptions(requestOptions)
                .load(image)
                .apply(RequestOptions.circleCropTransform())
                .apply(RequestOptions.skipMemoryCacheOf(true))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA))
                .into(trackerImage);
        trackerService = new TrackerServiceImpl();
        userService = new UserRepositoryImpl();
        shareHistoryService = new ShareHistoryServiceImpl();
        userAdapter = new ShareHistoryAdapter(users, userClickListener, tracker);
        usersRecycler.setAdapter(userAdapter);
        // Both observers use this activity as lifecycle owner, so they deliver only while it is
        // started and are removed when it is destroyed.
        trackerService.observeTracker(tracker.getUUID()).observe(this, trackerObserver);
        userService.getUsersLiveData().observe(this, usersObserver);


        // dialog box for email

        userAdapter.setOnShareClickListener(new ShareHistoryAdapter.OnShareClickListener() {
            @Override
            public void onShareClick(View view, int position) {
                // Only clicks on the row's share view open the dialog; other views are ignored.
                if (view.getId() == R.id.share) {

                    shareDialog = new Dialog(ShareTrackerActivity.this, R.style.customDialog);
                    shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    shareDialog.setContentView(R.layout.activity_share_dialog);
                    dialogParent = shareDialog.findViewById(R.id.dialogparent);
                    // ColorDrawable(0) is fully transparent, so only the dialog layout's own
                    // background shows.
                    shareDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    emailInput = shareDialog.findViewById(R.id.mTxtAutocompleteEmail);
                    UserModel item = users.get(position);
                    // Prefills the input with the chosen user's email, so the user can confirm
                    // without typing.
                    emailInput.setText(item.getEmailId());
                    Button yes = shareDialog.findViewById(R.id.dialog_password_button_ok);
                    ImageView cancel = shareDialog.findViewById(R.id.share_cancel);

                    cancel.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            shareDialog.dismiss();

                        }
                    });
                    yes.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // shareTracker checks this stored copy for emptiness, then reads
                            // emailInput again to build the request.
                            email = emailInput.getText().toString();

                            int connectionState = tracker.getConnectionState();
                            // Only states 0 and 1 allow sharing. stateObserver's messages name 13
                            // and 14 as connecting and disconnecting; those and any other value
                            // show a wait message and close the dialog.
                            if (connectionState != 1 && connectionState != 0) {
                                AppUtils.showSnackbar(ShareTrackerActivity.this, dialogParent,
                                        getResources().getString(R.string.connection_process_is_in_process_please_wait),
                                        false, "", null,
                                        -1);
                                shareDialog.dismiss();
                            } else {
                                shareTracker();
                            }

                        }
                    });
                    shareDialog.show();
                }
            }
        });
    }


    private void showSosNotification() {
        shareButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Routes the system back action through onClick, so both paths return the tracker via
        // returnResult.
        backLayout.performClick();
    }

    private void findViews() {
        parentLayout = findViewById(R.id.cl_parent);
        shareButton = findViewById(R.id.share_tracker_btn_share);
        // The share button starts GONE; the rows' share actions open the same dialog through the
        // adapter listener.
        shareButton.setVisibility(View.GONE);
        trackerNameText = findViewById(R.id.share_tracker_txt_tracker_name);
        emptyText = findViewById(R.id.share_tracker_textView_default);
        sectionText = findViewById(R.id.share_tracker_textView_section);
        backLayout = findViewById(R.id.share_tracker_ll_back);
        trackerImage = findViewById(R.id.activity_share_tracker_img);
        usersRecycler = findViewById(R.id.share_tracker_rv_users);
        // The list needs a layout manager before it can display rows.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        usersRecycler.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == shareButton.getId()) {
            // Builds the same dialog as the row path, but leaves the email input empty.
            shareDialog = new Dialog(ShareTrackerActivity.this, R.style.customDialog);
            shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            shareDialog.setContentView(R.layout.activity_share_dialog);
            dialogParent = shareDialog.findViewById(R.id.dialogparent);
            shareDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            emailInput = shareDialog.findViewById(R.id.mTxtAutocompleteEmail);

            Button yes = shareDialog.findViewById(R.id.dialog_password_button_ok);
            ImageView cancel = shareDialog.findViewById(R.id.share_cancel);

            cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    shareDialog.dismiss();

                }
            });
            yes.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    email = emailInput.getText().toString();

                    int connectionState = tracker.getConnectionState();
                    // Same gate as the row path: a connecting, disconnecting or unknown state
                    // shows a wait message instead of sharing.
                    if (connectionState != 1 && connectionState != 0) {
                        AppUtils.showSnackbar(ShareTrackerActivity.this, dialogParent,
                                getResources().getString(R.string.connection_process_is_in_process_please_wait),
                                false, "", null,
                                -1);
                        shareDialog.dismiss();
                    } else {
                        shareTracker();
                    }

                }
            });
            shareDialog.show();


        } else if (v.getId() == backLayout.getId()) {
            returnResult();
        }
    }

    /**
     * Hands the latest tracker back to the caller with RESULT_OK, under the same "TrackerModel"
     * key it was received with.
     */
    private void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("TrackerModel", tracker);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void shareTracker() {
        // An empty or null email marks the input with an error and returns before any overlay or
        // request.
        if (TextUtils.isEmpty(email)) {
            emailInput.setError(getResources().getString(R.string.field_cant_empty));
            emailInput.requestFocus();
            return;
        }

        // The overlay and flag are set before the request, so every callback path below can reset
        // them.
        setShareEnabled(false);
        shareInProgress = true;
        final ShareTrackerModel shareModel = new ShareTrackerModel();
        // The request and the success message both take the name from the dialog input.
        shareModel.setUserName(emailInput.getText().toString());
        shareModel.setUUID(tracker.getUUID());
        trackerService.shareTracker(shareModel, new ModelListener<Boolean>() {
            @Override
            public void onSuccess(Boolean successModel) {
                // Sets the local copy's shared state to 2 before refreshing it.
                tracker.setShared(2);
                trackerService.refreshTracker(tracker, new ModelListener<TrackerModel>() {
                    @Override
                    public void onSuccess(TrackerModel successModel) {
                        LogFacade.debug(logTag, "Tracker update in local database");
                        // View updates are wrapped in runOnUiThread so the overlay, button and
                        // snackbar are touched on the main thread, whichever thread the service
                        // calls back on.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setShareEnabled(true);
                                shareInProgress = false;
                                // Refreshes the stored history before the success snackbar, whose
                                // dismissal closes the screen through snackbarCallback.
                                updateShareHistory();
                                SnackbarHelper.getInstance().showMessageWithCallback(parentLayout,
                                        getResources().getString(R.string.tracker_succesfully_shared_with_other_user) + " " + shareModel.getUserName(),
                                        snackbarCallback);
                            }
                        });
                    }

                    @Override
                    public void onError(final String errorMessage) {
                        LogFacade.error(logTag, errorMessage);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A refresh failure is handled like a share failure: the message
                                // is shown and the controls are released, even though the share
                                // call itself succeeded.
                                AppUtils.showSnackbar(getApplicationContext(), parentLayout, errorMessage,
                                        false, null, null,
                                        0);
                                setShareEnabled(true);
                                shareInProgress = false;
                            }
                        });
                    }
                });
            }

            @Override
            public void onError(final String errorMessage) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.showSnackbar(getApplicationContext(), parentLayout, errorMessage,
                                false, null, null,
                                0);
                        setShareEnabled(true);
                        shareInProgress = false;
                    }
                });
            }
        });


    }


    /**
     * Fetches the share history and saves it through the same service. A successful save does
     * nothing further, and a failure at either step is only logged.
     */
    private void updateShareHistory() {
        shareHistoryService.fetchShareHistory(new ModelListener<List<ShareTrackerHistoryModel>>() {
            @Override
            public void onSuccess(List<ShareTrackerHistoryModel> successModel) {
                shareHistoryService.saveShareHistory(successModel, new ModelListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean successModel) {
                    }

                    @Override
                    public void onError(String errorMessage) {
                        LogFacade.error(logTag, "problem in updating share history in local db");
                    }
                });
            }

            @Override
            public void onError(String errorMessage) {
                LogFacade.error(logTag, "problem in getting share history");
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so the receiver runs only while the
        // screen is visible and each register is paired with one unregister.
        registerReceiver(connectionReceiver,
                new IntentFilter(ReceiverAction.ACTION_CONNECTION_UPDATE.getAction()));
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(connectionReceiver);
    }
}
