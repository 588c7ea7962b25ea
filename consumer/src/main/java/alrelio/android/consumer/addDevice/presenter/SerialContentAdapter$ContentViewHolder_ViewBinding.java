/*
 * Binds the two views of a SerialContentAdapter row: ButterKnife.bind in ContentViewHolder's
 * constructor leads here, and each view is looked up in the inflated row by resource id.
 */
package alrelio.android.consumer.addDevice.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

/**
 * Assigns each ContentViewHolder field from source by resource id, so those fields must not be
 * private.
 */
public class SerialContentAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  public SerialContentAdapter$ContentViewHolder_ViewBinding(SerialContentAdapter.ContentViewHolder target,
      View source) {
    // This throws if the row has no view with this id or it is not a TextView; the quoted text
    // names the field in that error.
    target.tvContent = Utils.findRequiredViewAsType(source, ResourceIds.tvContent, "field 'tvContent'",
        TextView.class);
    target.ivHelpContent = Utils.findRequiredViewAsType(source, ResourceIds.ivHelpContent, "field 'ivHelpContent'",
        ImageView.class);
  }

  /**
   * Does nothing, so the holder keeps its view references after unbinding.
   */
  @Override
  public void unbind() {
  }
}
