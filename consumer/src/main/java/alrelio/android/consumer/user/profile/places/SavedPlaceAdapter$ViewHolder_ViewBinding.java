/*
 * Binds the saved-address row's type text, address text and clickable container by id from the
 * inflated item layout.
 */
package alrelio.android.consumer.user.profile.places;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

/**
 * The holder's three view fields are set only here. Its constructor relies on ButterKnife.bind to
 * reach this class.
 */
public class SavedPlaceAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SavedPlaceAdapter$ViewHolder_ViewBinding(SavedPlaceAdapter.ViewHolder target,
                                                  View source) {
    // A missing id or a view of another type makes this lookup throw, naming the field in the
    // message.
    target.tvAddressType = Utils.findRequiredViewAsType(source, R.id.tvAddressType, "field 'tvAddressType'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    // onBindViewHolder attaches the click listener to this container on every bind, so it must be
    // found here.
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.llAddress, "field 'llAddress'", LinearLayout.class);
  }

  /**
   * unbind leaves all three fields in place.
   */
  @Override
  public void unbind() {
  }
}
