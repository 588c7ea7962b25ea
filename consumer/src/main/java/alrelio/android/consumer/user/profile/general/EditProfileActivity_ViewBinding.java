/*
 * Connects EditProfileActivity's layout views to its fields and its click handlers: the back icon
 * calls exitActivity and the update button calls updateProfile. The required lookups throw if a
 * view is missing from the layout. The email field is not bound here, which is why onCreate looks
 * it up itself.
 */
package alrelio.android.consumer.user.profile.general;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class EditProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    // With no explicit root, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, ResourceIds.ivBack, "field 'ivBack' and method 'exitActivity'");
    target.ivBack = Utils.castView(view, ResourceIds.ivBack, "field 'ivBack'", ImageView.class);
    // The debouncing listener drops clicks that follow too closely on an accepted one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exitActivity();
      }
    });
    target.etMobileNumber = Utils.findRequiredViewAsType(source, ResourceIds.etMobileNumberProfile, "field 'etMobileNumber'", EditText.class);
    target.etAlternateNumber = Utils.findRequiredViewAsType(source, ResourceIds.etAlternateNumberProfile, "field 'etAlternateNumber'", EditText.class);
    target.etConsumerName = Utils.findRequiredViewAsType(source, ResourceIds.etNameProfile, "field 'etConsumerName'", EditText.class);
    // The button is only given a click listener; no field keeps a reference to it.
    view = Utils.findRequiredView(source, ResourceIds.btnUpdate, "method 'updateProfile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateProfile();
      }
    });
  }
}
