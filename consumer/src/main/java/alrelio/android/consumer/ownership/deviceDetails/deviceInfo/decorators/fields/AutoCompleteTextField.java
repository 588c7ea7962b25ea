/*
 * Shows an editable text field that can offer autocomplete suggestions and checks the trimmed text
 * against the rules held in its DeviceDetailField. Each edit reports a change through the
 * callback. Suggestions are installed once setFieldOptions receives options for this field's name.
 * When the form is saved, putValues adds the text only if it differs from the stored value, so
 * unchanged fields stay out of the update map.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import app.injection.LayoutIds;

import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.core.BaseField;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.core.ChangeListener;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.core.FieldGroup;
import alrelio.android.consumer.ownership.models.DeviceDetailField;
import alrelio.android.consumer.util.DefaultValue;
import alrelio.android.consumer.util.IntArrayUtils;

public class AutoCompleteTextField extends BaseField {

    TextView tvTitle;
    AutoCompleteTextView etValue;

    public AutoCompleteTextField(DeviceDetailField field, FieldGroup fieldGroup, Context context, ChangeListener callback, boolean editable, boolean enabled) {
        super(field, fieldGroup, context, LayoutIds.serv_item_auto_complete_text_field, callback, editable, enabled);
    }

    /**
     * A mandatory field needs non-blank text as well as valid input, because isInputValid accepts
     * blank text.
     */
    @Override
    protected boolean isMandatoryValid() {
        return hasValue() && isInputValid();
    }

    @Override
    protected boolean isOptionalValid() {
        return isInputValid();
    }

    /**
     * Besides showing the message, focus moves to the input so the user lands on the failing
     * field.
     */
    @Override
    protected void reportError() {
        showError(deviceField.getValidationErrorMsg());
        etValue.requestFocus();
    }

    @Override
    protected boolean hasValue() {
        return !TextUtils.isEmpty(etValue.getText().toString().trim());
    }

    /**
     * Checks the trimmed text in turn against the allowed lengths, the allowed prefixes and, for
     * type Number, digits only. Each rule is skipped when it is null or empty, and blank text
     * passes. Example: lengths {10, 12} with prefix "35" reject "351234" (length 6) and accept
     * "3512345678".
     */
    protected boolean isInputValid() {
        boolean valid = true;
        String value = etValue.getText().toString().trim();
        if (!TextUtils.isEmpty(value)) {
            if (deviceField.getValidLength() != null && deviceField.getValidLength().length > 0) {
                valid = ((IntArrayUtils.contains(deviceField.getValidLength(), value.length())));
            }

            // The value must start with at least one of the allowed prefixes
            if (deviceField.getBeginsWith() != null && deviceField.getBeginsWith().size() > 0) {
                boolean prefixFound = false;
                for (String prefix : deviceField.getBeginsWith()) {
                    // Once a prefix has matched, the flag stays true for the rest of the loop.
                    if (prefixFound || value.startsWith(prefix)) {
                        prefixFound = true;
                    }
                }
                valid = (valid && prefixFound);
            }

            if (deviceField.getType().equals("Number")) {
                valid = valid & TextUtils.isDigitsOnly(value);
            }
        }
        return valid;
    }

    @Override
    protected View bindView(View v) {
        tvTitle.setText(deviceField.getDisplayText());
        etValue.setText(deviceField.getValue());
        etValue.setEnabled(editable && enabled);
        etValue.setHint(deviceField.getPlaceHolderText());

        // The input type is plain text even for Number fields; digits are checked only by
        // isInputValid.
        etValue.setInputType(InputType.TYPE_CLASS_TEXT);

        // The watcher is added after setText, so filling in the stored value does not report a
        // change.
        etValue.addTextChangedListener(textWatcher);
        super.bindView(v);
        return v;
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            Logger.d("text value changed");
            if (callback != null) {
                callback.onValueChanged();
            }
        }
    };

    @Override
    protected void setup() {

    }

    @Override
    public void setFieldOptions(String dependentOnField, ArrayList<String> options) {
        super.setFieldOptions(dependentOnField, options);
        // Suggestions are installed only when the update names this field and brings at least one
        // option; otherwise any existing adapter stays in place.
        if (deviceField.getField().equals(dependentOnField) && options != null && !options.isEmpty()) {
            Logger.d("serv_setting auto complete data");
            ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, options);
            etValue.setAdapter(adapter);
            // With a threshold of 1, the list filters after the first typed character.
            etValue.setThreshold(1);
            etValue.setOnTouchListener((view, motionEvent) -> onDropdownTouch(view, motionEvent));
        }
    }

    /**
     * Opens the suggestion list on any touch and returns false, so the touch is not consumed and
     * the view still handles it, for example to place the cursor.
     */
    private boolean onDropdownTouch(View view, MotionEvent event) {
        etValue.showDropDown();
        return false;
    }

    @Override
    protected HashMap<String, Object> putValues(HashMap<String, Object> map) {
        if (enabled && editable) {
            String value = etValue.getText().toString().trim();

            // Both sides are trimmed, and a null stored value counts as empty. For example, stored
            // "AB12 " with typed "AB12" adds nothing, while clearing a stored "AB12" sends an
            // empty string.
            if (!value.equals(DefaultValue.of(deviceField.getValue(), "").get().trim())) {
                map.put(deviceField.getField(), value);
            }
        }
        return map;
    }
}
