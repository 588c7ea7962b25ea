/*
 * Field that only shows a divider layout. It adds no value, counts as filled and passes both
 * validity checks, so it never holds back isFilled or validate and never reports an error.
 * FieldFactory builds it for models of type Divider, including the one it inserts between editable
 * and non-editable models.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields;

import android.content.Context;

import java.util.HashMap;

import app.injection.LayoutIds;

import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.core.BaseField;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.core.ChangeListener;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.core.FieldGroup;
import alrelio.android.consumer.ownership.models.DeviceDetailField;

public class DividerField extends BaseField {
  public DividerField(DeviceDetailField deviceField, FieldGroup inner, Context context, ChangeListener callback, boolean enabled, boolean mandatoryAllowed) {
    super(deviceField, inner, context, LayoutIds.serv_item_divider_field, callback, enabled, mandatoryAllowed);
  }
  
  @Override
  protected boolean hasValue() {
    return true;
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
  protected HashMap<String, Object> putValues(HashMap<String, Object> values) {
    return values;
  }
  
  @Override
  protected void reportError() {}
  
  @Override
  protected void setup() {}
}
