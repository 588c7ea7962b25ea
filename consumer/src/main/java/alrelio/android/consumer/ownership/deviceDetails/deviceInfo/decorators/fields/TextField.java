/*
 * Text input field for the Text, Number and AlphaNumeric types. bindView fills the bound title,
 * description and edit views from the model and limits input by length and type, adding a
 * letters-or-digits filter for AlphaNumeric. From then on, each edit notifies the ChangeListener.
 * Validation checks the trimmed text against the model's allowed lengths and prefixes, and for
 * Number also requires digits only. putValues reports the trimmed text under the field name only
 * when it differs from the model's starting value.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Iterator;

import app.injection.LayoutIds;

import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.core.BaseField;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.core.ChangeListener;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.core.FieldGroup;
import alrelio.android.consumer.ownership.models.DeviceDetailField;
import alrelio.android.consumer.util.DefaultValue;
import alrelio.android.consumer.util.IntArrayUtils;

public class TextField extends BaseField {
  EditText etValue;
  
  TextView tvDescription;
  
  TextView tvTitle;
  
  private InputFilter alphaNumFilter = (source, start, end, dest, dstart, dend) -> filterAlphaNum(
        source, start, end, dest, dstart, dend);
  
  private TextWatcher textWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        Logger.d((Object)"text value changed");
        // Fires on every change to the text once bindView has added this watcher; a null callback
        // is skipped.
        if (callback != null)
          callback.onValueChanged(); 
      }
      
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
      
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {}
    };
  
  public TextField(DeviceDetailField deviceField, FieldGroup inner, Context context, ChangeListener callback, boolean enabled, boolean mandatoryAllowed) {
    super(deviceField, inner, context, LayoutIds.serv_item_text_field, callback, enabled, mandatoryAllowed);
  }
  
  /**
   * Longest allowed length, used to cap typing; e.g. valid lengths [10, 12] give 12, and no
   * lengths give 50.
   */
  private int maxLength() {
    if (deviceField.getValidLength() != null && deviceField.getValidLength().length > 0) {
      int[] validLengths = deviceField.getValidLength();
      int count = validLengths.length;
      int i = 0;
      int max = 0;
      while (i < count) {
        Integer length = Integer.valueOf(validLengths[i]);
        if (length.intValue() > max)
          max = length.intValue(); 
        i++;
      } 
      return max;
    } 
    return 50;
  }
  
  @Override
  protected boolean hasValue() {
    // XOR with true negates, so text that is only whitespace counts as no value.
    return TextUtils.isEmpty(etValue.getText().toString().trim()) ^ true;
  }
  
  @Override
  protected boolean isMandatoryValid() {
    // A mandatory field must be non-empty, while an optional one passes empty text through
    // isValueValid.
    return (hasValue() && isValueValid());
  }
  
  @Override
  protected boolean isOptionalValid() {
    return isValueValid();
  }
  
  @Override
  protected void reportError() {
    // Shows the model's error message as a short toast, or nothing if it is empty, then moves
    // focus to the edit box.
    showError(deviceField.getValidationErrorMsg());
    etValue.requestFocus();
  }
  
  // An empty value is valid; otherwise length, prefix and digit rules apply
  protected boolean isValueValid() {
    // Example for a Number model with lengths [10] and prefixes ["9"]: "9123456789" passes all
    // three checks, "91234" fails on length, and "8123456789" fails on prefix.
    boolean valid = true;
    String str = etValue.getText().toString().trim();
    if (!TextUtils.isEmpty(str)) {
      boolean lengthValid;
      if (deviceField.getValidLength() != null && deviceField.getValidLength().length > 0) {
        // Length is measured on the trimmed text, the value that is sent.
        lengthValid = IntArrayUtils.contains(deviceField.getValidLength(), str.length());
      } else {
        lengthValid = true;
      } 
      if (deviceField.getBeginsWith() != null && deviceField.getBeginsWith().size() > 0) {
        Iterator<String> iterator = deviceField.getBeginsWith().iterator();
        boolean prefixMatched = false;
        while (iterator.hasNext()) {
          String prefix = iterator.next();
          if (!prefixMatched && str.startsWith(prefix))
            prefixMatched = true; 
        } 
        valid = lengthValid && prefixMatched;
      } else {
        valid = lengthValid;
      } 
      // The digit check is ANDed with the earlier result, so it can only turn a pass into a fail.
      if (deviceField.getType().equals("Number"))
        valid &= TextUtils.isDigitsOnly(str); 
    } 
    return valid;
  }
  
  @Override
  protected View bindView(View view) {
    tvTitle.setText(deviceField.getDisplayText());
    // The starting value is set before the watcher is added, so filling it in does not notify the
    // callback.
    etValue.setText(deviceField.getValue());
    tvDescription.setText(deviceField.getFieldDescription());
    // The description row is hidden when there is no text.
    tvDescription.setVisibility(!TextUtils.isEmpty(deviceField.getFieldDescription()) ? View.VISIBLE : View.GONE);
    etValue.setEnabled(editable && enabled);
    etValue.setHint(deviceField.getPlaceHolderText());
    etValue.addTextChangedListener(textWatcher);
    int maxLength = maxLength();
    InputFilter[] filters = new InputFilter[1];
    filters[0] = new InputFilter.LengthFilter(maxLength);
    etValue.setFilters(filters);
    if (deviceField.getType().equals("Text")) {
      etValue.setInputType(InputType.TYPE_CLASS_TEXT);
    } else if (deviceField.getType().equals("AlphaNumeric")) {
      // setFilters replaces the whole filter array, so this branch repeats the length filter
      // alongside the letters-or-digits one.
      filters = new InputFilter[2];
      filters[0] = alphaNumFilter;
      filters[1] = new InputFilter.LengthFilter(maxLength);
      etValue.setFilters(filters);
    } else if (deviceField.getType().equals("Number")) {
      etValue.setInputType(InputType.TYPE_CLASS_NUMBER);
    } 
    super.bindView(view);
    return view;
  }
  
  @Override
  protected HashMap<String, Object> putValues(HashMap<String, Object> values) {
    // Only enabled, editable fields report a value, and only when it changed; e.g. a starting
    // value " abc " and typed "abc" are equal after trimming and add nothing.
    if (enabled && editable) {
      String str = etValue.getText().toString().trim();
      if (!str.equals(((String)DefaultValue.of(deviceField.getValue(), "").get()).trim()))
        values.put(deviceField.getField(), str); 
    } 
    return values;
  }
  
  // Rejects input that contains anything other than letters or digits
  private static CharSequence filterAlphaNum(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    // Every character of each inserted chunk is checked.
    for (int i = start; i < end; i++) {
      // Returning "" drops the whole inserted chunk, so pasting "ab-1" inserts nothing. Returning
      // null keeps the input, and a deletion has an empty source range and always passes.
      if (!Character.isLetterOrDigit(source.charAt(i)))
        return "";
    }
    return null;
  }
  
  @Override
  protected void setup() {}
}
