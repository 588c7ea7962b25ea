/*
 * Shows the signed-in consumer's profile and lets the user edit it in place. All shown values come
 * from the Hawk keys ConsumerName, ConsumerEmail, MobileNumber and ConsumerAltMobile. onResume
 * subscribes to "appOnline", asks the presenter to fetch the profile and redraws the rows from the
 * cache straight away. Editing opens through runIfOnline into showEditView, which fills the form
 * from the same keys. saveProfile strips the dial-code prefix, validates the input, sends the
 * update and returns to the read-only rows. While the form is open, back navigation closes it, and
 * the presenter's refresh and reset calls show and hide the loader.
 */
package alrelio.android.consumer.user.profile.general;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.orhanobut.hawk.Hawk;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.state.ConnectionState;
import app.ui.base.BaseFragment;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.common.constants.FeatureFlags;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.RxEventBus;

/**
 * Profile screen that switches between read-only rows and an inline edit form. Every shown value
 * is read from Hawk, not from the Consumer passed to the view callbacks.
 */
public class ProfileFragmentGeneral extends BaseFragment implements ProfileView {
  /**
   * Edit-mode flag, held per instance of this fragment.
   */
  private boolean isEditing = false;

  /**
   * onResume calls this without a null check, so injection through bindComponent must have set it
   * before the fragment resumes.
   */
  ProfilePresenter presenter;

  TextView tvName;

  TextView tvMobileNumber;

  TextView tvEmailID;

  TextView tvAlternateNumber;

  AutoCompleteTextView etEmail;

  EditText etConsumerName;

  EditText etAlternateNumber;

  ImageButton ibEditProfile;

  Button btnUpdate;

  ImageButton ibClose;

  FrameLayout flLoader;

  @Override
  protected void bindComponent(ActivityInjector component) {
    component.inject(this);
  }

  @Override
  public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.serv_fragment_profile_general, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setPresenter(presenter);
    connected = true;
    // The length filter goes on before the field gets any text, so prefilled alternate numbers are
    // cut to the same limit.
    setAltNumberFilter();
  }


  @Override
  public void onDestroyView() {
    if (presenter != null) {
      presenter.dispose();
    }
    super.onDestroyView();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Drops the bus subscriptions held under this fragment as owner before onResume subscribes
    // again.
    RxEventBus.disposeOwner(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    RxEventBus.subscribeKeyed("appOnline", this, this::onAppOnline);
    String consumerName = (String) Hawk.get("ConsumerName");
    Logger.i(String.valueOf(consumerName));
    // Passes true only when no consumer name is cached.
    if (consumerName == null || consumerName.isEmpty()) {
      presenter.fetchProfile(session.getConsumerId(), true);
    } else {
      presenter.fetchProfile(session.getConsumerId(), false);
    }

    // Draws the cached values at once, without waiting for the fetch to finish.
    showProfileData();
  }

  private void onAppOnline(Object aVoid) throws Exception {
    // Refreshes unless the activity's previous network state was 1 (online).
    if (ConnectionState.logStateChange(getNetworkState())) {
      Logger.i("App online. Refreshing consumer serv_profile");
      presenter.fetchProfile(session.getConsumerId(), false);
    }
  }

  public void setAltNumberFilter() {
    // The limit is the maximum digit count plus the dial-code length plus one for the hyphen. For
    // example, a 3-character code and 10 digits give 3 + 10 + 1 = 14, which is exactly the code, a
    // hyphen and ten digits.
    etAlternateNumber.setFilters(new InputFilter[] {
            new InputFilter.LengthFilter(AppConfigHelper.getMaxPhoneDigits() + AppConfigHelper.getCountryDialCode().length() + 1)});
  }

  /**
   * Each of the name, e-mail and alternate-number rows shows its cached value, or a "plus add"
   * label that opens the edit form when tapped. The mobile number is always shown as code-number.
   */
  private void showProfileData() {
    String consumerName = (String) Hawk.get("ConsumerName");
    String consumerEmail = (String) Hawk.get("ConsumerEmail");
    String mobileNumber = (String) Hawk.get("MobileNumber");
    String consumerAltNumber = (String) Hawk.get("ConsumerAltMobile");

    if (consumerName != null && !consumerName.isEmpty()) {
      tvName.setText(consumerName);
      tvName.setClickable(false);

    } else {
      tvName.setText(R.string.serv_plus_add);
      tvName.setClickable(true);
      tvName.setOnClickListener(editClickListener);
    }

    String mob = AppConfigHelper.getCountryDialCode() + "-" + mobileNumber;
    tvMobileNumber.setText(mob);
    if (consumerEmail != null && !consumerEmail.isEmpty()) {
      tvEmailID.setText(consumerEmail);
      tvEmailID.setClickable(false);
    } else {
      tvEmailID.setText(R.string.serv_plus_add);
      tvEmailID.setClickable(true);
      tvEmailID.setOnClickListener(editClickListener);
    }
    if (consumerAltNumber != null && !consumerAltNumber.isEmpty()) {
      String altNo = String.format("%s-%s", AppConfigHelper.getCountryDialCode(), consumerAltNumber);
      tvAlternateNumber.setText(altNo);
      tvAlternateNumber.setClickable(false);
    } else {
      tvAlternateNumber.setText(R.string.serv_plus_add);
      tvAlternateNumber.setClickable(true);
      tvAlternateNumber.setOnClickListener(editClickListener);
    }
  }

  public void openEditActivity() {
    runIfOnline(this::showEditView, null);
  }

  /**
   * Checks run in order, and the first failure shows an error toast and returns false. When
   * neither flag is set, the e-mail is required and must match Patterns.EMAIL_ADDRESS. A non-empty
   * alternate number must have a length AppConfigHelper accepts and must not equal the mobile
   * number, ignoring case.
   */
  private boolean validateInputs(String nameS, String emailID, String altNo, String mobileNumber) {
    if (nameS.isEmpty()) {
      setStatus(getString(R.string.serv_name_notValid), true);
      return false;
    }
    // In these builds the e-mail is optional, but must be valid when given
    if (FeatureFlags.emailOptional || FeatureFlags.emailOptionalAlt) {
      if (!emailID.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(emailID).matches()) {
        setStatus(getString(R.string.serv_email_notValid), true);
        return false;
      }
    } else if (emailID.isEmpty()) {
      setStatus(getString(R.string.serv_email_empty_disclaimer), true);
      return false;
    } else if (!Patterns.EMAIL_ADDRESS.matcher(emailID).matches()) {
      setStatus(getString(R.string.serv_email_notValid), true);
      return false;
    }
    // altNo arrives with the dial-code prefix already removed by saveProfile, so only its digits
    // count toward the length check.
    if (!altNo.isEmpty()) {
      if (!AppConfigHelper.isServiceTypeSupported(altNo.length())) {
        setStatus(getString(R.string.serv_alternate_no_not_valid), true);
        return false;
      }
      if (altNo.equalsIgnoreCase(mobileNumber)) {
        setStatus(getString(R.string.serv_alternate_no_mobile_no_same_error), true);
        return false;
      }
      return true;
    }
    return true;
  }
  /**
   * Fades the read-only rows in over 400 ms and redraws them from Hawk. It then clears isEditing,
   * hides every edit control and closes the keyboard.
   */
  private void showProfileView() {
    tvName.setVisibility(View.VISIBLE);
    tvName.setAlpha(0);
    tvName.animate()
        .alpha(1)
        .setDuration(400)
        .start();
    tvEmailID.setVisibility(View.VISIBLE);
    tvEmailID.setAlpha(0);
    tvEmailID.animate()
        .alpha(1)
        .setDuration(400)
        .start();
    tvAlternateNumber.setVisibility(View.VISIBLE);
    tvAlternateNumber.setAlpha(0);
    tvAlternateNumber.animate()
        .alpha(1)
        .setDuration(400)
        .start();
    ibEditProfile.setVisibility(View.VISIBLE);
    showProfileData();
    isEditing = false;
    etConsumerName.setVisibility(View.GONE);
    etEmail.setVisibility(View.GONE);
    etAlternateNumber.setVisibility(View.GONE);
    ibClose.setVisibility(View.GONE);
    btnUpdate.setVisibility(View.GONE);
    hideKeyboard();

  }
  @Override
  public boolean allowsBackNavigation() {
    // While editing, back closes the form and returns true instead of asking the base class.
    if (isEditing) {
      showProfileView();
      return true;
    }
    return super.allowsBackNavigation();
  }

  public void closeEdit() {
    showProfileView();
  }

  void updateProfile() {
    runIfOnline(this::saveProfile, null);
  }

  // Keeps the country dial code prefix in the alternate number field
  public void edtiAltNo(Editable editable) {
    // Anything shorter than the code plus a hyphen is replaced by that prefix, with the cursor at
    // its end. For example, with a 3-character code, deleting down to 2 characters restores the
    // 4-character prefix.
    if (editable.length() < AppConfigHelper.getCountryDialCode().length() + 1) {
      String text = String.format("%s-", AppConfigHelper.getCountryDialCode());
      etAlternateNumber.setText(text);
      etAlternateNumber.setSelection(text.length());
    }
  }

  /**
   * String.replace removes every "code-" occurrence, so "code-98765" becomes "98765". The read
   * view comes back as soon as the request is sent, before any result. When validation fails, the
   * form stays open.
   */
  private void saveProfile() {
    String mobNo = (String) Hawk.get("MobileNumber");
    String name = etConsumerName.getText().toString().trim();
    String email = etEmail.getText().toString().trim();
    String altNo = etAlternateNumber.getText().toString().trim();
    altNo = altNo.replace(String.format("%s-", AppConfigHelper.getCountryDialCode()), "");

    if (validateInputs(name, email, altNo, mobNo)) {
      presenter.updateProfile(session.getConsumerId(), name, email, altNo);
      showProfileView();
    }
  }

  @Override
  public void setStatus(String text, boolean isError) {
    showToast(text, Toast.LENGTH_SHORT, isError);
  }

  @Override
  public void refresh() {
    flLoader.setVisibility(View.VISIBLE);
  }

  @Override
  public void reset() {
    flLoader.setVisibility(View.GONE);
  }

  @Override
  public Activity getHostActivity() {
    return super.getActivity();
  }

  @Override
  public void saveConsumer(Consumer consumer) {
    // Redraws from Hawk; the consumer argument is not read.
    showProfileData();
  }

  @Override
  public void showConsumer(Consumer consumer) {
  }

  /**
   * Hides the rows and fades the name, e-mail and close controls in over 400 ms; the
   * alternate-number field appears without a fade. isEditing is set only after the fields are
   * filled. The keyboard is forced open only when the input-method service is available.
   */
  private void showEditView() {
    tvName.setVisibility(View.GONE);
    tvEmailID.setVisibility(View.GONE);
    tvAlternateNumber.setVisibility(View.GONE);
    ibEditProfile.setVisibility(View.GONE);

    etConsumerName.setVisibility(View.VISIBLE);
    etConsumerName.requestFocus();
    etConsumerName.setAlpha(0);
    etConsumerName.animate()
        .alpha(1)
        .setDuration(400)
        .start();
    etEmail.setVisibility(View.VISIBLE);
    etEmail.setAlpha(0);
    etEmail.animate()
        .alpha(1)
        .setDuration(400)
        .start();
    etAlternateNumber.setVisibility(View.VISIBLE);
    ibClose.setVisibility(View.VISIBLE);
    ibClose.setAlpha(0);
    ibClose.animate()
        .alpha(1)
        .setDuration(400)
        .start();
    btnUpdate.setVisibility(View.VISIBLE);
    fillEditFields();
    isEditing = true;
    InputMethodManager manager =
        (InputMethodManager) baseContext.getSystemService(Context.INPUT_METHOD_SERVICE);
    if (manager != null) {
      manager.toggleSoftInputFromWindow(etConsumerName.getWindowToken(), InputMethodManager.SHOW_FORCED, 0);
    }
  }

  /**
   * Built when the fragment is constructed. It is attached only to rows that show the "plus add"
   * label.
   */
  private final View.OnClickListener editClickListener = this::onEditClick;

  /**
   * Turns null or empty cached values into "". The alternate number gets its code prefix back, so
   * edtiAltNo and saveProfile see code-digits.
   */
  private void fillEditFields() {
    String name = (String) Hawk.get("ConsumerName");
    String consumerAltNo = (String) Hawk.get("ConsumerAltMobile");
    String email = (String) Hawk.get("ConsumerEmail");
    String empty = "";
    email = TextUtils.isEmpty(email) ? empty : email;
    name = TextUtils.isEmpty(name) ? empty : name;
    consumerAltNo = TextUtils.isEmpty(consumerAltNo) ? empty : String.format("%s-%s", AppConfigHelper.getCountryDialCode(), consumerAltNo);
    etAlternateNumber.setText(consumerAltNo);
    etConsumerName.setText(name);
    etEmail.setText(email);
  }

  private void onEditClick(View view) {
    openEditActivity();
  }

  @Override
  protected SessionCallback getCallbacks() {
    return this;
  }
}
