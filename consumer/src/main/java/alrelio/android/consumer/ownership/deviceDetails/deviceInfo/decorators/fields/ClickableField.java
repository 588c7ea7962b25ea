/*
 * Shows a field as a single tappable label that carries no value. Clicks go to the adapter along
 * with the field's model. Validation always passes, reportError shows nothing, and nothing is
 * added to the update map.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

import app.injection.LayoutIds;

import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.core.BaseField;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.core.ChangeListener;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.core.FieldGroup;
import alrelio.android.consumer.ownership.models.DeviceDetailField;

public class ClickableField extends BaseField {

    TextView tvClickableField;

    public ClickableField(DeviceDetailField field, FieldGroup fieldGroup, Context context, ChangeListener callback, boolean editable, boolean enabled) {
        super(field, fieldGroup, context, LayoutIds.serv_item_clickable_field, callback, editable, enabled);
    }

    @Override
    protected boolean isMandatoryValid() {
        return true;
    }

    @Override
    protected boolean isOptionalValid() {
        return true;
    }

    @Override
    protected void reportError() {

    }

    @Override
    protected boolean hasValue() {
        return true;
    }

    @Override
    protected View bindView(View v) {
        tvClickableField.setText(deviceField.getDisplayText());
        // The listener passes the whole bound row v, not the tapped label, so the adapter receives
        // the item view.
        tvClickableField.setOnClickListener(view -> onFieldClicked(v, view));
        super.bindView(v);
        return v;
    }

    private void onFieldClicked(View v, View view) {
        // Without an adapter, the click is ignored.
        if (adapter != null) {
            adapter.onItemClick(v, deviceField);
        }
    }

    @Override
    protected void setup() {

    }

    @Override
    protected HashMap<String, Object> putValues(HashMap<String, Object> map) {
        return map;
    }
}
