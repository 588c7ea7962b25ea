/*
 * Finds the required LinearLayout llAboutAlrelio and the TextView with id tvAboutusInfoTitle in a
 * row view and assigns them to the holder. The title view goes into the field tvTitle, whose name
 * differs from its id. A missing view or a wrong type throws.
 */
package alrelio.android.consumer.user.profile.about.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

public class AboutAlrelioItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  public AboutAlrelioItemAdapter$ViewHolder_ViewBinding(final AboutAlrelioItemAdapter.ViewHolder target,
      final View view) {
    target.llAboutAlrelio = Utils.findRequiredViewAsType(view, ResourceIds.llAboutAlrelio, "field 'llAboutAlrelio'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(view, ResourceIds.tvAboutusInfoTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {

  }
}
