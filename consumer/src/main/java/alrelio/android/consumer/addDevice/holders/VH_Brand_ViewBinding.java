/*
 * Looks up the brand row's image, name text and container in the inflated view and stores them in
 * the holder's package-private fields, so it must run before VH_Brand.bind.
 */
package alrelio.android.consumer.addDevice.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

public class VH_Brand_ViewBinding implements Unbinder {
  public VH_Brand_ViewBinding(VH_Brand target, View view) {
    // findRequiredViewAsType throws if the id is missing from the layout or the view found there
    // has a different type.
    target.ivModel = Utils.findRequiredViewAsType(view, ResourceIds.ivBrandImage, "field 'ivModel'", ImageView.class);
    target.tvModel = Utils.findRequiredViewAsType(view, ResourceIds.tvBrandName, "field 'tvModel'", TextView.class);
    target.rlHolder = Utils.findRequiredViewAsType(view, ResourceIds.rlBrandHolder, "field 'rlHolder'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
  }
}
