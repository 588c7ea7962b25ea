/*
 * Connects ProfileFragmentSettings to its inflated layout in ButterKnife style. The constructor
 * looks up each required view, stores the text and switch views into the fragment's fields, and
 * attaches debouncing click listeners. Clicks on the switch and on the notification row both call
 * switchNotification, and clicks on the logout row call logout. unbind reverses all of this so the
 * fragment holds no views after its view is destroyed.
 */
package alrelio.android.consumer.user.profile.settings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

public class ProfileFragmentSettings_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the binding as already released.
   */
  private ProfileFragmentSettings target;

  /**
   * This field and the two below keep the clicked views so that unbind can remove their listeners.
   */
  private View viewSwitchNotification;

  private View viewLlLogout;

  private View viewRlNotification;

  public ProfileFragmentSettings_ViewBinding(final ProfileFragmentSettings target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.tvLogoutSummary = Utils.findRequiredViewAsType(source, ResourceIds.tvLogoutSummary, "field 'tvLogoutSummary'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, ResourceIds.switchNotification, "field 'switchNotification' and method 'switchNotification'");
    target.switchNotification = Utils.castView(view, ResourceIds.switchNotification, "field 'switchNotification'", SwitchCompat.class);
    viewSwitchNotification = view;
    // Clicking a SwitchCompat toggles it before this runs; switchNotification then sets the
    // checked state from the inverse of the stored flag, so the two end up agreeing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchNotification();
      }
    });
    target.tvNotification = Utils.findRequiredViewAsType(source, ResourceIds.tvNotification, "field 'tvNotification'", TextView.class);
    target.tvNotificationSummary = Utils.findRequiredViewAsType(source, ResourceIds.tvNotificationSummary, "field 'tvNotificationSummary'", TextView.class);
    view = Utils.findRequiredView(source, ResourceIds.llLogout, "method 'logout'");
    viewLlLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logout();
      }
    });
    // The whole notification row is also clickable and triggers the same toggle as the switch.
    view = Utils.findRequiredView(source, ResourceIds.rlNotification, "method 'switchNotification'");
    viewRlNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchNotification();
      }
    });
  }

  /**
   * Clears the fragment's view references and detaches the click listeners.
   */
  @Override
  public void unbind() {
    ProfileFragmentSettings target = this.target;
    // A second call to unbind returns here instead of touching fields that are already null.
    if (target == null) return;
    this.target = null;

    target.tvLogoutSummary = null;
    target.switchNotification = null;
    target.tvNotification = null;
    target.tvNotificationSummary = null;

    viewSwitchNotification.setOnClickListener(null);
    viewSwitchNotification = null;
    viewLlLogout.setOnClickListener(null);
    viewLlLogout = null;
    viewRlNotification.setOnClickListener(null);
    viewRlNotification = null;
  }
}
