/*
 * Static helpers that map tracker data onto views. Connection codes become text, text colour and
 * loader visibility; battery level becomes an icon and percent text; sensitivity names become
 * priority codes; write status becomes the activated state. buzzTracker checks the connection, the
 * service and the write status before asking BleService to start tracking, and then reports the
 * event through StatisticReporter. Connection codes (0, 1, 5, 13, 14) and write statuses (1, 3, 4)
 * are compared as raw integers.
 */
package com.zennolor.tracker.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.constants.EventCode;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.service.BleService;

import java.util.Locale;

public class TrackerViewHelper {

    /**
     * Updates connection status text view based on tracker state
     *
     * @param connectionTextView updating text view
     * @param connectionState    Connection state of the tracker
     */
    public static void setConnectionStatusText(TextView connectionTextView, int connectionState) {
        // Codes not listed, such as 2, fall to the default branch and show the disconnected text
        // in gray.
        switch (connectionState) {
            case 14:
                //Disconnecting
                connectionTextView.setText(connectionTextView.getContext().getString(R.string.disconnecting));
                connectionTextView.setTextColor(connectionTextView.getContext().getResources().getColor(R.color.gray_medium));
                break;
            case 0:
                //Disconnected
                connectionTextView.setText(connectionTextView.getContext().getString(R.string.disconnected));
                connectionTextView.setTextColor(connectionTextView.getContext().getResources().getColor(R.color.gray_medium));
                break;
            case 1:
                //Connected
                connectionTextView.setText(connectionTextView.getContext().getString(R.string.connected));
                // Connected is the only state shown in green and connecting the only one in black;
                // every other state is gray.
                connectionTextView.setTextColor(connectionTextView.getContext().getResources().getColor(R.color.green_button_clr));
                break;
            case 13:
                //Connecting
                connectionTextView.setText(connectionTextView.getContext().getString(R.string.connecting));
                connectionTextView.setTextColor(connectionTextView.getContext().getResources().getColor(R.color.black_medium));
                break;
            case 5:
                //Updating
                connectionTextView.setText(connectionTextView.getContext().getString(R.string.updating));
                connectionTextView.setTextColor(connectionTextView.getContext().getResources().getColor(R.color.gray_medium));
                break;
            default:
                //Other states
                connectionTextView.setText(connectionTextView.getContext().getString(R.string.disconnected));
                connectionTextView.setTextColor(connectionTextView.getContext().getResources().getColor(R.color.gray_medium));
                break;
        }
    }

    /**
     * Get interger value of first word, splited by space in sentence
     * @param valueString Text with format, "100 Beeps"
     * @return Integer value of first word, "100"
     */
    public static int parseLeadingInt(String valueString) {
        // Splits on single spaces and parses the first piece, so "100 Beeps" gives 100. A leading
        // space leaves an empty first piece and throws NumberFormatException, and a null string
        // throws NullPointerException.
        String[] valueParts = valueString.split(" ");
        return Integer.valueOf(valueParts[0]);
    }

    /**
     * Updates connection view based on tracker state
     *
     * @param connectionTextView Connection text view
     * @param connectionImg      Connection loader image view
     * @param connectionState    Connection state of the tracker
     */
    public static void setConnectionStatus(TextView connectionTextView, ImageView connectionImg, int connectionState) {
        // Text and colour follow setConnectionStatusText. The loader image is hidden only for 0
        // and 1 and is visible for 14, 13, 5 and any unknown code.
        switch (connectionState) {
            case 14:
                //Disconnecting
                connectionTextView.setText(connectionTextView.getContext().getString(R.string.disconnecting));
                connectionTextView.setTextColor(connectionTextView.getContext().getResources().getColor(R.color.gray_medium));
                connectionImg.setVisibility(View.VISIBLE);
                break;
            case 0:
                //Disconnected
                connectionTextView.setText(connectionTextView.getContext().getString(R.string.disconnected));
                connectionTextView.setTextColor(connectionTextView.getContext().getResources().getColor(R.color.gray_medium));
                connectionImg.setVisibility(View.INVISIBLE);
                break;
            case 1:
                //Connected
                connectionTextView.setText(connectionTextView.getContext().getString(R.string.connected));
                connectionTextView.setTextColor(connectionTextView.getContext().getResources().getColor(R.color.green_button_clr));
                connectionImg.setVisibility(View.INVISIBLE);
                break;
            case 13:
                //Connecting
                connectionTextView.setText(connectionTextView.getContext().getString(R.string.connecting));
                connectionTextView.setTextColor(connectionTextView.getContext().getResources().getColor(R.color.black_medium));
                connectionImg.setVisibility(View.VISIBLE);
                break;
            case 5:
                //Updating
                connectionTextView.setText(connectionTextView.getContext().getString(R.string.updating));
                connectionTextView.setTextColor(connectionTextView.getContext().getResources().getColor(R.color.gray_medium));
                connectionImg.setVisibility(View.VISIBLE);
                break;
            default:
                //Other states
                connectionTextView.setText(connectionTextView.getContext().getString(R.string.disconnected));
                connectionTextView.setTextColor(connectionTextView.getContext().getResources().getColor(R.color.gray_medium));
                connectionImg.setVisibility(View.VISIBLE);
                break;
        }
    }

    public static void setBatteryIndicator(ImageView batteryIndicatorImage, TrackerModel trackerModel, TextView batteryText) {
        int batteryValue = trackerModel.getBatteryValue();

        // -1 marks an unknown battery reading; in that case the icon is removed from the layout
        // and the text is cleared.
        if (batteryValue != -1) {
            batteryIndicatorImage.setVisibility(View.VISIBLE);
            // Gives text such as "42 %". The percent sign is appended after format, so it needs no
            // escaping.
            batteryText.setText(String.format(Locale.getDefault(), "%d ", batteryValue) + "%");

            // The type-based low check comes first. A type "02" tracker at 65 shows the low icon,
            // although 65 alone would pick the 75 icon. Otherwise: below 10 is low, 10 to 24 gives
            // 25, 25 to 49 gives 50, 50 to 74 gives 75, and 75 or more, even above 100, gives 100.
            if (isLowBattery(trackerModel) || batteryValue < 10) {
                batteryIndicatorImage.setImageResource(R.drawable.ic_battery_low);
            } else if (batteryValue < 25 && batteryValue >= 10) {
                batteryIndicatorImage.setImageResource(R.drawable.ic_battery_25);
            } else if (batteryValue < 50 && batteryValue >= 25) {
                batteryIndicatorImage.setImageResource(R.drawable.ic_battery_50);
            } else if (batteryValue < 75 && batteryValue >= 50) {
                batteryIndicatorImage.setImageResource(R.drawable.ic_battery_75);
            } else {
                batteryIndicatorImage.setImageResource(R.drawable.ic_battery_100);
            }
        } else {
            batteryIndicatorImage.setVisibility(View.GONE);
            batteryText.setText("");
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden view frees its space.
     */
    public static void setViewVisible(ImageView moreOptions, boolean showOptions) {
        if (showOptions) {
            moreOptions.setVisibility(View.VISIBLE);
        } else {
            moreOptions.setVisibility(View.GONE);
        }
    }

    public static int getPriorityCode(String trackerSensitivityState) {
        // Matching ignores case through toUpperCase in the default locale, so "high" gives 3 and
        // "UltraLow" gives 2. "LOW" and any unknown name both give 0, and a null name throws
        // NullPointerException.
        switch (trackerSensitivityState.toUpperCase()) {
            case "HIGH":
                return 3;
            case "LOW":
                return 0;
            case "ULTRALOW":
                return 2;
            default:
                return 0;
        }
    }

    public static boolean isLowBattery(TrackerModel trackerModel) {
        return isBatteryLowForType(trackerModel, trackerModel.getBatteryValue());
    }

    /**
     * Type "02" counts 70 and below as low and type "01" counts 60 and below; any other type never
     * counts as low. An unknown reading of -1 would count as low for these two types, but
     * setBatteryIndicator checks -1 first.
     */
    public static boolean isBatteryLowForType(TrackerModel trackerModel, int batteryVal) {
        switch (trackerModel.getTrackerType()) {
            case "02":
                return batteryVal <= 70;
            case "01":
                return batteryVal <= 60;
            default:
                return false;
        }
    }

    public static void buzzTracker(TrackerModel tracker, BleService bleService, String logTag, View parentContainer, Context context) {
        // Only connection state 1 can buzz; in any other state a snackbar explains that buzzing
        // needs a connection.
        if (tracker.getConnectionState() == 1) {
            if (bleService != null) {
                // With write status 4 the buzz is sent and reported. Any other status disconnects
                // the tracker instead, yet the same debug line is logged afterwards.
                if (tracker.getCurrentTrackerWriteStatus() == 4) {
                    //Send request to buzz tracker,
                    bleService.startTracking(tracker.getTrackerAddress());
                    StatisticReporter.getInstance().reportStatistic(EventCode.TRACKER_BUZZ, tracker.getUUID());
                } else {
                    //Write not completed, disconnect the tracker
                    bleService.disconnectDevice(tracker.getTrackerAddress());
                }
                LogFacade.debug(logTag, "Tracker buzzing request is added");
            } else {
                // With no service, the user sees a warning snackbar and an error is logged; no BLE
                // call is made.
                SnackbarHelper.getInstance().showMessage(parentContainer, context.getResources().getString(R.string.warning_buzz_fail));
                LogFacade.error(logTag, "ble service not initialize");
            }
        } else {
            SnackbarHelper.getInstance().showMessage(parentContainer, context.getResources().getString(R.string.info_no_buzz_on_disconnect));
        }
    }

    public static void setWriteActiveState(ImageView connectionImg, TrackerModel trackerModel) {
        // Write statuses 3 and 1 set the view activated and every other status clears it, so
        // styles keyed to the activated state follow the write progress.
        if (trackerModel.getCurrentTrackerWriteStatus() == 3 || trackerModel.getCurrentTrackerWriteStatus() == 1) {
            connectionImg.setActivated(true);
        } else {
            connectionImg.setActivated(false);
        }

    }

    /**
     * Same rule as the ImageView overload, applied to a TextView.
     */
    public static void setWriteActiveState(TextView connectionImg, TrackerModel trackerModel) {
        if (trackerModel.getCurrentTrackerWriteStatus() == 3 || trackerModel.getCurrentTrackerWriteStatus() == 1) {
            connectionImg.setActivated(true);
        } else {
            connectionImg.setActivated(false);
        }

    }

}
