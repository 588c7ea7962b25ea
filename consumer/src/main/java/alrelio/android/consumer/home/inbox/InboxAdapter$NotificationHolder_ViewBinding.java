/*
 * ButterKnife binding for InboxAdapter.NotificationHolder. The constructor looks up six views in
 * the item's root view by ResourceIds and assigns them to the holder's fields.
 * findRequiredViewAsType throws, quoting the field description, if an id is missing or the view
 * has a different class, so layout ids and field types must stay in step.
 */
package alrelio.android.consumer.home.inbox;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

public class InboxAdapter$NotificationHolder_ViewBinding implements Unbinder {
  public InboxAdapter$NotificationHolder_ViewBinding(InboxAdapter.NotificationHolder target,
      View source) {
    target.tvNotificationTitle = Utils.findRequiredViewAsType(source, ResourceIds.tvNotificationTitle, "field 'tvNotificationTitle'", TextView.class);
    target.tvNotificationDescription = Utils.findRequiredViewAsType(source, ResourceIds.tvNotificationDescription, "field 'tvNotificationDescription'", TextView.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, ResourceIds.cbSelect, "field 'cbSelect'", CheckBox.class);
    target.ivNotificationStatus = Utils.findRequiredViewAsType(source, ResourceIds.ivNotificationStatus, "field 'ivNotificationStatus'", ImageView.class);
    target.tvNotificationTime = Utils.findRequiredViewAsType(source, ResourceIds.tvNotificationTime, "field 'tvNotificationTime'", TextView.class);
    target.rlNotification = Utils.findRequiredViewAsType(source, ResourceIds.rlNotificationHolder, "field 'rlNotification'", RelativeLayout.class);
  }

  /**
   * Nothing is cleared here, so the holder keeps its view references.
   */
  @Override
  public void unbind() {
  }
}
