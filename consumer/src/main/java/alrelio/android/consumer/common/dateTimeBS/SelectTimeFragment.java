/*
 * Shows a bottom sheet with a TimePicker and reports the chosen hour and minute when Next is
 * pressed. newInstance stores the title in the arguments and keeps the listener in a field.
 * onCreateView inflates the layout and keeps the view context, and onActivityCreated styles the
 * picker, sets the heading and starts tracking. onTimeChanged updates selectedTime, and
 * onNextClicked delivers it once and dismisses the sheet.
 */
package alrelio.android.consumer.common.dateTimeBS;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.lang.reflect.Field;
import java.util.Calendar;

import alrelio.android.consumer.R;
import app.injection.LayoutIds;

import com.orhanobut.logger.Logger;

import alrelio.android.consumer.util.AppUtils;

/**
 * Bottom sheet for picking a time of day. The result goes to timeCallback if set, otherwise to the
 * object from getActivity().
 */
public class SelectTimeFragment extends BottomSheetDialogFragment {

    TextView tvHeading;

    TimePicker timePicker;

    Button btnNext;

    /**
     * Starts as the moment onActivityCreated runs; only hour and minute are overwritten later, so
     * date, seconds and milliseconds stay from that moment.
     */
    private Calendar selectedTime;

    private TimeSelectionListener timeCallback;

    private Context context;

    private void setTimeCallback(TimeSelectionListener timeCallback) {
        this.timeCallback = timeCallback;
    }

    public interface TimeSelectionListener {

        void onTimeSelected(Calendar calendar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.serv_bottomsheet_select_time, container, false);

        ButterKnife.bind(this, view);

        // Kept for isTablet and for the divider colour, both used after inflation.
        context = view.getContext();

        return view;
    }

    public static SelectTimeFragment newInstance(TimeSelectionListener callback, String title) {

        SelectTimeFragment selectTimeFragment = new SelectTimeFragment();

        Bundle bundle = new Bundle();
        bundle.putString("Title", title);

        selectTimeFragment.setArguments(bundle);
        selectTimeFragment.setTimeCallback(callback);

        return selectTimeFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getArguments() has no null check, so the fragment must come from newInstance.
        String title = getArguments().getString("Title", null);

        styleTimePicker(timePicker);

        // Scales by 15% on tablets, slightly less than the date sheet's 20%.
        if (AppUtils.isTablet(context)) {
            timePicker.setScaleX(1.15f);
            timePicker.setScaleY(1.15f);
        }

        if (!TextUtils.isEmpty(title)) {
            tvHeading.setText(title);
        }

        // If the user never moves the picker, Next delivers this instant as it is.
        selectedTime = Calendar.getInstance();

        // No min or max applies here, so any time of day can be chosen.
        timePicker.setOnTimeChangedListener(this::onTimeChanged);
        btnNext.setOnClickListener(this::onNextClicked);
    }

    /**
     * With no timeCallback, getActivity() must implement TimeSelectionListener because the cast is
     * unchecked. A null result sends nothing, and dismiss() runs either way.
     */
    private void onNextClicked(View view) {

        if (timeCallback != null) {
            timeCallback.onTimeSelected(selectedTime);

        } else {

            TimeSelectionListener listener = (TimeSelectionListener) getActivity();
            if (listener != null) {
                listener.onTimeSelected(selectedTime);
            }
        }

        dismiss();
    }

    /**
     * hourOfDay is 0–23 whatever the display mode, so 3:30 PM arrives as 15 and 30.
     */
    private void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
        selectedTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
        selectedTime.set(Calendar.MINUTE, minute);
    }

    private void styleTimePicker(TimePicker timePicker) {

        // Finds the hour, minute and AM/PM spinners by their framework names; any that is not
        // found is null and is skipped.
        int hour = Resources.getSystem().getIdentifier("hour", "id", "android");
        int minute = Resources.getSystem().getIdentifier("minute", "id", "android");
        int amPM = Resources.getSystem().getIdentifier("amPm", "id", "android");

        NumberPicker hourPicker = timePicker.findViewById(hour);
        NumberPicker minutePicker = timePicker.findViewById(minute);
        NumberPicker amPMPicker = timePicker.findViewById(amPM);

        applyDividerColor(hourPicker);
        applyDividerColor(minutePicker);
        applyDividerColor(amPMPicker);
    }

    /**
     * Swaps the private mSelectionDivider through reflection, as in SelectDateFragment. Failures
     * are caught and passed to Logger.d.
     */
    private void applyDividerColor(NumberPicker picker) {

        if(picker == null)
            return;

        // Repeats the same assignment once per child, so the last successful pass decides the
        // divider; with zero children nothing changes.
        final int count = picker.getChildCount();
        for (int i = 0; i < count; i++) {
            try {
                Field dividerField = picker.getClass().getDeclaredField("mSelectionDivider");
                dividerField.setAccessible(true);
                ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(context, R.color.serv_secondary_color));
                dividerField.set(picker, colorDrawable);
            } catch (Exception e) {
                Logger.d((Object) e.getLocalizedMessage());
            }
        }
    }
}
