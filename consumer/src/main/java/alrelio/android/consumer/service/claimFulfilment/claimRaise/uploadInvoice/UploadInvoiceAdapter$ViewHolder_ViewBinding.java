/*
 * Binds a document list item's three views onto the ViewHolder fields by resource id.
 * Utils.findRequiredViewAsType throws if a view is missing or has another type, so the item layout
 * must hold all three.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

public class UploadInvoiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  public UploadInvoiceAdapter$ViewHolder_ViewBinding(UploadInvoiceAdapter.ViewHolder target,
      View source) {
    target.ivDoc = Utils.findRequiredViewAsType(source, ResourceIds.ivDoc, "field 'ivDoc'", ImageView.class);
    target.rlAddDoc = Utils.findRequiredViewAsType(source, ResourceIds.rlAddDoc, "field 'rlAddDoc'", RelativeLayout.class);
    target.rlDoc = Utils.findRequiredViewAsType(source, ResourceIds.rlDoc, "field 'rlDoc'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
  }
}
