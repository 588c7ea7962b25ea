/*
 * Wires InboxFragment's views and click handlers from a root view in the constructor, then undoes
 * that wiring in unbind. The constructor writes straight into the fragment's package-private view
 * fields. It also keeps each clickable view in its own field, so unbind can detach that view's
 * listener later. unbind only makes sense after construction, and a second call returns early
 * because target is already null.
 */
package alrelio.android.consumer.home.inbox;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

/**
 * Binds the fragment's views by id and wires four click handlers. Edit toggles edit mode,
 * delete-all asks for confirmation, delete removes the selected rows, and back leaves the screen.
 */
public class InboxFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can clear the fragment's fields; it is set to null as soon as unbinding
   * starts.
   */
  private InboxFragment target;

  /**
   * These four fields hold the clickable views, so unbind can remove their listeners without
   * looking them up again.
   */
  private View viewTvEdit;

  private View viewTvDeleteAll;

  private View viewBtnDelete;

  private View viewIvBack;

  /**
   * Each required lookup throws with the quoted field and method text if the id is missing from
   * source; a view of the wrong type fails in castView instead.
   */
  public InboxFragment_ViewBinding(InboxFragment target, View source) {
    this.target = target;
    target.rvNotifications = Utils.findRequiredViewAsType(source, ResourceIds.rvNotifications, "field 'rvNotifications'", RecyclerView.class);
    View view;
    // The lookup and the cast are separate steps so the same view can be stored in a field and
    // also given a click handler.
    view = Utils.findRequiredView(source, ResourceIds.tvEdit, "field 'tvEdit' and method 'enableEditMode'");
    target.tvEdit = Utils.castView(view, ResourceIds.tvEdit, "field 'tvEdit'", TextView.class);
    viewTvEdit = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not toggle twice
    // or start a second delete.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // Despite the name, this leads to toggleEditMode, so a tap either enters or leaves edit
        // mode.
        target.enableEditMode();
      }
    });
    view = Utils.findRequiredView(source, ResourceIds.tvDeleteAll, "field 'tvDeleteAll' and method 'showDeleteNotificationConfirmation'");
    target.tvDeleteAll = Utils.castView(view, ResourceIds.tvDeleteAll, "field 'tvDeleteAll'", TextView.class);
    viewTvDeleteAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.showDeleteNotificationConfirmation();
      }
    });
    view = Utils.findRequiredView(source, ResourceIds.btnDelete, "field 'btnDelete' and method 'deleteNotifications'");
    target.btnDelete = Utils.castView(view, ResourceIds.btnDelete, "field 'btnDelete'", Button.class);
    viewBtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.deleteNotifications();
      }
    });
    target.flLoader = Utils.findRequiredViewAsType(source, ResourceIds.flLoader, "field 'flLoader'", FrameLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, ResourceIds.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, ResourceIds.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, ResourceIds.ivBack, "field 'ivBack' and method 'exit'");
    target.ivBack = Utils.castView(view, ResourceIds.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.exit();
      }
    });
    // llToolbar is bound as a RelativeLayout.
    target.llToolbar = Utils.findRequiredViewAsType(source, ResourceIds.llToolbar, "field 'llToolbar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    InboxFragment target = this.target;
    // A repeated call returns here, so the listener removal below never runs on views that are
    // already null.
    if (target == null) return;
    this.target = null;

    target.rvNotifications = null;
    target.tvEdit = null;
    target.tvDeleteAll = null;
    target.btnDelete = null;
    target.flLoader = null;
    target.tvEmpty = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.llToolbar = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // handlers.
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
    viewTvDeleteAll.setOnClickListener(null);
    viewTvDeleteAll = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
