/*
 * ButterKnife view binding for DateField, found and run by ButterKnife.bind in the BaseField
 * constructor. It looks up each required view by resource id in the inflated layout, throwing if
 * one is missing, and assigns them to DateField's fields. Clicks on rlDateField go through a
 * DebouncingOnClickListener, which drops rapid repeat clicks, to selecteDate.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

public class DateField_ViewBinding implements Unbinder {
  public DateField_ViewBinding(final DateField target, View source) {
    View view;
    view = Utils.findRequiredView(source, ResourceIds.rlDateField, "field 'rlDateField' and method 'selecteDate'");
    target.rlDateField = Utils.castView(view, ResourceIds.rlDateField, "field 'rlDateField'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selecteDate();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, ResourceIds.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, ResourceIds.tvDescription, "field 'tvDescription'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, ResourceIds.tvValue, "field 'tvValue'", TextView.class);
    target.ivCalender = Utils.findRequiredViewAsType(source, ResourceIds.ivCalender, "field 'ivCalender'", ImageView.class);
  }
  
  @Override
  public void unbind() { }
}
