/*
 * Shows and edits a do-not-disturb schedule held in one SleepTimeModel: an on/off state, a start
 * and end time, a set of weekdays and a weekend mode. onCreate finds the views, wires the
 * listeners, and fetches the model from the SleepTimeManager singleton. When the model arrives the
 * screen is filled from it; until then, each handler that checks for a null model does nothing.
 * Day taps, switch presses and time picks then edit that model and the selectedDays list in place.
 * The update button joins the days into a comma string and sends the model; on success it saves
 * and applies the model, returns it to the caller and closes.
 */
package com.zennolor.tracker.Setting;

import android.annotation.SuppressLint;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.zennolor.tracker.R;
import com.zennolor.tracker.base2.BaseTrackerActivity;
import com.zennolor.tracker.customcontrol.LoadingOverlay;
import com.zennolor.tracker.data.model.SleepTimeModel;
import com.zennolor.tracker.data.services.impl.SleepTimeManager;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.remote.api.SleepTimeService;
import com.zennolor.tracker.util.PreferenceHelper;
import com.zennolor.tracker.util.SnackbarHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Two click listeners share this screen: the activity itself handles the seven day views, and the
 * clickListener field handles the update button, the two time rows and the back arrow.
 */
public class SleepTimeActivity extends BaseTrackerActivity implements  View.OnClickListener{

    /**
     * Both switches write into the model only when the user presses them, so setting them from the
     * loaded model does not write back into it.
     */
    SwitchCompat enableSwitch, weekendSwitch;
    TextView fromTimeText, toTimeText, sundayView,mondayView,tuesdayView,wednesdayView,
            thursdayView,fridayView,saturdayView;
    Button updateButton;
    ImageView backButton;


    /**
     * A twelve-hour clock with an AM/PM marker; picked times are shown and stored in the model in
     * this form.
     */
    final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
    LinearLayout fromTimeLayout, toTimeLayout;
    /**
     * Assigned from SleepTimeManager.getInstance() during view setup and used to fetch, send, save
     * and apply the schedule.
     */
    SleepTimeService sleepRepository;

    /**
     * Each day flag is 1 while that day is highlighted and its code was added to selectedDays, and
     * 0 otherwise. The day taps read the flag to decide whether to select or clear.
     */
    int sundaySelected = 0;
    int mondaySelected = 0;
    int tuesdaySelected = 0;
    int wednesdaySelected = 0;
    int thursdaySelected = 0;
    int fridaySelected = 0;
    int saturdaySelected = 0;

    /**
     * Null until the fetch in onCreate succeeds; every control edits this one object, and the
     * update sends it.
     */
    SleepTimeModel sleepModel;
    /**
     * Built once during view setup and shown while the fetch and the update request are in flight.
     */
    LoadingOverlay loadingDialog;
    /**
     * Holds two-letter day codes, Mo through Su, in the order they were added; that order is the
     * order in which they are sent.
     */
    List<String> selectedDays = new ArrayList<>();

    /**
     * Dispatches by comparing the clicked view's id with the four views it is registered on; any
     * other view falls through and does nothing.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The update path needs a loaded model, because it writes weekDays into that model and
            // sends it.
            if (view.getId() == updateButton.getId()) {
                if (sleepModel == null) {
                    return;
                }

                // The pick-pocket flag is read from the BLE preferences at the moment of the tap,
                // not when the screen opens.
                SharedPreferences sharedPreferences = PreferenceHelper.getBlePrefs();
                boolean isPicPocketActive = sharedPreferences.getBoolean("PICKPOCKET_ACTIVE_INACTIVE", false);

                // While pick-pocket mode is active, DND cannot be enabled. The switch is unchecked
                // and nothing is sent. setChecked here is programmatic, so the enable listener's
                // isPressed() check skips it and isDnd in the model is cleared here instead.
                if (isPicPocketActive && enableSwitch.isChecked())
                {
                    enableSwitch.setChecked(false);
                    sleepModel.setIsDnd(0);
                    Toast.makeText(SleepTimeActivity.this, getResources().getString(R.string.pickpocketmodeon_msg), Toast.LENGTH_LONG).show();
                }
                else
                {

                    // A request is sent if at least one day is chosen or DND is switched off. With
                    // DND off and no days, the list is empty and weekDays becomes the empty
                    // string. With DND on and no days, a prompt is shown instead.
                    if((selectedDays != null && selectedDays.size() >0) || (!enableSwitch.isChecked()))
                    {
                        // List.toString gives "[Sa, Su]"; stripping the brackets and all
                        // whitespace leaves "Sa,Su", the same comma form that showSosNotification
                        // splits when loading.
                        String listString = selectedDays.toString()
                                .replaceAll("\\[", "")
                                .replaceAll("\\]", "")
                                .replaceAll("\\s+", "");
                        sleepModel.setWeekDays(listString);
                        // The overlay stays up until one of the two callbacks below hides it.
                        loadingDialog.show();
                        // Both callbacks post their work through runOnUiThread because they touch
                        // views, so the code does not depend on which thread delivers the result.
                        sleepRepository.updateSleepTime(sleepModel, true, new ModelListener<SleepTimeModel>() {
                            @Override
                            public void onSuccess(SleepTimeModel model) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Saving and applying happen only after the remote update
                                        // reports success; on error neither call is made.
                                        sleepRepository.saveSleepTime(model);
                                        sleepRepository.applySleepTime(model);
                                        loadingDialog.hide();
                                        Intent intent = new Intent();
                                        // The caller receives the updated model under the key
                                        // DND_MODE with RESULT_OK. Leaving through the back arrow
                                        // finishes without setting a result.
                                        intent.putExtra("DND_MODE", model);
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                });
                            }

                            @Override
                            public void onError(String msg) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingDialog.hide();
                                        // The repository's message is shown as is, and the screen
                                        // stays open so the user can press update again.
                                        SnackbarHelper.getInstance().showMessage(fromTimeText,msg);
                                    }
                                });
                            }
                        });
                    }
                    else
                    {
                        // This prompt appears only when DND is on and no day is selected.
                        SnackbarHelper.getInstance().showMessage(fromTimeText,"Please select day.");
                    }
                }

            } else if (view.getId() == fromTimeLayout.getId()) {
                // true edits the start time and false edits the end time.
                showTimePicker(true);

            } else if (view.getId() == toTimeLayout.getId()) {
                showTimePicker(false);
            } else if (view.getId() == backButton.getId()) {
                finish();
            }
        }
    };

    /**
     * Opens a time picker preset to the model's current start or end time, then writes the chosen
     * time to both the label and the model.
     */
    private void showTimePicker(final boolean fromTime) {
        if (sleepModel == null) {
            return;
        }
        // The calendar starts at the current time and is then overwritten with the stored
        // timestamp.
        final Calendar calendar = Calendar.getInstance();
        if (fromTime) {
            // The stored start and end times are parsed as millisecond timestamps held as text;
            // only their hour and minute are used to preset the picker.
            calendar.setTimeInMillis(Long.valueOf(sleepModel.getStartDndTime()));
        } else {
            calendar.setTimeInMillis(Long.valueOf(sleepModel.getEndDndTime()));
        }

        // The final false argument puts the dialog in 12-hour mode, matching timeFormat.
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                // hourOfDay runs from 0 to 23. For example, 21 and 30 format as
                // "09:30 PM".
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                // The calendar keeps the stored date, so only its hour and minute change before
                // formatting.
                String selectedTime = timeFormat.format(calendar.getTime());
                if (fromTime) {
                    // The upper-cased label text is what goes into the model, so the model holds
                    // the displayed form, such as "09:30 PM", not milliseconds.
                    fromTimeText.setText(selectedTime.toUpperCase());
                    sleepModel.setStartTimeHourOnly(fromTimeText.getText().toString());
                } else {
                    toTimeText.setText(selectedTime.toUpperCase());
                    sleepModel.setEndTimeHourOnly(toTimeText.getText().toString());
                }
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show();
    }

    /**
     * Controls whether the from and to rows accept taps that open the time picker.
     */
    private void setTimeLayoutsEnabled(boolean enabled) {
        fromTimeLayout.setEnabled(enabled);
        toTimeLayout.setEnabled(enabled);
    }

    /**
     * Registers clickListener on the button, the time rows and the back arrow, and attaches the
     * two switch listeners. It must run after openSosDisableScreen, which assigns these view
     * fields.
     */
    private void bindBleService() {
        updateButton.setOnClickListener(clickListener);
        fromTimeLayout.setOnClickListener(clickListener);
        toTimeLayout.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        enableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed is true only for a change made by the user's touch, so programmatic
                // setChecked calls, such as those in showSosNotification, skip this block.
                if(buttonView.isPressed()){
                    // Here the time rows follow the DND switch directly, whatever the weekend mode
                    // is.
                    setTimeLayoutsEnabled(isChecked);
                    if (isChecked) {
                        sleepModel.setIsDnd(1);

                    } else {

                        sleepModel.setIsDnd(0);

                    }
                }
            }
        });
        // Turning weekend mode on replaces the day selection with Saturday and Sunday. Turning it
        // off drops those two days and draws all seven day views unselected.
        weekendSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(buttonView.isPressed())
                {

                    // With DND on, the time rows stay enabled in either weekend state; with DND
                    // off, they are enabled only while weekend mode is on.
                    if(enableSwitch.isChecked())
                    {
                        setTimeLayoutsEnabled(true);
                    }
                    else
                    {
                        setTimeLayoutsEnabled(isChecked);
                    }

                    if (isChecked) {
                        // While weekendMode is 1, the day taps in onClick return early, so the
                        // weekend pair cannot be edited by hand.
                        sleepModel.setWeekendMode(1);

                        sundayView.setBackground(ContextCompat.getDrawable(SleepTimeActivity.this, R.drawable.green_round_button));
                        sundayView.setTextColor(getResources().getColor(R.color.white));

                        saturdayView.setBackground(ContextCompat.getDrawable(SleepTimeActivity.this, R.drawable.green_round_button));
                        saturdayView.setTextColor(getResources().getColor(R.color.white));

                        sundaySelected = 1;
                        saturdaySelected = 1;
                        mondaySelected = 0;
                        tuesdaySelected = 0;
                        wednesdaySelected = 0;
                        thursdaySelected = 0;
                        fridaySelected = 0;
                        // Both branches leave the list as exactly [Sa, Su], whatever it held
                        // before, matching the flags set just above.
                        if(selectedDays.size() >0)
                        {
                            selectedDays.clear();
                            selectedDays.add("Sa");
                            selectedDays.add("Su");
                        }
                        else
                        {
                            selectedDays.add("Sa");
                            selectedDays.add("Su");
                        }

                        // The five weekday views are drawn unselected to match their cleared
                        // flags.
                        tuesdayView.setBackground(ContextCompat.getDrawable(SleepTimeActivity.this, R.drawable.rounded_corner));
                        thursdayView.setBackground(ContextCompat.getDrawable(SleepTimeActivity.this, R.drawable.rounded_corner));
                        fridayView.setBackground(ContextCompat.getDrawable(SleepTimeActivity.this, R.drawable.rounded_corner));
                        mondayView.setBackground(ContextCompat.getDrawable(SleepTimeActivity.this, R.drawable.rounded_corner));
                        wednesdayView.setBackground(ContextCompat.getDrawable(SleepTimeActivity.this, R.drawable.rounded_corner));


                        mondayView.setTextColor(getResources().getColor(R.color.orange_color));
                        tuesdayView.setTextColor(getResources().getColor(R.color.orange_color));
                        wednesdayView.setTextColor(getResources().getColor(R.color.orange_color));
                        thursdayView.setTextColor(getResources().getColor(R.color.orange_color));
                        fridayView.setTextColor(getResources().getColor(R.color.orange_color));
                    } else {

                        // weekendMode 0 lets the day taps in onClick work again.
                        sleepModel.setWeekendMode(0);

                        // Only Sa and Su are removed, and remove drops one matching entry for
                        // each; any other codes in the list stay, as do the other day flags.
                        if(selectedDays.size() >0)
                        {
                            selectedDays.remove("Sa");
                            selectedDays.remove("Su");
                        }
                        sundaySelected = 0;
                        saturdaySelected = 0;

                        // All seven views are reset to the unselected background, and all seven
                        // get the orange text colour below.
                        sundayView.setBackground(ContextCompat.getDrawable(SleepTimeActivity.this, R.drawable.rounded_corner));
                        saturdayView.setBackground(ContextCompat.getDrawable(SleepTimeActivity.this, R.drawable.rounded_corner));
                        tuesdayView.setBackground(ContextCompat.getDrawable(SleepTimeActivity.this, R.drawable.rounded_corner));
                        wednesdayView.setBackground(ContextCompat.getDrawable(SleepTimeActivity.this, R.drawable.rounded_corner));
                        thursdayView.setBackground(ContextCompat.getDrawable(SleepTimeActivity.this, R.drawable.rounded_corner));
                        mondayView.setBackground(ContextCompat.getDrawable(SleepTimeActivity.this, R.drawable.rounded_corner));
                        fridayView.setBackground(ContextCompat.getDrawable(SleepTimeActivity.this, R.drawable.rounded_corner));


                        mondayView.setTextColor(getResources().getColor(R.color.orange_color));
                        tuesdayView.setTextColor(getResources().getColor(R.color.orange_color));
                        wednesdayView.setTextColor(getResources().getColor(R.color.orange_color));
                        thursdayView.setTextColor(getResources().getColor(R.color.orange_color));
                        fridayView.setTextColor(getResources().getColor(R.color.orange_color));

                        sundayView.setTextColor(getResources().getColor(R.color.orange_color));
                        saturdayView.setTextColor(getResources().getColor(R.color.orange_color));
                    }
                }
            }
        });
    }

    /**
     * Sets the toolbar title, finds every view, registers the activity as click listener on the
     * seven day views, gets the repository and builds the loading overlay. onCreate calls it
     * before bindBleService, which uses these fields.
     */
    private void openSosDisableScreen() {
        ((TextView) (findViewById(R.id.wifi_list_textView_title)))
                .setText(getResources().getString(R.string.do_not_disturb));
        enableSwitch = findViewById(R.id.sleepTime_switch_enable);
        fromTimeText = findViewById(R.id.sleepTime_textView_fromTime);
        toTimeText = findViewById(R.id.sleepTime_textView_toTime);
        updateButton = findViewById(R.id.sleepTime_button_update);
        backButton = findViewById(R.id.wifi_list_imageView_back);
        weekendSwitch = findViewById(R.id.weekend_mode);
        fromTimeLayout = findViewById(R.id.time_from);
        toTimeLayout = findViewById(R.id.time_to);

        sundayView = findViewById(R.id.sunday);

        mondayView = findViewById(R.id.monday);

        tuesdayView = findViewById(R.id.tue);

        wednesdayView = findViewById(R.id.wed);

        thursdayView = findViewById(R.id.thu);

        fridayView = findViewById(R.id.fri);

        saturdayView = findViewById(R.id.sat);

        // The day views use this activity's onClick rather than clickListener.
        sundayView.setOnClickListener(this);
        mondayView.setOnClickListener(this);
        tuesdayView.setOnClickListener(this);
        wednesdayView.setOnClickListener(this);
        thursdayView.setOnClickListener(this);
        fridayView.setOnClickListener(this);
        saturdayView.setOnClickListener(this);

        sleepRepository = SleepTimeManager.getInstance();

        LoadingOverlay.Builder builder = new LoadingOverlay.Builder(this);
        builder.setMessage( getResources().getString(R.string.pleaseWait));
        builder.setTextColor(R.color.toolbar_background);
        builder.setProgressColor(R.color.toolbar_background);
        loadingDialog = builder.build();

    }

    /**
     * Copies the loaded model into the screen: switch states, whether the time rows are enabled,
     * the two time labels and the highlighted days. It adds to selectedDays without clearing the
     * list first, and onCreate calls it once after the fetch.
     */
    private void showSosNotification() {
        if (sleepModel == null) {
            return;
        }

        // These setChecked calls are programmatic, so the switch listeners' isPressed checks leave
        // the model untouched.
        enableSwitch.setChecked((sleepModel.getIsDnd() == 1));
        if(sleepModel.getWeekendMode() == 1)
        {
            weekendSwitch.setChecked(true);
        }
        else
        {
            weekendSwitch.setChecked(false);
        }

        // The time rows start enabled only when DND is on, even if weekend mode is on.
        setTimeLayoutsEnabled(sleepModel.getIsDnd() == 1);

        // The labels show the model's stored display strings, not the millisecond times used to
        // preset the picker.
        fromTimeText.setText(sleepModel.getStartTimeHourOnly());
        toTimeText.setText(sleepModel.getEndTimeHourOnly());

        String days = sleepModel.getWeekDays();

        // A null or empty weekDays leaves every day unselected and the list empty.
        if (days != null && !days.isEmpty()) {
            // For example, "Mo,We" splits into Mo and We; this sets mondaySelected and
            // wednesdaySelected, adds both codes and highlights those two views. A token that
            // matches none of the seven codes, such as " Tu" with a space, is skipped.
            List<String> items = Arrays.asList(sleepModel.getWeekDays().split(","));
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).equals("Mo")) {
                    mondaySelected = 1;
                    selectedDays.add("Mo");
                    mondayView.setBackground(ContextCompat.getDrawable(this, R.drawable.green_round_button));
                    mondayView.setTextColor(Color.WHITE);
                }else if (items.get(i).equals("Tu")) {
                    tuesdaySelected = 1;
                    selectedDays.add("Tu");
                    tuesdayView.setBackground(ContextCompat.getDrawable(this, R.drawable.green_round_button));
                    tuesdayView.setTextColor(Color.WHITE);
                } else if (items.get(i).equals("We")) {
                    wednesdaySelected = 1;
                    selectedDays.add("We");
                    wednesdayView.setBackground(ContextCompat.getDrawable(this, R.drawable.green_round_button));
                    wednesdayView.setTextColor(Color.WHITE);
                }  else if (items.get(i).equals("Th")) {
                    thursdaySelected = 1;
                    selectedDays.add("Th");
                    thursdayView.setBackground(ContextCompat.getDrawable(this, R.drawable.green_round_button));
                    thursdayView.setTextColor(Color.WHITE);
                } else if (items.get(i).equals("Fr")) {
                    fridaySelected = 1;
                    selectedDays.add("Fr");
                    fridayView.setBackground(ContextCompat.getDrawable(this, R.drawable.green_round_button));
                    fridayView.setTextColor(Color.WHITE);
                }   else if (items.get(i).equals("Sa")) {
                    saturdaySelected = 1;
                    selectedDays.add("Sa");
                    saturdayView.setBackground(ContextCompat.getDrawable(this, R.drawable.green_round_button));
                    saturdayView.setTextColor(Color.WHITE);
                }  else if (items.get(i).equals("Su")) {
                    sundaySelected = 1;
                    selectedDays.add("Su");
                    sundayView.setBackground(ContextCompat.getDrawable(this, R.drawable.green_round_button));
                    sundayView.setTextColor(Color.WHITE);

                }

            }
        }
    }

    /**
     * Toggles one day view between selected and unselected, changing its flag, its highlight and
     * its entry in selectedDays together.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void onClick(View v) {
        // Day taps are ignored until the model has loaded.
        if (sleepModel == null) {
            return;
        }
        switch (v.getId()){

            case R.id.sunday :
                // While weekend mode is on, each day case returns before changing anything, so the
                // Sa and Su pair set by the weekend switch stays fixed.
                if(sleepModel.getWeekendMode() != 0)
                {
                    return;
                }
                // Selecting a day appends its code to the end of selectedDays, so days go out in
                // the order tapped; tapping Fr and then Mo sends "Fr,Mo".
                if (sundaySelected == 0) {
                    sundayView.setBackground(ContextCompat.getDrawable(this, R.drawable.green_round_button));
                    sundayView.setTextColor(Color.WHITE);
                    sundaySelected = 1;
                    selectedDays.add("Su");
                } else {
                    sundayView.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_corner));
                    sundayView.setTextColor(getResources().getColor(R.color.orange_color));
                    sundaySelected = 0;
                    // remove(Object) drops the first entry equal to Su; the flag is reset so the
                    // next tap selects again.
                    selectedDays.remove("Su");
                }
                break;
            case R.id.fri :
                if(sleepModel.getWeekendMode() != 0)
                {
                    return;
                }
                if (fridaySelected == 0) {
                    fridayView.setBackground(ContextCompat.getDrawable(this, R.drawable.green_round_button));
                    fridayView.setTextColor(Color.WHITE);
                    fridaySelected = 1;
                    selectedDays.add("Fr");
                } else {
                    fridayView.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_corner));
                    fridayView.setTextColor(getResources().getColor(R.color.orange_color));
                    fridaySelected = 0;
                    selectedDays.remove("Fr");
                }
                break;

            case R.id.monday :

                if(sleepModel.getWeekendMode() != 0)
                {
                    return;
                }

                if (mondaySelected == 0) {
                    mondayView.setBackground(ContextCompat.getDrawable(this, R.drawable.green_round_button));
                    mondayView.setTextColor(Color.WHITE);
                    mondaySelected = 1;
                    selectedDays.add("Mo");
                } else {
                    mondayView.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_corner));
                    mondayView.setTextColor(getResources().getColor(R.color.orange_color));
                    mondaySelected = 0;
                    selectedDays.remove("Mo");
                }
                break;


            case R.id.sat :
                if(sleepModel.getWeekendMode() != 0)
                {
                    return;
                }
                if (saturdaySelected == 0) {
                    saturdayView.setBackground(ContextCompat.getDrawable(this, R.drawable.green_round_button));
                    saturdayView.setTextColor(Color.WHITE);
                    saturdaySelected = 1;
                    selectedDays.add("Sa");
                } else {
                    saturdayView.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_corner));
                    saturdayView.setTextColor(getResources().getColor(R.color.orange_color));
                    saturdaySelected = 0;
                    selectedDays.remove("Sa");
                }
                break;

            case R.id.thu :
                if(sleepModel.getWeekendMode() != 0)
                {
                    return;
                }
                if (thursdaySelected == 0) {
                    thursdayView.setBackground(ContextCompat.getDrawable(this, R.drawable.green_round_button));
                    thursdayView.setTextColor(Color.WHITE);
                    thursdaySelected = 1;
                    selectedDays.add("Th");
                } else {
                    thursdayView.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_corner));
                    thursdayView.setTextColor(getResources().getColor(R.color.orange_color));
                    thursdaySelected = 0;
                    selectedDays.remove("Th");
                }
                break;

            case R.id.tue :
                if(sleepModel.getWeekendMode() != 0)
                {
                    return;
                }
                if (tuesdaySelected == 0) {
                    tuesdayView.setBackground(ContextCompat.getDrawable(this, R.drawable.green_round_button));
                    tuesdayView.setTextColor(Color.WHITE);
                    tuesdaySelected = 1;
                    selectedDays.add("Tu");
                } else {
                    tuesdayView.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_corner));
                    tuesdayView.setTextColor(getResources().getColor(R.color.orange_color));
                    tuesdaySelected = 0;
                    selectedDays.remove("Tu");
                }
                break;

            case R.id.wed :
                if(sleepModel.getWeekendMode() != 0)
                {
                    return;
                }
                if (wednesdaySelected == 0) {
                    wednesdayView.setBackground(ContextCompat.getDrawable(this, R.drawable.green_round_button));
                    wednesdayView.setTextColor(Color.WHITE);
                    wednesdaySelected = 1;
                    selectedDays.add("We");

                } else {
                    wednesdayView.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_corner));
                    wednesdayView.setTextColor(getResources().getColor(R.color.orange_color));
                    wednesdaySelected = 0;
                    selectedDays.remove("We");
                }
                break;
        }
    }



    /**
     * The order matters: the layout must be set before views are found, and the fields must be
     * assigned before listeners are wired. The overlay is then shown until one of the fetch
     * callbacks hides it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sleep_time);
        openSosDisableScreen();
        bindBleService();
        loadingDialog.show();
        sleepRepository.fetchSleepTime(new ModelListener<SleepTimeModel>() {
            @Override
            public void onSuccess(SleepTimeModel model) {
                // The model is stored on the callback's thread before the UI work is posted, so
                // showSosNotification finds it set when the runnable runs.
                SleepTimeActivity.this.sleepModel = model;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.hide();
                        showSosNotification();
                    }
                });
            }

            @Override
            public void onError(String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.hide();
                        // After a failed fetch the model stays null, so the update, time and day
                        // handlers keep returning early, while the back arrow still closes the
                        // screen.
                        SnackbarHelper.getInstance().showMessage(updateButton,msg);
                    }
                });
            }
        });

    }

    /**
     * Left empty; this screen does no work when the BLE service connects.
     */
    @Override
    protected void onBleServiceConnected() {

    }

    /**
     * Left empty; a BLE disconnect does not change this screen.
     */
    @Override
    protected void onBleServiceDisconnected() {

    }

}
