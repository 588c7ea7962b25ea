/*
 * Shows a bottom sheet with a DatePicker and reports the chosen day when Next is pressed. A
 * newInstance factory puts the title and an optional MinDate flag into the arguments and keeps the
 * listener or range provider in a field. onCreateView then inflates the layout and keeps the view
 * context, and onActivityCreated uses both to style the picker, set its allowed range and start
 * tracking. onDateChanged keeps selectedDate in step with the picker, and onNextClicked delivers
 * that Calendar once and dismisses the sheet.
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
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;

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
 * Bottom sheet for picking a date. The result goes to dateCallback if set, else dateRangeProvider,
 * else the object from getActivity() if it implements either interface. At most one of these is notified.
 */
public class SelectDateFragment extends BottomSheetDialogFragment {

    TextView tvHeading;

    DatePicker datePicker;

    Button btnNext;

    /**
     * The Calendar handed to the listener; it is created in onActivityCreated, so it is null
     * before that runs.
     */
    private Calendar selectedDate;

    private DateSelectionListener dateCallback;

    private DateRangeProvider dateRangeProvider;

    /**
     * Set in onCreateView and read later by isTablet and by applyDividerColor for the divider
     * colour.
     */
    private Context context;

    public interface DateSelectionListener {

        void onDateSelected(Calendar calendar);
    }

    public interface DateRangeProvider {

        Calendar getInitialDate();

        long getMinDate();

        long getMaxDate();

        void onDateSelected(Calendar calendar);
    }

    private void setDateCallback(DateSelectionListener dateCallback) {
        this.dateCallback = dateCallback;
    }

    private void setDateRangeProvider(DateRangeProvider dateRangeProvider) {
        this.dateRangeProvider = dateRangeProvider;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.serv_bottomsheet_select_date, container, false);

        // onActivityCreated dereferences tvHeading, datePicker and btnNext without null checks, so
        // they must be set by the time it runs.
        ButterKnife.bind(this, view);

        context = view.getContext();

        return view;
    }

    /**
     * Leaves MinDate unset, so it reads as false and the picker is capped at the current time. A
     * bare null first argument needs a cast, because both two-argument overloads match it.
     */
    public static SelectDateFragment newInstance(DateSelectionListener callback, String title) {

        SelectDateFragment selectDateFragment = new SelectDateFragment();

        Bundle bundle = new Bundle();
        bundle.putString("Title", title);

        selectDateFragment.setArguments(bundle);
        selectDateFragment.setDateCallback(callback);

        return selectDateFragment;
    }

    public static SelectDateFragment newInstance(DateRangeProvider dateRangeProvider, String title) {

        SelectDateFragment selectDateFragment = new SelectDateFragment();

        Bundle bundle = new Bundle();
        bundle.putString("Title", title);

        selectDateFragment.setArguments(bundle);
        selectDateFragment.setDateRangeProvider(dateRangeProvider);

        return selectDateFragment;
    }

    /**
     * With isMinimumDateRequired true, the picker allows only the current day onward; with false,
     * it behaves like the two-argument listener overload.
     */
    public static SelectDateFragment newInstance(DateSelectionListener callback, String title, boolean isMinimumDateRequired) {

        SelectDateFragment selectDateFragment = new SelectDateFragment();

        Bundle bundle = new Bundle();
        bundle.putString("Title", title);
        bundle.putBoolean("MinDate", isMinimumDateRequired);

        selectDateFragment.setArguments(bundle);
        selectDateFragment.setDateCallback(callback);

        return selectDateFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getArguments() is used without a null check, so the fragment must be built through a
        // newInstance factory.
        String title = getArguments().getString("Title", null);

        styleDatePicker(datePicker);

        // Enlarges the picker by 20% in both directions on tablets; scaling does not change the
        // space the layout reserves for it.
        if (AppUtils.isTablet(context)) {
            datePicker.setScaleX(1.2f);
            datePicker.setScaleY(1.2f);
        }

        boolean bIsMinimumDateRequired = getArguments().getBoolean("MinDate", false);

        if (!TextUtils.isEmpty(title)) {
            tvHeading.setText(title);
        }

        Calendar calendar = Calendar.getInstance();

        // Only one range rule applies: the provider's bounds, else an upper bound of now, else a
        // lower bound of now.
        if (dateRangeProvider != null) {
            if (dateRangeProvider.getInitialDate() != null) {
                calendar = dateRangeProvider.getInitialDate();
            }

            // A bound of zero or below means no limit on that side.
            if (dateRangeProvider.getMaxDate() > 0) {
                datePicker.setMaxDate(dateRangeProvider.getMaxDate());
            }
            if (dateRangeProvider.getMinDate() > 0) {
                // Moves the lower bound half a second earlier, so a provider returning 10,000 ms
                // gives a minimum of 9,500 ms.
                datePicker.setMinDate(dateRangeProvider.getMinDate() - (1000 / 2));
            }

        } else if (!bIsMinimumDateRequired) {
            datePicker.setMaxDate(System.currentTimeMillis());
        } else {
            // Sets the lower bound five seconds before now, so a current time of 100,000 ms gives
            // 95,000 ms and today stays selectable.
            datePicker.setMinDate(System.currentTimeMillis() - (1000 * 5));
        }

        // Starts at the current time with the picker's shown date. onDateChanged overwrites only day, month and year.
        selectedDate = Calendar.getInstance();

        // DatePicker months are zero-based like Calendar.MONTH, so the fields pass through
        // unchanged; a March date passes month 2.
        datePicker.init(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), this::onDateChanged);
        // Reads the date back from the picker rather than from calendar, so selectedDate holds
        // what the picker shows even before any change event fires.
        selectedDate.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());

        btnNext.setOnClickListener(this::onNextClicked);
    }

    /**
     * Checks the explicit callback first, then the provider, then getActivity(). dismiss() runs afterward in
     * every case.
     */
    private void onNextClicked(View view) {

        if (dateCallback != null) {
            dateCallback.onDateSelected(selectedDate);

        } else if (dateRangeProvider != null) {
            dateRangeProvider.onDateSelected(selectedDate);

        } else if (getActivity() != null) {
            // A getActivity() result that implements neither interface is not notified.
            if (getActivity() instanceof DateSelectionListener) {
                DateSelectionListener listener = (DateSelectionListener) getActivity();
                if (listener != null) {
                    listener.onDateSelected(selectedDate);
                }
            } else if (getActivity() instanceof DateRangeProvider) {
                DateRangeProvider provider = (DateRangeProvider) getActivity();
                if (provider != null) {
                    provider.onDateSelected(selectedDate);
                }
            }
        }

        dismiss();
    }

    /**
     * All three fields are set before anything reads the Calendar, so an interim mix such as day
     * 31 in a 30-day month is never normalised on its own; hour and minute stay untouched.
     */
    private void onDateChanged(DatePicker datePicker, int year, int month, int day) {
        selectedDate.set(Calendar.DAY_OF_MONTH, day);
        selectedDate.set(Calendar.MONTH, month);
        selectedDate.set(Calendar.YEAR, year);
    }

    private void styleDatePicker(DatePicker datePicker) {

        // Looks up the framework's spinner ids by name; any picker that findViewById does not find
        // is null and is skipped by applyDividerColor.
        int day = Resources.getSystem().getIdentifier("day", "id", "android");
        int month = Resources.getSystem().getIdentifier("month", "id", "android");
        int year = Resources.getSystem().getIdentifier("year", "id", "android");

        NumberPicker dayPicker = datePicker.findViewById(day);
        NumberPicker monthPicker = datePicker.findViewById(month);
        NumberPicker yearPicker = datePicker.findViewById(year);

        applyDividerColor(dayPicker);
        applyDividerColor(monthPicker);
        applyDividerColor(yearPicker);
    }

    /**
     * Swaps the private mSelectionDivider through reflection. Any failure is caught and passed to
     * Logger.d, leaving the default divider. The field is set once per child, so a picker with no
     * children keeps its divider.
     */
    private void applyDividerColor(NumberPicker picker) {

        if(picker == null)
            return;

        final int count = picker.getChildCount();
        for (int i = 0; i < count; i++) {
            try {
                // getDeclaredField searches only the picker's own runtime class, so a NumberPicker
                // subclass throws NoSuchFieldException here, which the catch logs.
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
