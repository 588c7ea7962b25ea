/*
 * ButterKnife binding for TextField, run from the BaseField constructor. It assigns the title,
 * description and edit views, found by resource id in the inflated layout, and throws if any is
 * missing.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

public class TextField_ViewBinding implements Unbinder {
  public TextField_ViewBinding(TextField target, View source) {
    target.tvTitle = Utils.findRequiredViewAsType(source, ResourceIds.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, ResourceIds.tvDescription, "field 'tvDescription'", TextView.class);
    target.etValue = Utils.findRequiredViewAsType(source, ResourceIds.etValue, "field 'etValue'", EditText.class);
  }
  
  @Override
  public void unbind() {}
}
