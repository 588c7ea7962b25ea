/*
 * Connects EditPlaceActivity to its layout by finding each required view under the given root,
 * storing it in the matching field and giving seven of them click listeners. The three type
 * buttons select a type and the area text opens the area search. The delete link shows the
 * confirmation sheet, the back icon exits and the add button saves. A missing view, or one of the
 * wrong type, makes the constructor fail at once, with the field name from the description string
 * in the error.
 */
package alrelio.android.consumer.user.profile.places;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class EditPlaceActivity_ViewBinding extends BaseActivity_ViewBinding {

  public EditPlaceActivity_ViewBinding(EditPlaceActivity target) {
    // With no explicit root, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public EditPlaceActivity_ViewBinding(final EditPlaceActivity target, View source) {
    // The base class binds its own part before the fields below are set.
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.homeButton, "field 'homeButton' and method 'onHomeClick'");
    target.homeButton = Utils.castView(view, R.id.homeButton, "field 'homeButton'", Button.class);
    // DebouncingOnClickListener drops clicks that come too soon after the previous one, so a quick
    // double tap calls onHomeClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.officeButton, "field 'officeButton' and method 'onOfficeClick'");
    target.officeButton = Utils.castView(view, R.id.officeButton, "field 'officeButton'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOfficeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.othersButton, "field 'othersButton' and method 'onOthersClick'");
    target.othersButton = Utils.castView(view, R.id.othersButton, "field 'othersButton'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOthersClick();
      }
    });
    // The view with id etCompleteAddress goes into the field etAddress, so the id and field names
    // differ.
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etCompleteAddress, "field 'etAddress'", EditText.class);
    target.etPinCode = Utils.findRequiredViewAsType(source, R.id.etPinCode, "field 'etPinCode'", EditText.class);
    // Tapping the area text itself, not a button, opens the area search.
    view = Utils.findRequiredView(source, R.id.tvAreaName, "field 'tvArea' and method 'searchArea'");
    target.tvArea = Utils.castView(view, R.id.tvAreaName, "field 'tvArea'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDeleteAddress, "field 'tvDeleteAddress' and method 'setDeleteAddressClick'");
    target.tvDeleteAddress = Utils.castView(view, R.id.tvDeleteAddress, "field 'tvDeleteAddress'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDeleteAddressClick();
      }
    });
    target.tvTitleAddPlace = Utils.findRequiredViewAsType(source, R.id.tvTitleAddPlace, "field 'tvTitleAddPlace'", TextView.class);
    // The back icon calls exitActivity directly, without going through onBackPressed.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'exitActivity'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitActivity();
      }
    });
    // The save button goes through updatePlace, which validates the fields before anything is
    // sent.
    view = Utils.findRequiredView(source, R.id.btnAddPlace, "field 'btnAddPlace' and method 'updatePlace'");
    target.btnAddPlace = Utils.castView(view, R.id.btnAddPlace, "field 'btnAddPlace'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updatePlace();
      }
    });
  }
}
