/*
 * Screen for adding or editing one saved place of the consumer. onCreate reads the address, rank,
 * flow and push flag from the intent, fills the form, sets the title and delete link from the
 * flow, and picks the back icon. The user chooses a type, edits the address and pin code, and can
 * pick an area through the search screen, whose result replaces the area, pin code and
 * coordinates. updatePlace validates the fields, copies them into the shared address object and
 * passes it to PlacesPresenter to add or update. The delete sheet asks for confirmation before
 * calling deleteAddress, and presenter results come back through the PlacesView methods.
 */
package alrelio.android.consumer.user.profile.places;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.Gson;

import com.orhanobut.logger.Logger;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.RxEventBus;

public class EditPlaceActivity extends BaseActivity implements PlacesView {

  /**
   * These views are bound from the layout by EditPlaceActivity_ViewBinding.
   */
  Button homeButton;
  Button officeButton;
  Button othersButton;
  EditText etAddress;
  EditText etPinCode;
  TextView tvArea;
  TextView tvDeleteAddress;
  TextView tvTitleAddPlace;
  ImageView ivBack;
  Button btnAddPlace;
  PlacesPresenter presenter;
  /**
   * Stays empty until a type is read or chosen, and fillForm maps an empty or unknown
   * type to "Home".
   */
  private String addressType = "";
  /**
   * The address being edited, taken from the intent and changed in place by validateInputs and
   * updatePlace, so it must be non-null before saving or deleting.
   */
  private ConsumerAddress address;
  /**
   * lat and lng start from the intent's address and are replaced by the area search result.
   */
  private String lat, lng, flow;
  /**
   * Read from the intent, defaulting to 0, and used only for analytics in showAddress.
   */
  private int addressRank;
  private String regionCode;
  /**
   * Recomputed from flow in applyEditMode, after the intent has been read.
   */
  private boolean isEditMode = true;
  private BottomSheetLayout bottomSheet2;
  /**
   * True when the screen was opened with a push transition; it selects the back icon and the exit
   * animation.
   */
  private boolean isPushed = false;
  /**
   * Both patterns stay empty until setupPinCodeInput reads them from AppConfigHelper, and an empty
   * pattern turns its check off.
   */
  private String pinFilterRegex = "";
  private String pinValidationRegex = "";

  // Removes the last typed character when the pin code no longer matches the allowed pattern.
  private TextWatcher pinCodeWatcher = new TextWatcher() {

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    // Changing s here runs the watcher again, so a pasted string is trimmed one character at a
    // time until it matches or is empty. For example, if the pattern accepted digits only, typing
    // 5, 6, a would leave 56.
    public void afterTextChanged(Editable s) {
      if (!TextUtils.isEmpty(pinFilterRegex)) {
        if (!s.toString().isEmpty() && !s.toString().matches(pinFilterRegex)) {
          if (s.length() == 1) {
            s.clear();
          } else {
            s.delete(s.length() - 1, s.length());
          }
        }
      }
    }
  };

  private void applyEditMode() {
    // Any flow other than AddAddress, including a missing one, counts as editing.
    isEditMode = flow == null || !flow.equalsIgnoreCase("AddAddress");
    if (isEditMode) {
      tvTitleAddPlace.setText(R.string.serv_edit_address);
      tvDeleteAddress.setVisibility(View.VISIBLE);
    } else {
      tvTitleAddPlace.setText(R.string.serv_add_address);
      tvDeleteAddress.setVisibility(View.INVISIBLE);
    }
  }

  private void updateBackButton() {
    if (isPushed) {
      ivBack.setImageResource(R.drawable.serv_ic_back);
      ivBack.setColorFilter(ContextCompat.getColor(context, R.color.serv_toolbar_back));
    } else {
      ivBack.setImageResource(R.drawable.serv_ic_back_cross);
    }
  }

  private void readIntentExtras() {
    Intent intent = getIntent();
    // Every extra is optional: a missing one gives null, 0 or false.
    address = intent.getParcelableExtra("ConsumerAddress");
    addressRank = intent.getIntExtra("AddressRank", 0);
    isPushed = intent.getBooleanExtra("isPushed", false);
    flow = intent.getStringExtra("flow");

    if (address != null) {
      // An empty type on the address leaves addressType empty, which fillForm then treats as Home.
      if (!TextUtils.isEmpty(address.getAddressType())) {
        addressType = address.getAddressType();
      }
      lat = address.getLat();
      lng = address.getLng();
      regionCode = address.getRegionCode();
    }
  }

  private void setupPinCodeInput() {
    // The pin code's maximum length comes from AppConfigHelper.getMinPhoneDigits, so it follows
    // that config value.
    etPinCode.setFilters(
        new InputFilter[] { new InputFilter.LengthFilter(AppConfigHelper.getMinPhoneDigits()) });
    pinFilterRegex = AppConfigHelper.getPincodeSubstringRegex();
    pinValidationRegex = AppConfigHelper.getPincodeRegex();
    // With no filter pattern the field takes phone-style input; with one it takes text typed in
    // capitals.
    if (TextUtils.isEmpty(pinFilterRegex)) {
      etPinCode.setInputType(InputType.TYPE_CLASS_PHONE);
    } else {
      etPinCode.setInputType(
          InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
    }
    etPinCode.addTextChangedListener(pinCodeWatcher);
  }

  @Override public void reset() {
    hideLoadingDialog();
  }

  @Override public void refresh() {
    showLoading(getString(R.string.serv_processing), false);
  }

  /**
   * Must run after readIntentExtras. Selecting a type button also sets addressType, and the
   * postcode is only filled when non-empty.
   */
  public void fillForm() {

    // Each branch calls the matching click handler, so the button state and addressType are set
    // together.
    switch (addressType) {
      case "Home":
        onHomeClick();
        break;
      case "Office":
        onOfficeClick();
        break;
      case "Other":
        onOthersClick();
        break;
      default:
        onHomeClick();
        break;
    }

    setupPinCodeInput();

    // With no address from the intent, the fields stay empty for a new entry.
    if (address != null) {
      etAddress.setText(address.getAddress());
      tvArea.setText(address.getLandmark());
      if (!TextUtils.isEmpty(address.getPostcode())) {
        etPinCode.setText(address.getPostcode());
      }
    }
  }

  @Override public void exitActivity() {
    finish();
    // The exit animation matches how the screen came in: it slides right when pushed and slides
    // down otherwise.
    if (isPushed) {
      overridePendingTransition(R.anim.serv_stay, R.anim.serv_exit_to_right);
    } else {
      overridePendingTransition(R.anim.serv_stay, R.anim.serv_slide_down_bottom);
    }
  }

  @Override public void postPlacesUpdated() {
    RxEventBus.post("updatedPlaces", address);
  }

  @Override public void finishWithResultOk() {
    setResult(Activity.RESULT_OK);
    exitActivity();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // 41 is the request code of the area search screen
    if (requestCode == 41 && data != null) {
      ConsumerAddress consumerAddress =
              data.getParcelableExtra("ConsumerAddress");
      // The search result replaces the area, coordinates and region, but the pin code only when
      // the result has one.
      tvArea.setText(consumerAddress.getLandmark());
      if (!TextUtils.isEmpty(consumerAddress.getPostcode())) {
        etPinCode.setText(consumerAddress.getPostcode());
      }
      lat = consumerAddress.getLat();
      lng = consumerAddress.getLng();
      regionCode = consumerAddress.getRegionCode();
      // Focus moves to the address line, which is the next field to fill.
      etAddress.requestFocus();
    }
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
    exitActivity();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.serv_activity_edit_address);
    baseToolbar.setVisibility(View.GONE);
    bottomSheet2 = (BottomSheetLayout) findViewById(R.id.bottomsheet);

    // Order matters: fillForm needs the type and address from readIntentExtras, and applyEditMode
    // and updateBackButton need flow and isPushed.
    readIntentExtras();
    fillForm();
    applyEditMode();
    updateBackButton();
  }

  public void onHomeClick() {
    homeButton.setSelected(true);
    officeButton.setSelected(false);
    othersButton.setSelected(false);
    addressType = "Home";
  }

  public void onOfficeClick() {
    homeButton.setSelected(false);
    officeButton.setSelected(true);
    othersButton.setSelected(false);
    addressType = "Office";
  }

  public void onOthersClick() {
    homeButton.setSelected(false);
    officeButton.setSelected(false);
    othersButton.setSelected(true);
    addressType = "Other";
  }

  @Override protected void onResume() {
    super.onResume();
    // applyEditMode has already run in onCreate before the first onResume, so the screen name
    // follows the flow.
    if (isEditMode) {
      commonComponent.pushScreenView("Edit Address", "Edit Address");
    } else {
      commonComponent.pushScreenView("Edit Address", "Add Address");
    }
  }

  void searchArea() {
    // Opens the area search with request code 41, the same code that onActivityResult checks.
    startActivityForResult(SearchAreaActivity.createIntentForRank(context,
        5, 0, true, false), 41);
    overridePendingTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
  }

  /**
   * Builds a delete confirmation sheet. Both buttons go to onDeleteSheetClick, which tells them apart
   * by view id.
   */
  public void setDeleteAddressClick() {
    View bottomSheetRetryView = LayoutInflater.from(context)
            .inflate(R.layout.serv_bottomsheet_with_actions, bottomSheet2, false);
    bottomSheetRetryView.findViewById(R.id.llBottomSheetTitle)
            .setVisibility(android.view.View.GONE);

    ((TextView) bottomSheetRetryView.findViewById(R.id.tvBottomSheetDescription)).setText(
            R.string.serv_sure_want_to_delete);

    ((TextView) bottomSheetRetryView.findViewById(R.id.tvBottomSheetDescription)).setTextSize(
            TypedValue.COMPLEX_UNIT_SP, 24);

    bottomSheetRetryView.findViewById(R.id.btnYes).setOnClickListener(this::onDeleteSheetClick);
    bottomSheetRetryView.findViewById(R.id.btnNo).setOnClickListener(this::onDeleteSheetClick);
    bottomSheet2.showWithSheetView(bottomSheetRetryView);
  }

  /**
   * validateInputs already writes the address line, landmark and pin code into address, so only
   * the remaining fields are copied here.
   */
  void updatePlace() {

    if (validateInputs(etAddress.getText().toString().trim(), tvArea.getText().toString().trim(),
        etPinCode.getText().toString().trim())) {
      address.setAddressType(addressType);
      address.setConsumerID(session.getConsumerId());
      address.setLat(lat);
      address.setLng(lng);
      address.setRegionCode(regionCode);
      Logger.d((Object) ("Address : " + new Gson().toJson(address)));

      // The AddAddress flow adds a new place; any other flow updates the existing one.
      if (!isEditMode) {
        presenter.addAddress(address);
      } else {
        presenter.updateAddress(address);
      }

      // The updatedPlaces event is posted right after the request starts, without waiting for the
      // presenter's answer.
      RxEventBus.post("updatedPlaces", address);
    }
  }

  private void onDeleteSheetClick(View view) {

    int id = view.getId();

    // Both choices close the sheet, but only Yes sends the delete.
    if (id == R.id.btnYes) {

      presenter.deleteAddress(session.getConsumerId(), address);
      bottomSheet2.dismissSheet();
    } else if (id == R.id.btnNo) {

      bottomSheet2.dismissSheet();
    }
  }

  @Override protected void injectComponent(ActivityInjector activityInjector) {
    activityInjector.inject(this);
  }

  @Override public void setStatus(String message, boolean isError) {
    showToast(message, Toast.LENGTH_SHORT, isError);
  }

  @Override public void setLoading(boolean enabled) {
    btnAddPlace.setEnabled(enabled);
  }

  /**
   * Checks run in order and stop at the first failure, each with its own message. The order is:
   * empty address, empty landmark, a pin code that is empty, "0" or of a length AppConfigHelper
   * does not support, then a pin code that fails pinValidationRegex when that pattern is set.
   * Values are written into address only on success, so a failed check leaves it unchanged.
   */
  private boolean validateInputs(String addressLine, String landmark, String pinCode) {
    if (addressLine.isEmpty()) {
      setStatus(getString(R.string.serv_address_notValid), true);
      return false;
    } else if (landmark.isEmpty()) {
      setStatus(getString(R.string.serv_landmark_notValid), true);
      return false;
    } else if (pinCode.isEmpty() || pinCode.equals("0") || !AppConfigHelper.isPhoneLengthSupported(
        pinCode.length())) {
      setStatus(getString(R.string.serv_pincode_notValid), true);
      return false;
    } else if (!TextUtils.isEmpty(pinValidationRegex) && !pinCode.matches(pinValidationRegex)) {
      setStatus(getString(R.string.serv_pincode_notValid), true);
      return false;
    } else {
      address.setAddress(addressLine);
      address.setLandmark(landmark);
      address.applyPinCode(pinCode);
      return true;
    }
  }

  @Override public void showAddress(ConsumerAddress consumerAddress) {
    // Passes the edit mode and rank so the presenter can tell an add from an edit in its event.
    presenter.trackAddressEvent(consumerAddress, isEditMode, addressRank, EditPlaceActivity.this);
  }

  /**
   * The activity serves as its own SessionCallback.
   */
  @Override protected SessionCallback createConfig() {
    return this;
  }
}
