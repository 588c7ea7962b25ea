package alrelio.android.consumer.user.profile.documents;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import app.injection.ResourceIds;

/**
 * Fills the holder's four view fields from the item view by resource id. Each string names the
 * field it fills.
 */
public class UserDocumentAdapter$ViewHolder_ViewBinding implements Unbinder {
  public UserDocumentAdapter$ViewHolder_ViewBinding(UserDocumentAdapter.ViewHolder target,
      View source) {
    target.tvDocText = c_2.c(source, ResourceIds.tvDocText, "field 'tvDocText'", TextView.class);
    target.ivDoc = c_2.c(source, ResourceIds.ivDoc, "field 'ivDoc'", ImageView.class);
    target.rlAddDoc = c_2.c(source, ResourceIds.rlAddDoc, "field 'rlAddDoc'", RelativeLayout.class);
    target.rlDoc = c_2.c(source, ResourceIds.rlDoc, "field 'rlDoc'", RelativeLayout.class);
  }

  /**
   * Nothing is released here, so the holder keeps its view references.
   */
  @Override
  public void unbind() {
  }
}
