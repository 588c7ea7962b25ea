/*
 * Binds a saved-place row's tag text, address text and edit icon by id from the inflated item
 * view, reached through ButterKnife.bind in the holder's constructor.
 */
package alrelio.android.consumer.user.profile.places;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class PlacesAdapter$PlacesViewHolder_ViewBinding implements Unbinder {
  /**
   * Sets tvPlaceTag, tvPlaceAddress and ivEdit on the holder. This is the only place ivEdit gets a
   * value.
   */
  public PlacesAdapter$PlacesViewHolder_ViewBinding(PlacesAdapter.PlacesViewHolder target,
                                                    View source) {
    // The tvPlaceTypeText id is the one the holder's constructor already looked up, so this
    // repeats that assignment with the same view.
    target.tvPlaceTag = Utils.findRequiredViewAsType(source, R.id.tvPlaceTypeText, "field 'tvPlaceTag'", TextView.class);
    target.tvPlaceAddress = Utils.findRequiredViewAsType(source, R.id.tvPlaceAddress, "field 'tvPlaceAddress'", TextView.class);
    // A missing id or a view of another type makes this lookup throw, with the quoted field
    // description in the message.
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
  }

  /**
   * unbind clears nothing, so the holder keeps all three view references.
   */
  @Override
  public void unbind() {
  }
}
