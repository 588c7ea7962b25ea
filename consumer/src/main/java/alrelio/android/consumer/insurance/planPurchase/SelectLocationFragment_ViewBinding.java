/*
 * Binds the location-picking fragment's views and click handlers, and undoes that binding on
 * unbind. For each required view, the constructor finds it and casts it to its declared type. The
 * detect-location and next buttons are stored both in the fragment and in this binding's own
 * fields, so unbind can still reach them. unbind nulls every bound fragment field and removes both
 * listeners. After the first call, target is null, so a second call returns at once.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.injection.ResourceIds;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectLocationFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards, which marks the binding as already unbound.
   */
  private SelectLocationFragment target;

  /**
   * Kept apart from the fragment's field so the listener can still be removed after that field is
   * nulled.
   */
  private View viewBtnDetectLocation;

  private View viewBtnNext;

  public SelectLocationFragment_ViewBinding(final SelectLocationFragment target, View source) {
    this.target = target;

    target.pickerLocation = Utils.findRequiredViewAsType(source, ResourceIds.pickerLocation, "field 'pickerLocation'", NumberPicker.class);
    target.tvChooseLocation = Utils.findRequiredViewAsType(source, ResourceIds.tvChooseLocation, "field 'tvChooseLocation'", TextView.class);
    target.etZipCode = Utils.findRequiredViewAsType(source, ResourceIds.etZipCode, "field 'etZipCode'", EditText.class);
    // Bound as a plain View with no cast, so any view type is accepted for this id.
    target.underLineCode = Utils.findRequiredView(source, ResourceIds.underLineCode, "field 'underLineCode'");
    // A single lookup serves both the field and the click handler; the description names both for
    // the error message.
    View view = Utils.findRequiredView(source, ResourceIds.btnDetectLocation, "field 'btnDetectLocation' and method 'autoDetectLocation'");
    // castView checks that the found view is a Button before assigning it.
    target.btnDetectLocation = Utils.castView(view, ResourceIds.btnDetectLocation, "field 'btnDetectLocation'", Button.class);
    viewBtnDetectLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.autoDetectLocation();
      }
    });
    target.tvLocationDescription = Utils.findRequiredViewAsType(source, ResourceIds.tvLocationDescription, "field 'tvLocationDescription'", TextView.class);
    view = Utils.findRequiredView(source, ResourceIds.btnNext, "field 'btnNext' and method 'setLocation'");
    target.btnNext = Utils.castView(view, ResourceIds.btnNext, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLocation();
      }
    });
    target.rlManualLocation = Utils.findRequiredViewAsType(source, ResourceIds.rlManualLocation, "field 'rlManualLocation'", RelativeLayout.class);
  }

  /**
   * Clears the bound fields and click listeners so the views can be released after unbind.
   */
  @Override
  public void unbind() {
    SelectLocationFragment target = this.target;
    if (target == null) return;
    // Clearing target before any other work makes later calls stop at the null check above.
    this.target = null;

    target.pickerLocation = null;
    target.tvChooseLocation = null;
    target.etZipCode = null;
    target.underLineCode = null;
    target.btnDetectLocation = null;
    target.tvLocationDescription = null;
    target.btnNext = null;
    target.rlManualLocation = null;

    // Uses the binding's own references, because the fragment's button fields were already set to
    // null above.
    viewBtnDetectLocation.setOnClickListener(null);
    viewBtnDetectLocation = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
