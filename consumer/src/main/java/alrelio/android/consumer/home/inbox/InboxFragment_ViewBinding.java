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
  public InboxFragment_ViewBinding(InboxFragment target, View source) {
    target.rvNotifications = Utils.findRequiredViewAsType(source, ResourceIds.rvNotifications, "field 'rvNotifications'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, ResourceIds.tvEdit, "field 'tvEdit' and method 'enableEditMode'");
    target.tvEdit = Utils.castView(view, ResourceIds.tvEdit, "field 'tvEdit'", TextView.class);
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not toggle twice
    // or start a second delete.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.enableEditMode();
      }
    });
    view = Utils.findRequiredView(source, ResourceIds.tvDeleteAll, "field 'tvDeleteAll' and method 'showDeleteNotificationConfirmation'");
    target.tvDeleteAll = Utils.castView(view, ResourceIds.tvDeleteAll, "field 'tvDeleteAll'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.showDeleteNotificationConfirmation();
      }
    });
    view = Utils.findRequiredView(source, ResourceIds.btnDelete, "field 'btnDelete' and method 'deleteNotifications'");
    target.btnDelete = Utils.castView(view, ResourceIds.btnDelete, "field 'btnDelete'", Button.class);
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
  }
}
