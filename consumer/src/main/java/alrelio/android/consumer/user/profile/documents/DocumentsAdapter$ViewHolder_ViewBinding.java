/*
 * Finds the required heading TextView, help TextView and nested RecyclerView rvDocs in a
 * document-group row and assigns them to the matching holder fields. ButterKnife.bind in
 * DocumentsAdapter.ViewHolder's constructor runs this lookup. A missing view or a wrong type
 * throws.
 */
package alrelio.android.consumer.user.profile.documents;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

public class DocumentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public DocumentsAdapter$ViewHolder_ViewBinding(final DocumentsAdapter.ViewHolder target, final View view) {
    target.tvDocHeading = Utils.findRequiredViewAsType(view, ResourceIds.tvDocHeading, "field 'tvDocHeading'", TextView.class);
    target.tvDocHelp = Utils.findRequiredViewAsType(view, ResourceIds.tvDocHelp, "field 'tvDocHelp'", TextView.class);
    target.rvDocs = Utils.findRequiredViewAsType(view, ResourceIds.rvDocs, "field 'rvDocs'", RecyclerView.class);
  }

  @Override
  public void unbind() {

  }
}
