/*
 * Binds the views of the confirm-request layout to fields of a ConfirmRequestFragment and wires
 * their events to the fragment's methods, all inside the constructor. Each view is looked up in
 * source by resource ID. Views that also have a handler are first fetched as a plain View, stored
 * on the target after a type-checked cast, and then given either a debounced click listener or,
 * for the alternate number field, a text watcher. Lookups run in a fixed order, and the first
 * missing or wrongly typed view throws, leaving the later fields unset.
 */
package alrelio.android.consumer.service.schedule.confirm;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import alrelio.android.consumer.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ConfirmRequestFragment_ViewBinding implements Unbinder {
  /**
   * source must already contain the inflated layout; the quoted field description goes into the
   * exception message when a required view is absent.
   */
  public ConfirmRequestFragment_ViewBinding(final ConfirmRequestFragment target, View source) {
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tvDeviceName, "field 'tvDeviceName'", TextView.class);
    target.tvDeviceDescription = Utils.findRequiredViewAsType(source, R.id.tvDeviceDescription, "field 'tvDeviceDescription'", TextView.class);
    target.ivDeviceImage = Utils.findRequiredViewAsType(source, R.id.ivDeviceImage, "field 'ivDeviceImage'", ImageView.class);
    target.tvServiceMode = Utils.findRequiredViewAsType(source, R.id.tvServiceMode, "field 'tvServiceMode'", TextView.class);
    target.tvServiceModeRemark = Utils.findRequiredViewAsType(source, R.id.tvServiceModeRemark, "field 'tvServiceModeRemark'", TextView.class);
    target.llRequestDate = Utils.findRequiredViewAsType(source, R.id.llRequestDate, "field 'llRequestDate'", LinearLayout.class);
    target.tvServiceTimeTitle = Utils.findRequiredViewAsType(source, R.id.tvServiceTimeTitle, "field 'tvServiceTimeTitle'",
        TextView.class);
    target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tvServiceTime, "field 'tvServiceTime'", TextView.class);
    target.llRequestAddress = Utils.findRequiredViewAsType(source, R.id.llRequestAddress, "field 'llRequestAddress'", LinearLayout.class);
    target.tvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tvAddressTitle, "field 'tvAddressTitle'", TextView.class);
    target.tvServiceAddressType = Utils.findRequiredViewAsType(source, R.id.tvServiceAddressType, "field 'tvServiceAddressType'",
        TextView.class);
    target.tvServiceLocationPartner = Utils.findRequiredViewAsType(source, R.id.tvServiceLocationPartner, "field 'tvServiceLocationPartner'",
        TextView.class);
    target.tvServiceAddress = Utils.findRequiredViewAsType(source, R.id.tvServiceAddress, "field 'tvServiceAddress'", TextView.class);
    target.llRequestIssues = Utils.findRequiredViewAsType(source, R.id.llRequestIssues, "field 'llRequestIssues'", LinearLayout.class);
    target.tvRequestIssues = Utils.findRequiredViewAsType(source, R.id.tvRequestIssues, "field 'tvRequestIssues'", TextView.class);
    target.llCustomIssues = Utils.findRequiredViewAsType(source, R.id.llCustomIssues, "field 'llCustomIssues'", LinearLayout.class);
    // Kept as a plain View so the same reference can take the click listener after castView has
    // checked that it is a RelativeLayout.
    View rlIssueVoice;
    rlIssueVoice = Utils.findRequiredView(source, R.id.rlIssueVoice, "field 'rlIssueVoice' and method 'gotoIssueVoice'");
    target.rlIssueVoice = Utils.castView(rlIssueVoice, R.id.rlIssueVoice, "field 'rlIssueVoice'", RelativeLayout.class);
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls gotoIssueVoice once.
    rlIssueVoice.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoIssueVoice();
      }
    });
    View rlIssueImage;
    rlIssueImage = Utils.findRequiredView(source, R.id.rlIssueImage, "field 'rlIssueImage' and method 'gotoIssueImages'");
    target.rlIssueImage = Utils.castView(rlIssueImage, R.id.rlIssueImage, "field 'rlIssueImage'", RelativeLayout.class);
    rlIssueImage.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoIssueImages();
      }
    });
    View rlWriteIssue;
    // Same lookup, cast and debounced listener as the two views above, calling gotoWriteIssues.
    rlWriteIssue = Utils.findRequiredView(source, R.id.rlWriteIssue, "field 'rlWriteIssue' and method 'gotoWriteIssues'");
    target.rlWriteIssue = Utils.castView(rlWriteIssue, R.id.rlWriteIssue, "field 'rlWriteIssue'", RelativeLayout.class);
    rlWriteIssue.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoWriteIssues();
      }
    });
    target.llDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.llDeliveryAddress, "field 'llDeliveryAddress'", LinearLayout.class);
    target.tvDeliveryAddressType = Utils.findRequiredViewAsType(source, R.id.tvDeliveryAddressType, "field 'tvDeliveryAddressType'", TextView.class);
    target.tvDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tvDeliveryAddress, "field 'tvDeliveryAddress'", TextView.class);
    // The field etName is bound to R.id.etNameProfile; the name in the quoted string is the one
    // reported if the view is missing.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etNameProfile, "field 'etName'", EditText.class);
    target.tvProfileName = Utils.findRequiredViewAsType(source, R.id.tvProfileName, "field 'tvProfileName'", TextView.class);
    target.tvProfileEmail = Utils.findRequiredViewAsType(source, R.id.tvProfileEmail, "field 'tvProfileEmail'", TextView.class);
    // The view with this ID must be an AutoCompleteTextView, not just an EditText, or the cast
    // fails.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmailProfile, "field 'etEmail'", AutoCompleteTextView.class);
    target.tvProfileAltNo = Utils.findRequiredViewAsType(source, R.id.tvProfileAltNo, "field 'tvProfileAltNo'", TextView.class);
    View etAltNo;
    // The ID must match the layout exactly; changing it in the layout alone makes this lookup
    // throw.
    etAltNo = Utils.findRequiredView(source, R.id.etAlternateNUmberProfile, "field 'etAltNo' and method 'altNoAfterTextChange'");
    target.etAltNo = Utils.castView(etAltNo, R.id.etAlternateNUmberProfile, "field 'etAltNo'", EditText.class);
    // Only afterTextChanged forwards to the fragment, once per edit, with the whole current text;
    // the other two callbacks are required by TextWatcher and left empty.
    addressTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.altNoAfterTextChange(editable);
      }
    };
    ((TextView) etAltNo).addTextChangedListener(addressTextWatcher);
    View ibEditProfile;
    ibEditProfile = Utils.findRequiredView(source, R.id.ibEditProfile, "field 'ibEditProfile' and method 'toggleEditMode'");
    target.ibEditProfile = Utils.castView(ibEditProfile, R.id.ibEditProfile, "field 'ibEditProfile'", ImageButton.class);
    // A tap on the edit button calls toggleEditMode through the same debounced listener.
    ibEditProfile.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggleEditMode();
      }
    });
    View btnConfirmRequest;
    btnConfirmRequest = Utils.findRequiredView(source, R.id.btnConfirmRequest, "field 'btnConfirmRequest' and method 'submit'");
    target.btnConfirmRequest = Utils.castView(btnConfirmRequest, R.id.btnConfirmRequest, "field 'btnConfirmRequest'", Button.class);
    // A double tap on the confirm button calls submit once, because of the debouncing listener.
    btnConfirmRequest.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
    View tvEditDeliveryAddress;
    tvEditDeliveryAddress = Utils.findRequiredView(source, R.id.tvEditDeliveryAddress, "field 'tvEditDeliveryAddress' and method 'changeDeliveryAddress'");
    target.tvEditDeliveryAddress = Utils.castView(tvEditDeliveryAddress, R.id.tvEditDeliveryAddress, "field 'tvEditDeliveryAddress'", TextView.class);
    // The edit delivery address text acts as a button and calls changeDeliveryAddress.
    tvEditDeliveryAddress.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeDeliveryAddress();
      }
    });
  }

  @Override
  public void unbind() {
  }

  /**
   * Holds the watcher created in the constructor for the alternate number field; it has no
   * initializer, so the constructor's assignment is its only value.
   */
  private TextWatcher addressTextWatcher;
}
