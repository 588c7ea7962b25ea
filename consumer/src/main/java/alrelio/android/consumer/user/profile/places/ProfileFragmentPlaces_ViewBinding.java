/*
 * Looks up the places fragment's list and loading indicator in its inflated layout, so refresh and
 * reset can show and hide the loader.
 */
package alrelio.android.consumer.user.profile.places;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import alrelio.android.consumer.R;

public class ProfileFragmentPlaces_ViewBinding implements Unbinder {
  /**
   * Fills rvPlaces and loader. showAddresses looks rvPlaces up again from getActivity() before using it.
   */
  public ProfileFragmentPlaces_ViewBinding(ProfileFragmentPlaces target, View source) {
    target.rvPlaces = Utils.findRequiredViewAsType(source, R.id.rvProfilePlaces, "field 'rvPlaces'", RecyclerView.class);
    // loader must be set here before refresh or reset run, since both call it without a null
    // check.
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", AVLoadingIndicatorView.class);
  }

  /**
   * unbind leaves both fields set.
   */
  @Override
  public void unbind() {
  }
}
