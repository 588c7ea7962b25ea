/*
 * Binds tracker models into dashboard rows, choosing each control's text, enabled state and
 * visibility from the tracker's type, connection state, ring state, alert mode, sharing fields and
 * lost flag. Each clickable control stamps a numeric tag on its tracker through setClickTrackerTag
 * and then reports the row's adapter position to clickCallback, so one callback serves every
 * action. A refused alert-mode tap goes to clickCallback.onError with a message instead. As an
 * ItemActionListener, the adapter also moves trackers on drag, renumbers their weights from 1, and
 * passes the new order and drag start and end to TrackerAdapterListener. context is only set in
 * onCreateViewHolder; binding can use it because a holder is created before it is bound.
 */
package com.zennolor.tracker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zennolor.tracker.R;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.services.impl.WifiServiceImpl;
import com.zennolor.tracker.util.ActionDialog;
import com.zennolor.tracker.util.AppUtils;
import com.zennolor.tracker.util.PreferenceHelper;
import com.zennolor.tracker.util.TrackerViewHelper;
import com.zennolor.tracker.ble.BleUtils;
import com.zennolor.tracker.image.MediaStorage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TrackerAdapter extends RecyclerView.Adapter<TrackerAdapter.TrackerViewHolder> implements ItemActionListener {

    /**
     * Read at bind time to set the alert icon's activation, and at tap time to refuse alert-mode
     * changes.
     */
    private boolean picPocketMode = false;
    /**
     * Starts as an empty list and is replaced by the constructor's list when one is given; that
     * list is then reordered in place by onItemAction.
     */
    private List<TrackerModel> trackers = new ArrayList<>();
    /**
     * Gets onSuccess with a row position for every control action, and onError with a message
     * string when an alert-mode tap is refused.
     */
    private ModelListener<Integer> clickCallback;
    private Context context;
    /**
     * Overwritten on every bind with the placeholder options for that row's tracker.
     */
    private RequestOptions requestOptions;
    private TrackerAdapterListener listener;

    public TrackerAdapter(List<TrackerModel> trackers, ModelListener<Integer> clickCallback, boolean picPocketMode,
                          TrackerAdapterListener listener) {
        this.clickCallback = clickCallback;
        this.picPocketMode = picPocketMode;
        this.listener = listener;
        if (trackers != null)
            this.trackers = trackers;
    }

    /**
     * Called during binding and again at tap time, so the tap check uses the WiFi state at that
     * moment.
     */
    private boolean isInWifiSafeZone() {
        return WifiServiceImpl.getInstance().isCurrentWifiSafe();
    }

    /**
     * Gives the ring, lost and share buttons and the missing text the camera layout's width as
     * their minimum. Before the first layout pass getWidth returns 0, so the minimum is 0 then.
     */
    private void adjustCellWidths(TrackerViewHolder holder) {
        int w = holder.cameraLayout.getWidth();
        holder.ringButton.setMinimumWidth(w);
        holder.lostButton.setMinimumWidth(w);
        holder.shareButton.setMinimumWidth(w);
        holder.missingText.setMinimumWidth(w);
    }

    /**
     * Reads the stored DND flag, which is false when it was never saved.
     */
    private boolean isDndActive() {
        return PreferenceHelper.getBlePrefs().getBoolean("dndActivateState", false);
    }

    @Override
    public void onBindViewHolder(final TrackerViewHolder holder, int position) {

        adjustCellWidths(holder);

        final TrackerModel tracker = trackers.get(position);

        String name = tracker.getTrackerName();
        holder.nameText.setText(name);

        int status = tracker.getConnectionState();

        TrackerViewHelper.setConnectionStatus(holder.connectionModeText, holder.connectingIcon, status);

        // For trackers other than type "3", timeDiscText shows only while the connection text just
        // written by setConnectionStatus equals the connecting string; type "3" rows always hide
        // it.
        if (!(tracker.getType().equals("3"))) {
            if (holder.connectionModeText.getText().toString().equals(context.getResources().getString(R.string.connecting))) {

                holder.timeDiscText.setVisibility(View.VISIBLE);
            } else {

                holder.timeDiscText.setVisibility(View.GONE);
            }
        } else {
            holder.timeDiscText.setVisibility(View.GONE);
        }

        // A battery value of -1 hides the battery icon without calling isLowBattery.
        if (tracker.getBatteryValue() != -1) {
            if (TrackerViewHelper.isLowBattery(tracker)) {
                holder.batteryIcon.setVisibility(View.VISIBLE);
            } else {
                holder.batteryIcon.setVisibility(View.GONE);
            }
        } else {
            holder.batteryIcon.setVisibility(View.GONE);
        }

        TrackerViewHelper.setWriteActiveState(holder.ringButton, tracker);

        // Both branches set ringButton's enabled state, so status decides it after
        // setWriteActiveState. For a connected tracker, ring state 0 gives an enabled buzz button,
        // 1 a disabled buzz, 2 an enabled stop buzz and 3 a disabled stop buzz. Any other ring
        // state leaves the button enabled with whatever text the reused holder had.
        if (status == 1) {
            enableButtons(holder);

            if (tracker.getRingState() == 1) {
                holder.ringButton.setEnabled(false);
                holder.ringButton.setText(context.getResources().getString(R.string.buzz));
            } else if (tracker.getRingState() == 2) {
                holder.ringButton.setEnabled(true);
                holder.ringButton.setText(context.getResources().getString(R.string.stop_buzz));
            } else if (tracker.getRingState() == 3) {
                holder.ringButton.setEnabled(false);
                holder.ringButton.setText(context.getResources().getString(R.string.stop_buzz));
            } else if (tracker.getRingState() == 0) {
                holder.ringButton.setEnabled(true);
                holder.ringButton.setText(context.getResources().getString(R.string.buzz));
            }
        } else {
            disableButtons(holder);
        }

        if (tracker.isShared()) {
            holder.sharedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.sharedIcon.setVisibility(View.GONE);
        }

        // Ring, camera, lost, cell, share and alert handlers read holder.getAdapterPosition() at
        // click time.
        holder.ringButton.setTag(position);
        // Disabling the button at once blocks repeated taps until the row is bound again; the
        // callback sees tag 2.
        holder.ringButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.ringButton.setEnabled(false);
                tracker.setClickTrackerTag(2);
                clickCallback.onSuccess(holder.getAdapterPosition());
            }
        });

        holder.cameraIcon.setTag(position);

        // A camera tap reports tag 6.
        holder.cameraIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tracker.setClickTrackerTag(6);
                clickCallback.onSuccess(holder.getAdapterPosition());
            }
        });

        holder.lostButton.setTag(position);

        // A lost tap reports tag 4.
        holder.lostButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tracker.setClickTrackerTag(4);
                clickCallback.onSuccess(holder.getAdapterPosition());
            }
        });

        // Same value as status above; both are read from the tracker during this bind.
        int connectionState = tracker.getConnectionState();
        int mode = tracker.getMode();

        // A tap anywhere on the cell reports tag 3.
        holder.cellLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tracker.setClickTrackerTag(3);
                clickCallback.onSuccess(holder.getAdapterPosition());
            }
        });


        // The alert icon is activated only when the tracker is connected and none of DND, a safe
        // WiFi or pocket mode applies; otherwise it is shown inactive.
        if (connectionState == 1) {

            if (isDndActive() || isInWifiSafeZone() || picPocketMode) {
                holder.alertModeIcon.setActivated(false);
            } else {

                holder.alertModeIcon.setActivated(true);
            }

        } else {
            holder.alertModeIcon.setActivated(false);
        }

        setModeIcon(holder.alertModeIcon, tracker.getAlertMode());

        holder.alertModeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only a connected tracker reacts. The checks run in order: DND, safe WiFi, a
                // write status other than 4, then pocket mode. The first one that holds sends its
                // message through onError. When none holds, showBuzzDisclaimer runs whatever the
                // ring state is, with the position read at tap time.
                if (tracker.getConnectionState() == 1) {

                    if (isDndActive()) {

                        clickCallback.onError(context.getString(R.string.dnd_msg));
                    } else if (isInWifiSafeZone()) {

                        clickCallback.onError(context.getString(R.string.wifi_safe_zone_msg));
                    } else if (tracker.getCurrentTrackerWriteStatus() != 4) {

                        clickCallback.onError(context.getString(R.string.alert_msg_buzz));
                    } else {
                        if (picPocketMode) {
                            clickCallback.onError(context.getString(R.string.picpocket_mode_msg));
                        } else {
                            if (tracker.getRingState() != 0) {
                                showBuzzDisclaimer(view.getContext(), tracker, holder.getAdapterPosition());
                            } else {
                                showBuzzDisclaimer(view.getContext(), tracker, holder.getAdapterPosition());
                            }
                        }
                    }
                }
            }
        });

        // A share tap reports tag 8.
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tracker.setClickTrackerTag(8);
                clickCallback.onSuccess(holder.getAdapterPosition());
            }
        });

        String url = tracker.getImageUrl();

        // Type "3" uses the icon for its tracker type code as its placeholder, and other types use
        // their category. Both skip the memory cache.
        if (tracker.getType().equals("3")) {

            requestOptions = MediaStorage.getInstance()
                    .getRequestOptions(BleUtils.getIconForDeviceCode(tracker.getTrackerType()));

            // MediaStorage's options are applied as defaults, then this request adds a circle crop
            // and caches the fetched source data on disk.
            Glide.with(context).applyDefaultRequestOptions(requestOptions)
                    .load(MediaStorage.getInstance().createGlideUrl(url)).apply(RequestOptions.circleCropTransform())
                    .apply(RequestOptions.skipMemoryCacheOf(true)).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA))
                    .into(holder.trackerImage);
        } else {
            requestOptions = MediaStorage.getInstance()
                    .getRequestOptions(BleUtils.getIconForDeviceCode(tracker.getCategory()));

            Glide.with(context).applyDefaultRequestOptions(requestOptions)
                    .load(MediaStorage.getInstance().createGlideUrl(url)).apply(RequestOptions.circleCropTransform())
                    .apply(RequestOptions.skipMemoryCacheOf(true)).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA))
                    .into(holder.trackerImage);
        }
        // Reset on every bind, so a reused holder always shows the cell.
        holder.cellLayout.setVisibility(View.VISIBLE);
        // In either branch, only type "3" rows are changed: they hide the battery, camera,
        // connection text, connecting icon, lost, ring and missing text, and show only the share
        // button. The branches differ when sharedUserId differs from the stored userId (-1 if none
        // is stored). With sharedState 1, sharedUserId 5 and a stored userId of 7, the button
        // reads share when getRemainingTime is false and unshare when it is true.
        if (tracker.getSharedState() == 1 && !AppUtils.getRemainingTime(tracker.getSharedUserId())) {

            if ((tracker.getType().equals("3"))) {
                holder.batteryIcon.setVisibility(View.GONE);
                holder.cameraLayout.setVisibility(View.INVISIBLE);
                holder.connectionModeText.setVisibility(View.INVISIBLE);
                holder.connectingIcon.setVisibility(View.INVISIBLE);
                holder.lostButton.setVisibility(View.GONE);
                holder.ringButton.setVisibility(View.GONE);
                holder.shareButton.setVisibility(View.VISIBLE);
                holder.missingText.setVisibility(View.GONE);

                if (tracker.getSharedState() == 1 && tracker.getSharedUserId() != PreferenceHelper.getBlePrefs().getInt("userId", -1)) {
                    holder.shareButton.setText(context.getResources().getString(R.string.share));
                } else if (tracker.getSharedState() == 0) {
                    holder.shareButton.setText(context.getResources().getString(R.string.share));
                } else {
                    holder.shareButton.setText(context.getResources().getString(R.string.unshare));
                }
            }
        } else {
            // In this branch, sharedState 0 gives share and every other case gives unshare.
            if ((tracker.getType().equals("3"))) {
                holder.batteryIcon.setVisibility(View.GONE);
                holder.cameraLayout.setVisibility(View.INVISIBLE);
                holder.connectionModeText.setVisibility(View.INVISIBLE);
                holder.connectingIcon.setVisibility(View.INVISIBLE);
                holder.lostButton.setVisibility(View.GONE);
                holder.ringButton.setVisibility(View.GONE);
                holder.shareButton.setVisibility(View.VISIBLE);
                holder.missingText.setVisibility(View.GONE);

                if (tracker.getSharedState() == 1 && tracker.getSharedUserId() != PreferenceHelper.getBlePrefs().getInt("userId", -1)) {
                    holder.shareButton.setText(context.getResources().getString(R.string.unshare));
                } else if (tracker.getSharedState() == 0) {
                    holder.shareButton.setText(context.getResources().getString(R.string.share));
                } else {
                    holder.shareButton.setText(context.getResources().getString(R.string.unshare));
                }
            }
        }

        // Rows other than type "3" always show the camera layout and connection text, and their
        // share button is hidden. A disconnected tracker (state 0) shows only ring when it is
        // shared with remaining time, only the missing text in mode 2, and otherwise only lost.
        // Any other connection state shows only ring.
        if (!(tracker.getType().equals("3"))) {

            holder.cameraLayout.setVisibility(View.VISIBLE);
            holder.connectionModeText.setVisibility(View.VISIBLE);

            if (connectionState == 0) {
                if (tracker.isShared() && AppUtils.getRemainingTime(tracker.getSharedUserId())) {

                    holder.lostButton.setVisibility(View.GONE);
                    holder.ringButton.setVisibility(View.VISIBLE);
                    holder.shareButton.setVisibility(View.GONE);
                    holder.missingText.setVisibility(View.GONE);
                } else {
                    if (mode == 2) {
                        holder.missingText.setVisibility(View.VISIBLE);
                        holder.lostButton.setVisibility(View.GONE);
                        holder.shareButton.setVisibility(View.GONE);
                        holder.ringButton.setVisibility(View.GONE);
                    } else {
                        holder.lostButton.setVisibility(View.VISIBLE);
                        holder.missingText.setVisibility(View.GONE);
                        holder.shareButton.setVisibility(View.GONE);
                        holder.ringButton.setVisibility(View.GONE);
                    }
                }
            } else {
                holder.lostButton.setVisibility(View.GONE);
                holder.shareButton.setVisibility(View.GONE);
                holder.missingText.setVisibility(View.GONE);
                holder.ringButton.setVisibility(View.VISIBLE);
            }
            // A lost mark overrides the choice above, so a disconnected mode 2 tracker that is
            // marked lost shows the lost button instead of the missing text.
            if (tracker.isMarkTrackerLost()) {
                holder.lostButton.setVisibility(View.VISIBLE);
                holder.shareButton.setVisibility(View.GONE);
                holder.missingText.setVisibility(View.GONE);
                holder.ringButton.setVisibility(View.GONE);
            }
        }


    }

    @Override
    public TrackerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_dashboard_swipe_layout, parent, false);
        // Captured from the parent on each creation and used by later binds for strings and Glide.
        context = parent.getContext();
        return new TrackerViewHolder(itemView);
    }

    private void enableButtons(TrackerViewHolder holder) {
        holder.cameraIcon.setEnabled(true);
        holder.ringButton.setEnabled(true);

    }

    /**
     * Rows keep their old alert icon state until rebound, but alert taps read the new value at
     * once.
     */
    public void setPicPocketMode(boolean picPocketMode) {
        this.picPocketMode = picPocketMode;
    }

    /**
     * Mode 2 picks the ultra low drawable and 3 the high one; 0, 1 and any other value fall back
     * to the low drawable.
     */
    private void setModeIcon(ImageView icon, int mode) {
        switch (mode) {
            case 0:
                icon.setImageResource(R.drawable.selector_low_mode);
                break;
            case 2:
                icon.setImageResource(R.drawable.selector_ultra_low_mode);
                break;
            case 3:
                icon.setImageResource(R.drawable.selector_high_mode);
                break;
            default:
                icon.setImageResource(R.drawable.selector_low_mode);
                break;

        }
    }

    private void disableButtons(TrackerViewHolder holder) {
        holder.cameraIcon.setEnabled(false);
        holder.ringButton.setEnabled(false);
    }

    @Override
    public int getItemCount() {
        return trackers.size();
    }

    /**
     * Adjacent swaps carry the item from fromPos to toPos and shift the ones between by one, so
     * [A, B, C, D] moved from 0 to 2 becomes [B, C, A, D]. Every weight is then rewritten from 1
     * in list order, here B=1, C=2, A=3, D=4, and the listener receives the whole list. Equal
     * positions swap nothing but still renumber the weights.
     */
    @Override
    public void onItemAction(int fromPos, int toPos) {
        // move tracker
        if (fromPos < toPos) {
            for (int i = fromPos; i < toPos; i++) {
                Collections.swap(trackers, i, i + 1);
            }
        } else {
            for (int i = fromPos; i > toPos; i--) {
                Collections.swap(trackers, i, i - 1);
            }
        }

        // set weights
        int weight = 1;
        for (TrackerModel tracker : trackers) {
            tracker.setWeight(weight++);
        }

        notifyItemMoved(fromPos, toPos);

        if (listener != null) {
            listener.onOrderChanged(trackers);
        }
    }

    /**
     * Other action values are ignored, and so is every action when no listener was given.
     */
    @Override
    public void onItemClick(final int action) {

        // 2: dragging, 0: idle
        if (listener == null) {
            return;
        } else if (2 == action) {
            listener.onDragStarted();
        } else if (action == 0) {
            listener.onDragEnded();
        }
    }


    public class TrackerViewHolder extends RecyclerView.ViewHolder {

        ImageView trackerImage;
        TextView nameText;
        TextView connectionModeText;
        TextView timeDiscText;
        private ImageView batteryIcon;
        LinearLayout cameraLayout;
        private ImageView alertModeIcon;
        TextView missingText;
        RelativeLayout cellLayout;
        ImageView cameraIcon;
        Button ringButton;
        private ImageView connectingIcon;
        ImageView sharedIcon;
        Button lostButton;
        Button shareButton;

        public TrackerViewHolder(View row) {
            super(row);
            trackerImage = (ImageView) row.findViewById(R.id.dashboard_img_tracker);
            nameText = (TextView) row.findViewById(R.id.dashboard_txt_tracker_name);
            connectionModeText = (TextView) row.findViewById(R.id.dashboard_txt_connection_mode);
            timeDiscText = (TextView) row.findViewById(R.id.time_disc);
            batteryIcon = (ImageView) row.findViewById(R.id.dashboard_img_battery);
            cameraLayout = (LinearLayout) row.findViewById(R.id.image_cam_l_h_ll);
            alertModeIcon = (ImageView) row.findViewById(R.id.dashboard_imageView_alertmode);
            missingText = (TextView) row.findViewById(R.id.missing_tv);
            cellLayout = (RelativeLayout) row.findViewById(R.id.dashboard_rl_list_view_cell);
            cameraIcon = (ImageView) row.findViewById(R.id.dashboard_img_camera);
            ringButton = (Button) row.findViewById(R.id.dashboard_img_ring);
            connectingIcon = (ImageView) row.findViewById(R.id.connecting_state_image);
            sharedIcon = (ImageView) row.findViewById(R.id.shared_device);
            lostButton = (Button) row.findViewById(R.id.device_lost);
            shareButton = (Button) row.findViewById(R.id.device_share);
        }

    }

    /**
     * The dialog appears only when the "sda" preference is true (its default) and the alert mode
     * is 2; otherwise tag 7 is reported at once. After the dialog succeeds, tag 7 is reported
     * whether or not the user agreed, and agreeing stores false so the dialog is skipped next
     * time. onError does nothing, so no action is reported in that case.
     */
    private void showBuzzDisclaimer(Context context, final TrackerModel tracker, final int position) {

        boolean isDisclaimerShown = PreferenceHelper.getBlePrefs().getBoolean("sda", true);
        if (isDisclaimerShown && tracker.getAlertMode() == 2) {
            ActionDialog.Builder builder = new ActionDialog.Builder(context);
            builder.setTitle(context.getString(R.string.info_disclaimer));
            builder.setMessage(context.getString(R.string.warning_connection));
            builder.setCancelable(false);
            builder.setCallback(new ModelListener<Boolean>() {
                @Override
                public void onSuccess(Boolean agreed) {
                    if (agreed) {
                        PreferenceHelper.setPreference("sda", false);
                    }
                    tracker.setClickTrackerTag(7);
                    clickCallback.onSuccess(position);
                }

                @Override
                public void onError(String error) {

                }
            });
            ActionDialog dialog = builder.build();
            dialog.show();

        } else {
            tracker.setClickTrackerTag(7);
            clickCallback.onSuccess(position);
        }

    }

    /**
     * Receives drag start and end from onItemClick, and the reordered list from onItemAction.
     */
    public interface TrackerAdapterListener {
        void onDragStarted();

        void onOrderChanged(List<TrackerModel> trackers);

        void onDragEnded();
    }
}
