/*
 * Binds the suggestion row's holder and text views to a view holder, and clears those bindings on
 * unbind.
 */
package alrelio.android.consumer.user.profile.places.searchArea;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class SearchPlaceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchPlaceAdapter.ViewHolder target;

  public SearchPlaceAdapter$ViewHolder_ViewBinding(SearchPlaceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.llHolder = Utils.findRequiredViewAsType(source, R.id.llsSuggestionItemHolder, "field 'llHolder'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvSuggestionAddress, "field 'tvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchPlaceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHolder = null;
    target.tvAddress = null;
  }
}
