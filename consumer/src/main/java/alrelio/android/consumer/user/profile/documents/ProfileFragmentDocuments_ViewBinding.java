/*
 * Sets the fragment's document list and loading-indicator fields from its root view;
 * showDocuments, showLoading and reset all read these fields.
 */
package alrelio.android.consumer.user.profile.documents;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import app.injection.ResourceIds;

/**
 * Finds rvDocuments and loader by id. unbind clears neither, so the fragment keeps both views.
 */
public class ProfileFragmentDocuments_ViewBinding implements Unbinder {
  /**
   * findRequiredViewAsType throws if either id is missing from the view or has another type, so
   * the fragment layout must contain both ids.
   */
  public ProfileFragmentDocuments_ViewBinding(final ProfileFragmentDocuments target, final View view) {
    target.rvDocuments = Utils.findRequiredViewAsType(view, ResourceIds.rvDocuments, "field 'rvDocuments'", RecyclerView.class);
    target.loader = Utils.findRequiredViewAsType(view, ResourceIds.loader, "field 'loader'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {

  }
}
