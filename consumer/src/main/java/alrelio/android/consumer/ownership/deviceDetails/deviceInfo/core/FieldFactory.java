/*
 * Builds a field chain from a list of field models. The list is sorted with editable fields first
 * and may get a divider model inserted. Each model in turn then becomes a field that wraps the one
 * built before it, starting from an EmptyField. The returned group is the field for the last
 * model, so calls on it reach every field and views render in list order. The caller's list is
 * sorted, and may gain a divider, in place.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.core;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.orhanobut.logger.Logger;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields.AutoCompleteTextField;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields.BoolField;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields.ClickableField;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields.DateField;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields.DividerField;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields.TextField;
import alrelio.android.consumer.ownership.models.DeviceDetailField;

public class FieldFactory {
  private static final Comparator<DeviceDetailField> editableFirst = (first, second) -> compareEditable(
        first, second);
  
  private static int compareEditable(DeviceDetailField first, DeviceDetailField second) {
    // Boolean.compare with the arguments swapped puts true before false, so editable models sort
    // first.
    return Boolean.compare(second.isEditable(), first.isEditable());
  }
  
  public static FieldGroup createFields(BaseActivity activity, List<DeviceDetailField> fields, ChangeListener listener, boolean enabled, boolean mandatoryAllowed, boolean addDivider) {
    // Collections.sort is stable, so models keep their given order within the editable group and
    // within the non-editable group.
    Collections.sort(fields, editableFirst);
    if (addDivider)
      insertDivider(fields); 
    FieldGroup fieldGroup = new EmptyField();
    for (DeviceDetailField deviceDetailField : fields) {
      try {
        // If building a field throws, the catch logs it and the chain built so far carries on
        // without that model.
        fieldGroup = createField(deviceDetailField, fieldGroup, activity, listener, enabled, mandatoryAllowed);
      } catch (Exception exception) {
        Logger.e(exception.getMessage());
      } 
    } 
    return fieldGroup;
  }
  
  private static FieldGroup createField(DeviceDetailField deviceField, FieldGroup inner, BaseActivity activity, ChangeListener listener, boolean enabled, boolean mandatoryAllowed) {
    // Text, Number and AlphaNumeric share TextField. An unknown type returns the inner chain
    // unchanged, so that model is dropped without a log. A null type throws, and createFields
    // catches it.
    switch (deviceField.getType()) {
      case "Text":
      case "Number":
      case "AlphaNumeric":
        return new TextField(deviceField, inner, activity, listener, enabled, mandatoryAllowed);
      case "Date":
        return new DateField(deviceField, inner, activity, listener, enabled, mandatoryAllowed, activity.getSupportFragmentManager());
      case "Bool":
        return new BoolField(deviceField, inner, activity, listener, enabled, mandatoryAllowed);
      case "Divider":
        return new DividerField(deviceField, inner, activity, listener, enabled, mandatoryAllowed);
      case "AutoComplete":
        return new AutoCompleteTextField(deviceField, inner, activity, listener, enabled, mandatoryAllowed);
      case "Clickable":
        return new ClickableField(deviceField, inner, activity, listener, enabled, mandatoryAllowed);
      default:
        return inner;
    } 
  }
  
  // Inserts a divider before the first non-editable field after the first position
  private static void insertDivider(List<DeviceDetailField> fields) {
    // Index 1 starts the search, so the divider never goes first; e.g. sorted [E, E, N] gets the
    // divider at index 2, giving [E, E, Divider, N]. An all-editable list, or one with fewer than
    // two models, gets no divider.
    int index = 1;
    while (index < fields.size()) {
      Logger.d((Object)(fields.get(index).getField() + " isEditable : " + fields.get(index).isEditable()));
      if (fields.get(index).isEditable()) {
        index++;
        continue;
      } 
      DeviceDetailField deviceDetailField = new DeviceDetailField();
      deviceDetailField.setField("Divider");
      deviceDetailField.setType("Divider");
      fields.add(index, deviceDetailField);
      Logger.d((Object)("adding divider at : " + index));
      return;
    } 
  }
}
