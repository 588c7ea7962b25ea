/*
 * ButterKnife binding for the add-device details screen: it looks up each view by its ResourceIds
 * id, stores it in the activity's field and attaches click handlers that call activity methods.
 * The base class binding runs first, then this screen's fields. Any id that is missing or bound to
 * a view of another type makes construction throw, and the quoted field text names the field in
 * that error message. Both the update button and the skip text call updateDetails, so they share
 * one submit path.
 */
package alrelio.android.consumer.addDevice.addDeviceDetails;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class AddDeviceDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {

  /**
   * Binds against the window's decor view, so the activity must already have set its content view
   * or every required lookup fails.
   */
  public AddDeviceDetailsActivity_ViewBinding(AddDeviceDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddDeviceDetailsActivity_ViewBinding(AddDeviceDetailsActivity target, View source) {
    // Runs the base binding first so inherited fields are set before this screen's fields.
    super(target, source);

    target.etProductTag = Utils.findRequiredViewAsType(source, ResourceIds.etProductTag, "field 'etProductTag'", EditText.class);
    target.etProductUniqueId = Utils.findRequiredViewAsType(source, ResourceIds.etProuctUniqueId, "field 'etProductUniqueId'", EditText.class);
    target.etProductAlternateKey = Utils.findRequiredViewAsType(source, ResourceIds.etProductAlternateKey, "field 'etProductAlternateKey'", EditText.class);
    target.etProductSerial = Utils.findRequiredViewAsType(source, ResourceIds.etProductSerial, "field 'etProductSerial'", EditText.class);
    target.etModelNumber = Utils.findRequiredViewAsType(source, ResourceIds.etModelNumber, "field 'etModelNumber'", AutoCompleteTextView.class);
    View view;
    // Views with a click handler are found once as a plain View, cast for the field, then given
    // the listener, so one lookup serves both.
    view = Utils.findRequiredView(source, ResourceIds.ivBack, "field 'ivBack' and method 'goBack'");
    target.ivBack = Utils.castView(view, ResourceIds.ivBack, "field 'ivBack'", ImageView.class);
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
    // main thread has run the re-enable it posts after each click, so rapid taps call goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, ResourceIds.btnUpdate, "field 'btnUpdate' and method 'updateDetails'");
    target.btnUpdate = Utils.castView(view, ResourceIds.btnUpdate, "field 'btnUpdate'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateDetails();
      }
    });
    // The IMEI and warranty selector layouts are bound as fields only, with no click handler.
    target.llIMEI1 = Utils.findRequiredViewAsType(source, ResourceIds.llIMEI1, "field 'llIMEI1'", LinearLayout.class);
    target.llIMEI2 = Utils.findRequiredViewAsType(source, ResourceIds.llIMEI2, "field 'llIMEI2'", LinearLayout.class);
    target.llWarrantySelector = Utils.findRequiredViewAsType(source, ResourceIds.llWarrantySelector, "field 'llWarrantySelector'", LinearLayout.class);
    view = Utils.findRequiredView(source, ResourceIds.rlWarrantyStatus, "field 'rlWarrantyStatus' and method 'showSelectDateSheet'");
    target.rlWarrantyStatus = Utils.castView(view, ResourceIds.rlWarrantyStatus, "field 'rlWarrantyStatus'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSelectDateSheet();
      }
    });
    target.tvWarrantyTillDate = Utils.findRequiredViewAsType(source, ResourceIds.tvWarrantyTillDate, "field 'tvWarrantyTillDate'", TextView.class);
    view = Utils.findRequiredView(source, ResourceIds.btnYes, "field 'btnYes' and method 'setWarrantyYes'");
    target.btnYes = Utils.castView(view, ResourceIds.btnYes, "field 'btnYes'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setWarrantyYes();
      }
    });
    view = Utils.findRequiredView(source, ResourceIds.btnNo, "field 'btnNo' and method 'setWarrantyNo'");
    target.btnNo = Utils.castView(view, ResourceIds.btnNo, "field 'btnNo'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setWarrantyNo();
      }
    });
    target.tvModelNumberHeader = Utils.findRequiredViewAsType(source, ResourceIds.tvModelNumberHeader, "field 'tvModelNumberHeader'", TextView.class);
    // Skip calls the same updateDetails as the update button, so any change to that method affects
    // both.
    view = Utils.findRequiredView(source, ResourceIds.tvSkip, "field 'tvSkip' and method 'updateDetails'");
    target.tvSkip = Utils.castView(view, ResourceIds.tvSkip, "field 'tvSkip'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateDetails();
      }
    });
  }
}
