/*
 * Finds the model row's name text and its container in the inflated view and stores them in the
 * holder. This must happen before VH_Model.bind.
 */
package alrelio.android.consumer.addDevice.holders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

public class VH_Model_ViewBinding implements Unbinder {
  public VH_Model_ViewBinding(VH_Model target, View view) {
    // A missing id or a wrong view type makes findRequiredViewAsType throw.
    target.tvModelName = Utils.findRequiredViewAsType(view, ResourceIds.tvModelName, "field 'tvModelName'", TextView.class);
    target.rlModelName = Utils.findRequiredViewAsType(view, ResourceIds.rlModelName, "field 'rlModelName'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
  }
}
