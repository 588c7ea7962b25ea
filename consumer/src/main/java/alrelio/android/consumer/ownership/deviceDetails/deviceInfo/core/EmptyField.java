/*
 * End of each field chain that FieldFactory builds: it adds no values, counts as filled and valid,
 * and ignores field lookups. Its render clears the group so the fields wrapped around it can add
 * their views afresh.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.core;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.base.adapter.OnItemClickListener;

public class EmptyField implements FieldGroup {
  @Override
  public HashMap<String, Object> getValues() {
    return new HashMap<>();
  }
  
  @Override
  public boolean isFilled() {
    return true;
  }
  
  @Override
  public void render(ViewGroup group) {
    group.removeAllViews();
  }
  
  @Override
  public void setFieldAdapter(String field, OnItemClickListener fieldAdapter) {}
  
  @Override
  public void setFieldOptions(String field, ArrayList<String> options) {}
  
  @Override
  public void setFieldVisibility(String field, int visibility) {}
  
  @Override
  public boolean validate() {
    return true;
  }
}
