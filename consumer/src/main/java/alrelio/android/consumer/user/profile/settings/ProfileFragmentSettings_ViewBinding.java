package alrelio.android.consumer.user.profile.settings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

/**
 * Binds the settings views and click handlers to the fragment; a missing required view makes
 * binding throw.
 */
public class ProfileFragmentSettings_ViewBinding implements Unbinder {
  public ProfileFragmentSettings_ViewBinding(final ProfileFragmentSettings target, View source) {
    target.tvLogoutSummary = Utils.findRequiredViewAsType(source, ResourceIds.tvLogoutSummary, "field 'tvLogoutSummary'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, ResourceIds.switchNotification, "field 'switchNotification' and method 'switchNotification'");
    target.switchNotification = Utils.castView(view, ResourceIds.switchNotification, "field 'switchNotification'", SwitchCompat.class);
    // The switch's own click is routed to switchNotification, which sets the checked state itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchNotification();
      }
    });
    target.tvNotification = Utils.findRequiredViewAsType(source, ResourceIds.tvNotification, "field 'tvNotification'", TextView.class);
    target.tvNotificationSummary = Utils.findRequiredViewAsType(source, ResourceIds.tvNotificationSummary, "field 'tvNotificationSummary'", TextView.class);
    // Debounced listeners drop rapid repeated taps, so logout is not started twice.
    view = Utils.findRequiredView(source, ResourceIds.llLogout, "method 'logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logout();
      }
    });
    // Tapping the whole notification row toggles the same way as tapping the switch.
    view = Utils.findRequiredView(source, ResourceIds.rlNotification, "method 'switchNotification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchNotification();
      }
    });
  }

  /**
   * Does nothing, so the fragment keeps its view references after unbinding.
   */
  @Override
  public void unbind() {
  }
}
