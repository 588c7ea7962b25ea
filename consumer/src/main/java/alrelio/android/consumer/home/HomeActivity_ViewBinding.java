/*
 * Binds HomeActivity's bottom navigation after the base binding has run. Five tab containers each
 * send clicks to selectNavigationAction, the inbox container is also kept in llInbox, and the tab
 * icons and labels are gathered into two lists. The one-argument constructor uses the window's
 * decor view as the search root, so the activity's content view must already be set.
 */
package alrelio.android.consumer.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class HomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View view) {
    super(target, view);

    // findRequiredView throws an IllegalStateException, with the field and method names in its
    // message, when the id is missing, so a layout without any of these tabs fails at bind time.
    View view2 = Utils.findRequiredView(view, ResourceIds.llInbox, "field 'llInbox' and method "
        + "'selectNavigationAction'");
    target.llInbox = Utils.castView(view2, ResourceIds.llInbox, "field 'llInbox'", LinearLayout.class
    );
    // Butter Knife's debouncing listener drops a click that arrives before the previous click's
    // re-enable post has run on the main thread, and this applies across all such listeners.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectNavigationAction(v);
      }
    });
    view2 = Utils.findRequiredView(view, ResourceIds.llHome, "method 'selectNavigationAction'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectNavigationAction(v);
      }
    });
    view2 = Utils.findRequiredView(view, ResourceIds.llServices, "method 'selectNavigationAction'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectNavigationAction(v);
      }
    });
    view2 = Utils.findRequiredView(view, ResourceIds.llMyDevices, "method 'selectNavigationAction'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectNavigationAction(v);
      }
    });
    view2 = Utils.findRequiredView(view, ResourceIds.llProfile, "method 'selectNavigationAction'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectNavigationAction(v);
      }
    });
    // Both lists use the same tab order: Home, MyDevices, Services, Inbox, Profile. Index i in
    // navImageViews and navTextViews therefore refers to the same tab, and because required
    // lookups never yield null, each list has five entries.
    target.navImageViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(view, ResourceIds.ivHome, "field 'navImageViews'", ImageView.class),
        Utils.findRequiredViewAsType(view, ResourceIds.ivMyDevices, "field 'navImageViews'", ImageView.class),
        Utils.findRequiredViewAsType(view, ResourceIds.ivServices, "field 'navImageViews'", ImageView.class),
        Utils.findRequiredViewAsType(view, ResourceIds.ivInbox, "field 'navImageViews'", ImageView.class),
        Utils.findRequiredViewAsType(view, ResourceIds.ivProfile, "field 'navImageViews'", ImageView.class));
    target.navTextViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(view, ResourceIds.tvHome, "field 'navTextViews'", TextView.class),
        Utils.findRequiredViewAsType(view, ResourceIds.tvMyDevices, "field 'navTextViews'", TextView.class),
        Utils.findRequiredViewAsType(view, ResourceIds.tvServices, "field 'navTextViews'", TextView.class),
        Utils.findRequiredViewAsType(view, ResourceIds.tvInbox, "field 'navTextViews'", TextView.class),
        Utils.findRequiredViewAsType(view, ResourceIds.tvProfile, "field 'navTextViews'", TextView.class));
  }
}
