/*
 * Looks up the view with id ResourceIds.ivIcon in a row view and stores it as an ImageView in the
 * holder's ivIcon field. findRequiredViewAsType throws if the view is missing or of another type.
 */
package alrelio.android.consumer.user.profile.about.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

public class AboutAlrelioIconsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public AboutAlrelioIconsAdapter$ViewHolder_ViewBinding(final AboutAlrelioIconsAdapter.ViewHolder target,
      final View view) {
    target.ivIcon = Utils.findRequiredViewAsType(view, ResourceIds.ivIcon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  public void unbind() {

  }
}
