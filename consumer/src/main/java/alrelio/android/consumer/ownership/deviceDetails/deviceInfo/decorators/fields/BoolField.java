/*
 * Shows a yes/no field whose answer lives only in the selected state of its two buttons. bindView
 * sets that state from the stored value. When the field is editable and enabled, the button
 * selector is shown; otherwise a plain text label is shown instead. The two click handlers switch
 * the selection and report a change. The field never fails validation, and putValues sends the yes
 * button's state as a Boolean.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

import java.util.HashMap;

import app.injection.LayoutIds;

import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.core.BaseField;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.core.ChangeListener;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.core.FieldGroup;
import alrelio.android.consumer.ownership.models.DeviceDetailField;

public class BoolField extends BaseField {

    TextView tvTitle;
    TextView tvDescription;
    TextView tvValue;

    TextView btnYes;
    TextView btnNo;
    LinearLayout llValueSelector;

    public BoolField(DeviceDetailField boolField, FieldGroup fieldGroup, Context context, ChangeListener callback, boolean editable, boolean enabled) {
        super(boolField, fieldGroup, context, LayoutIds.serv_item_bool_field, callback, editable, enabled);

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

    /**
     * A yes/no choice counts as present even before the user touches it, so the mandatory check
     * passes.
     */
    @Override
    protected boolean hasValue() {
        return true;
    }

    protected boolean isInputValid() {
        return true;
    }

    @Override
    protected View bindView(View v) {
        tvTitle.setText(deviceField.getDisplayText());
        // tvValue shows the placeholder text, not the stored value, and it is the only thing left
        // visible when the field cannot be edited.
        tvValue.setText(deviceField.getPlaceHolderText());
        tvDescription.setText(deviceField.getFieldDescription());
        tvDescription.setVisibility(editable && !TextUtils.isEmpty(deviceField.getFieldDescription()) ? View.VISIBLE : View.GONE);

        // Only the exact strings "true" and "false" select a button. Any other non-empty value
        // leaves both unselected, and putValues then sends false. An empty value defaults to No.
        if (!TextUtils.isEmpty(deviceField.getValue())){
            btnYes.setSelected(deviceField.getValue().equals("true"));
            btnNo.setSelected(deviceField.getValue().equals("false"));
        }else {
            btnNo.setSelected(true);
            btnYes.setSelected(false);
        }

        if (enabled && editable) {
            tvValue.setVisibility(View.GONE);
            llValueSelector.setVisibility(View.VISIBLE);
        } else {
            tvValue.setVisibility(View.VISIBLE);
            llValueSelector.setVisibility(View.GONE);
        }
        super.bindView(v);
        return v;
    }

    @Override
    protected void setup() {

    }

    /**
     * Click handler wired in BoolField_ViewBinding, as is yesButtonClicked. Each handler leaves
     * exactly one button selected and then notifies the listener.
     */
    public void noButtonClicked(){
        btnYes.setSelected(false);
        btnNo.setSelected(true);

        Logger.d("btnNo selected");
        if (callback != null) {
            callback.onValueChanged();
        }
    }

    public void yesButtonClicked(){
        btnYes.setSelected(true);
        btnNo.setSelected(false);

        Logger.d("btnYes selected");
        if (callback != null) {
            callback.onValueChanged();
        }
    }
    @Override
    protected HashMap<String, Object> putValues(HashMap<String, Object> map) {
        if (enabled && editable) {
            // Sent whenever the field is editable and enabled, even if it matches the stored
            // value.
            map.put(deviceField.getField(), btnYes.isSelected());
        }
        return map;
    }
}
