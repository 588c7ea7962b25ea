/*
 * Contract shared by every field and by EmptyField. It lets a caller treat a whole chain of
 * wrapped fields as one: collect values, check filled and valid, render, and target one field by
 * name.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.core;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.base.adapter.OnItemClickListener;

public interface FieldGroup {
  HashMap<String, Object> getValues();
  
  boolean isFilled();
  
  void render(ViewGroup group);
  
  void setFieldAdapter(String field, OnItemClickListener fieldAdapter);
  
  void setFieldOptions(String field, ArrayList<String> options);
  
  void setFieldVisibility(String field, int visibility);
  
  boolean validate();
}
