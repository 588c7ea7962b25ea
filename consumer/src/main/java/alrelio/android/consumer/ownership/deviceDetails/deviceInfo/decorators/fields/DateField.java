/*
 * Shows a date field formatted as "dd MMM yyyy", with the text DDMMYY standing for no date.
 * selecteDate opens a SelectDateFragment with this field as its listener, and onDateSelected
 * stores the picked Calendar, updates the label and reports a change. hasValue and putValues both
 * treat the DDMMYY text as empty. A date is sent only while one is shown, and it is formatted from
 * the current calendar.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.orhanobut.logger.Logger;

import java.util.Calendar;
import java.util.HashMap;

import app.injection.LayoutIds;

import alrelio.android.consumer.common.dateTimeBS.SelectDateFragment;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.core.BaseField;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.core.ChangeListener;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.core.FieldGroup;
import alrelio.android.consumer.ownership.models.DeviceDetailField;
import alrelio.android.consumer.util.DateUtils;

public class DateField extends BaseField implements SelectDateFragment.DateSelectionListener {

    TextView tvTitle;
    TextView tvDescription;
    TextView tvValue;
    ImageView ivCalender;
    RelativeLayout rlDateField;

    private Calendar calendar;
    private String dateText;
    private final FragmentManager fragmentManager;

    public DateField(DeviceDetailField dateField, FieldGroup fieldGroup, Context context, ChangeListener callback, boolean editable, boolean enabled, FragmentManager dateFieldFragmentManager) {
        super(dateField, fieldGroup, context, LayoutIds.serv_item_date_field, callback, editable, enabled);
        // An empty stored value starts as the DDMMYY text, which hasValue and putValues treat as
        // no date.
        dateText = !TextUtils.isEmpty(dateField.getValue()) ? DateUtils.formatDate(dateField.getValue(), "dd MMM yyyy", context) : "DDMMYY";
        // Dates around the epoch mean no real date was set, so show the placeholder instead
        if (TextUtils.isEmpty(dateText) || dateText.endsWith("1970") || dateText.endsWith("1971") || dateText.endsWith("1969")) {
            dateText = "DDMMYY";
        }
        // putValues sends the stored date until the user picks another one.
        calendar = DateUtils.toCalendar(dateField.getValue(), context);
        this.fragmentManager = dateFieldFragmentManager;
    }

    @Override
    protected boolean isMandatoryValid() {
        return hasValue() && isInputValid();
    }

    @Override
    protected boolean isOptionalValid() {
        return isInputValid();
    }

    @Override
    protected void reportError() {
        showError(deviceField.getValidationErrorMsg());
    }

    @Override
    protected boolean hasValue() {
        // Reads the label, so a value counts only after bindView or onDateSelected has shown
        // something other than DDMMYY. The comparison ignores case.
        return !tvValue.getText().toString().equalsIgnoreCase("DDMMYY");
    }

    protected boolean isInputValid() {
        return true;
    }

    @Override
    protected void setup() {

    }

    @Override
    protected View bindView(View v) {
        tvTitle.setText(deviceField.getDisplayText());
        tvValue.setText(dateText);
        tvDescription.setText(deviceField.getFieldDescription());
        tvDescription.setVisibility(editable && !TextUtils.isEmpty(deviceField.getFieldDescription()) ? View.VISIBLE : View.GONE);
        ivCalender.setVisibility((editable && enabled) ? View.VISIBLE : View.GONE);
        super.bindView(v);
        return v;
    }

    /**
     * Opens the picker only when the field is editable and enabled, and passes along whether
     * future dates may be chosen. The same text is used as both the dialog title and the fragment
     * tag.
     */
    public void selecteDate() {
        if (editable && enabled) {
            SelectDateFragment.newInstance(this, "Select Date", deviceField.isFutureDateAllowed()).show(fragmentManager, "Select Date");
        }
    }

    @Override
    protected HashMap<String, Object> putValues(HashMap<String, Object> map) {
        // The check uses dateText rather than the label. The calendar is written as
        // year-month-day, a T, the time with milliseconds, and a numeric zone offset such as
        // +0000.
        if (enabled && editable && !dateText.equals("DDMMYY")) {
            map.put(deviceField.getField(), DateUtils.formatDate(calendar, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context));
        }
        return map;
    }

    @Override
    public void onDateSelected(Calendar date) {
        // Replacing both calendar and dateText means putValues sends the picked date, and the
        // label update lets hasValue see it.
        calendar = date;
        dateText = DateUtils.formatDate(calendar, "dd MMM yyyy", context);
        tvValue.setText(dateText);

        Logger.d("Date value changed");
        if (callback != null) {
            callback.onValueChanged();
        }
    }

}
