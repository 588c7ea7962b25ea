/*
 * Binds the four row views of a document item into the ViewHolder fields by resource id.
 * findRequiredViewAsType throws if a view is missing or has another type. unbind does nothing, so
 * the fields keep their views.
 */
package alrelio.android.consumer.user.profile.documents;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

public class UserDocumentAdapter$ViewHolder_ViewBinding implements Unbinder {
  public UserDocumentAdapter$ViewHolder_ViewBinding(UserDocumentAdapter.ViewHolder target,
      View source) {
    target.tvDocText = Utils.findRequiredViewAsType(source, ResourceIds.tvDocText, "field 'tvDocText'", TextView.class);
    target.ivDoc = Utils.findRequiredViewAsType(source, ResourceIds.ivDoc, "field 'ivDoc'", ImageView.class);
    target.rlAddDoc = Utils.findRequiredViewAsType(source, ResourceIds.rlAddDoc, "field 'rlAddDoc'", RelativeLayout.class);
    target.rlDoc = Utils.findRequiredViewAsType(source, ResourceIds.rlDoc, "field 'rlDoc'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
  }
}
