/*
 * Base of a chain of form fields: each one wraps an inner FieldGroup, and the chain ends in an
 * EmptyField, so each FieldGroup call runs through the whole chain. A subclass supplies a layout
 * id, its value checks, its error report and how it adds its entry to the values map. The base
 * inflates and binds the view, forwards a field-name lookup inward when the name is not its own,
 * and combines its own result with the inner one. getValues, render, isFilled and validate all
 * handle the inner field first, so the outermost field acts last.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;

import com.orhanobut.logger.Logger;

import alrelio.android.consumer.base.adapter.OnItemClickListener;
import alrelio.android.consumer.ownership.models.DeviceDetailField;
import alrelio.android.consumer.util.DefaultValue;
import alrelio.android.consumer.util.AppUtils;

public abstract class BaseField implements FieldGroup {
  protected OnItemClickListener adapter;
  
  protected ChangeListener callback;
  
  protected Context context;
  
  protected DeviceDetailField deviceField;
  
  protected boolean editable;
  
  protected boolean enabled;
  
  protected FieldGroup inner;
  
  protected boolean mandatory;
  
  protected View view;
  
  public BaseField(DeviceDetailField deviceField, FieldGroup inner, Context context, int layoutId, ChangeListener callback, boolean enabled, boolean mandatoryAllowed) {
    this.deviceField = deviceField;
    this.inner = inner;
    this.editable = ((Boolean)DefaultValue.of(deviceField.isEditable(), Boolean.valueOf(false)).get()).booleanValue();
    // A field counts as mandatory only when its model says so and the caller allows mandatory
    // fields; e.g. a mandatory model with mandatoryAllowed false is checked with isOptionalValid
    // instead.
    this.mandatory = ((Boolean)DefaultValue.of(Boolean.valueOf(deviceField.isMandatory()), Boolean.valueOf(false)).get()).booleanValue() && mandatoryAllowed;
    this.enabled = enabled;
    this.view = LayoutInflater.from(context).inflate(layoutId, null);
    this.context = context;
    this.callback = callback;
    // ButterKnife fills the subclass's view fields from the inflated layout before setup runs;
    // setup is called from this constructor, so subclass field initializers have not run yet when
    // it does.
    ButterKnife.bind(this, this.view);
    setup();
  }
  
  protected View bindView(View view) {
    return view;
  }
  
  @Override
  public final HashMap<String, Object> getValues() {
    // Inner fields fill the map first and this field adds to the same map, so an outer field with
    // the same key overwrites an inner one; DefaultValue is given a new map as the fallback.
    return putValues((HashMap<String, Object>)DefaultValue.of(inner.getValues(), new HashMap<>()).get());
  }
  
  protected abstract boolean hasValue();
  
  protected abstract boolean isMandatoryValid();
  
  protected abstract boolean isOptionalValid();
  
  protected abstract HashMap<String, Object> putValues(HashMap<String, Object> values);
  
  @Override
  public boolean isFilled() {
    boolean bool;
    if (inner.isFilled() && (!mandatory || hasValue())) {
      bool = true;
    } else {
      bool = false;
    } 
    return bool;
  }
  
  @Override
  public void render(ViewGroup group) {
    // The innermost EmptyField clears the group, so views are re-added in chain order, innermost
    // first.
    inner.render(group);
    group.addView(bindView(this.view));
    // The model's hidden flag is applied on each render and replaces any visibility set earlier
    // through setFieldVisibility.
    this.view.setVisibility(deviceField.isHidden() ? View.GONE : View.VISIBLE);
    Logger.d((Object)String.format("Field : %s  Hidden : %s  Visibility : %s", deviceField.getField(), Boolean.valueOf(deviceField.isHidden()), Boolean.valueOf(this.view.getVisibility() == View.VISIBLE)));
  }
  
  protected abstract void reportError();
  
  @Override
  public void setFieldAdapter(String field, OnItemClickListener fieldAdapter) {
    // The first field from the outside whose name matches keeps the adapter and stops the search;
    // the others pass it inward.
    if (!TextUtils.isEmpty(field) && fieldAdapter != null)
      if (deviceField.getField().equals(field)) {
        this.adapter = fieldAdapter;
      } else {
        inner.setFieldAdapter(field, fieldAdapter);
      }  
  }
  
  @Override
  public void setFieldOptions(String field, ArrayList<String> options) {
    if (!TextUtils.isEmpty(field) && options != null && !options.isEmpty() && !deviceField.getField().equals(field))
      inner.setFieldOptions(field, options); 
  }
  
  @Override
  public void setFieldVisibility(String field, int visibility) {
    if (!TextUtils.isEmpty(field))
      if (deviceField.getField().equals(field)) {
        this.view.setVisibility(visibility);
      } else {
        inner.setFieldVisibility(field, visibility);
      }  
  }
  
  protected void showError(String message) {
    if (!TextUtils.isEmpty(message))
      AppUtils.showToast(this.context, message, Toast.LENGTH_SHORT, true); 
  }
  
  protected abstract void setup();
  
  @Override
  public final boolean validate() {
    // The inner chain is validated in full before this field, and neither side short-circuits, so
    // every invalid field reports its error.
    boolean childValid = inner.validate();
    boolean ownValid;
    if (mandatory) {
      ownValid = isMandatoryValid();
    } else {
      ownValid = isOptionalValid();
    } 
    boolean valid;
    if (childValid && ownValid) {
      valid = true;
    } else {
      valid = false;
    } 
    if (!ownValid)
      reportError(); 
    Logger.d((Object)String.format("Field : %s ChildValidation : %s OwnValidation : %s IsValid : %s", deviceField.getField(), Boolean.valueOf(childValid), Boolean.valueOf(ownValid), Boolean.valueOf(valid)));
    return valid;
  }
}
