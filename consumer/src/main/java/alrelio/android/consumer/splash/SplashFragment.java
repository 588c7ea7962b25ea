/*
 * Runs the startup sequence: once its view exists it records connectivity, resets the presenter
 * counter, makes a new session id, creates a storage folder and checks warranty registration. If
 * that check passes, it routes to config or temp-consumer fetches and registers the push token.
 * The presenter answers through view callbacks such as navigateToHome and showUpdateRequired,
 * which pick the next screen from FeatureFlags and from keys kept in the session and the Hawk
 * store. Terms acceptance is stored under "showTncSheet", so the terms step is skipped while that
 * key is kept.
 */
package alrelio.android.consumer.splash;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.squareup.picasso.Picasso;
import com.orhanobut.logger.Logger;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.session.presenter.SessionCallback;
import app.ui.base.BaseFragment;
import app.state.ConnectionState;

import alrelio.android.consumer.common.constants.FeatureFlags;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.diagnosis.CaptureQRcodeActivity;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.insurance.planPurchase.PlanPurchaseHelper;
import alrelio.android.consumer.onboarding.OnboardingActivity;
import alrelio.android.consumer.onboarding.PagerOnboardingActivity;
import alrelio.android.consumer.user.login.LoginActivity;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.FragmentNavigator;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.TextHelper;
import alrelio.android.consumer.warrantyregistration.warranty.WarrantyRegistrationActivity;

public class SplashFragment extends BaseFragment implements SplashView {
  /**
   * Must be non-null by onViewCreated, since restart calls it straight away; onDestroy tolerates
   * null.
   */
  protected SplashPresenter presenter;
  RelativeLayout rlSplash;
  Picasso imageLoader;
  /**
   * Kept so onTncSheetDone can cancel the sheet that showTncSheet opened.
   */
  private BottomSheetDialog tncSheet;
  private View sheetView;

  /**
   * Kept so a second update prompt first dismisses the one on screen, and so the update button can
   * close it.
   */
  private Dialog updateDialog;

  /**
   * Stores the flag under the "BaseURLChange" argument key; SplashActivity passes false.
   */
  public static SplashFragment newInstance(boolean baseURLChange) {
    SplashFragment fragment = new SplashFragment();
    Bundle args = new Bundle();
    args.putBoolean("BaseURLChange", baseURLChange);
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected void bindComponent(ActivityInjector component) { component.inject(this); }

  /**
   * Handle different scenarios to check warranty is registered or not
   */
  private boolean handleWarrantyState(boolean registeredOnServer) {
    if (registeredOnServer) {
      return true;
    }

    // stored first boot details are submitted to the server
    HashMap params =
        Hawk.get("FirstBoot", null);
    Logger.d("Params : " + params);
    if (params != null) {
      presenter.submitActivationData(params);
      return true;
    }

    return openWarrantyRegistration();
  }

  @Override public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.serv_fragment_splash, container, false);
  }

  /**
   * Disposes the presenter before the base teardown; the null check covers a presenter that was
   * never set.
   */
  @Override public void onDestroy() {
    if (presenter != null) {
      presenter.dispose();
    }
    super.onDestroy();
  }

  @Override public void onResume() {
    super.onResume();
    tracker.pushScreenView("Splash", "");
  }

  @Override public void reset() {
    hideLoading();
  }

  /**
   * Finishing the host activity after starting the next one keeps the splash screen off the back
   * stack; most forward navigation here follows this pattern.
   */
  public void openCaptureQr() {
    Intent QRIntent = new Intent(getActivity(), CaptureQRcodeActivity.class);
    startActivity(QRIntent);
    finishWithTransition(R.anim.serv_fadein, R.anim.serv_stay);
  }

  public void openHome() {
    Intent intent = new Intent(getActivity(), HomeActivity.class);
    startActivity(intent);
    finishWithTransition(R.anim.serv_fadein, R.anim.serv_stay);
  }

  /**
   * Returns early when detached, since the branches below need the host activity.
   */
  @Override public void navigateToHome() {
    if (!isAdded()) {
      return;
    }

    // Example: "isOnboardingShown" unset (read as false), flagC true and every other listed flag
    // false gives true; flagC is not in the next check and flagA is false, so OnboardingActivity
    // opens.
    boolean showOnBoarding =
        !Hawk.get("isOnboardingShown", false) && (FeatureFlags.flagB
            || FeatureFlags.flagC || FeatureFlags.flagA || FeatureFlags.flagE || FeatureFlags.flagF
            || FeatureFlags.flagG || FeatureFlags.flagH || FeatureFlags.flagI || FeatureFlags.flagL
            || FeatureFlags.flagM || FeatureFlags.flagN);
    Logger.d("showOnBoarding :" + showOnBoarding);
    if (showOnBoarding) {
      // Branch order matters: F, L or B win over A, and A applies only when PlanPurchaseHelper
      // reports the default carrier; otherwise the plain onboarding activity opens.
      if (FeatureFlags.flagF || FeatureFlags.flagL || FeatureFlags.flagB) {
        Intent intent = new Intent(getActivity(), PagerOnboardingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finishWithTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
      } else if (FeatureFlags.flagA && PlanPurchaseHelper.isDefaultDeviceCarrier(getActivity())) {
        // Swaps in another fragment inside the same activity instead of finishing it, and returns
        // before "showActivation" is written.
        FragmentNavigator.addFragment(getActivity().getSupportFragmentManager(), R.id.contentFrame,
                new SplashKotakFragment(), false);
        return;
      } else {
        Intent intent = new Intent(getActivity(), OnboardingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finishWithTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
      }
    }else if (FeatureFlags.flagK || FeatureFlags.flagU) {
      boolean showTncSheet =
          Hawk.get("showTncSheet", false);
      if (!showTncSheet) {
        showTncSheet();
      } else {
        openCaptureQr();
      }
    } else if (FeatureFlags.flagJ) {
      // J uses the expandable dialog variant instead and leads to home.
      boolean showTncSheet =
              Hawk.get("showTncSheet", false);
      if (!showTncSheet) {
        showTncBottomSheet();
      } else {
        openHome();
      }
    } else {
      // Default path: a restorable session goes home, anything else goes to login.
      if (AppUtils.restoreSession(session)) {
        openHome();
      } else {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
        finishWithTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
      }
    }
    // Set on every branch above except the in-place fragment swap, which has already returned.
    Hawk.put("showActivation", true);
  }

  public void openPrivacyPolicy() {
    // Wrapped in runIfOnline with a null second argument, like openTermsPage; both are reached
    // from the spans set up in linkTermsText.
    runIfOnline(this::showPrivacyPage, null);
  }

  @Override protected SessionCallback getCallbacks() {
    return this;
  }

  /**
   * Returns false so checkWarrantyRegistered and handleWarrantyState can pass it straight back,
   * which stops startSplashFlow before routing.
   */
  private boolean openWarrantyRegistration() {
    Intent intent = new Intent(baseContext, WarrantyRegistrationActivity.class);
    startActivity(intent);
    finishActivity();
    return false;
  }

  /**
   * A fresh random id on every run of the flow, so each restart after reconnecting replaces the
   * previous one.
   */
  private void generateSessionId() {
    String uuid = UUID.randomUUID().toString();
    session.put("sessionId", uuid);
  }

  private void createAppDirectory() {
    // Create App directory
    File folder = new File(Environment.getExternalStorageDirectory(), "ExampleCo");
    if (!folder.exists()) {
      folder.mkdirs();
    }
  }

  /**
   * Sends the token only when all three hold: a restorable session, a non-empty "pushToken" in
   * Hawk and a positive consumer id; for example, a consumer id of 0 sends nothing.
   */
  private void registerPushToken() {
    if (!AppUtils.restoreSession(session)) {
      return;
    }
    String fcmToken = Hawk.get("pushToken", null);
    if (TextUtils.isEmpty(fcmToken) || session.getConsumerId() <= 0) {
      return;
    }
    HashMap<String, Object> params = new HashMap<>();
    params.put("DeviceToken", fcmToken);
    params.put("DeviceType", "android");
    params.put("ConsumerID", session.getConsumerId());

    presenter.updatePushToken(params);
  }

  /**
   * Stores acceptance first so a later navigateToHome skips the sheet; with none of K, U or J set
   * it only stores and closes.
   */
  private void onTncSheetDone(View view) {
    Hawk.put("showTncSheet", true);
    if (FeatureFlags.flagK || FeatureFlags.flagU) {
      openCaptureQr();
    }else if (FeatureFlags.flagJ) {
      openHome();
    }
    tncSheet.cancel();
  }

  /**
   * Tries the store app's market scheme first; if no activity handles it, the same package page
   * opens through the web URL.
   */
  private void openPlayStoreUpdate(View view) {
    if (!isAdded()) {
      return;
    }
    updateDialog.dismiss();
    try {
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + baseContext.getPackageName())));
    } catch (android.content.ActivityNotFoundException anfe) {
      startActivity(new Intent(Intent.ACTION_VIEW,
          Uri.parse("https://play.google.com/store/apps/details?id=" + baseContext.getPackageName())));
    }
  }

  /**
   * Both failure paths return false so routeNextScreen stops; a resolvable error shows the system
   * dialog with request code 91, and any other failure finishes the activity.
   */
  private boolean checkPlayServices() {
    GoogleApiAvailability api = GoogleApiAvailability.getInstance();
    int code = api.isGooglePlayServicesAvailable(baseContext);
    if (code != ConnectionResult.SUCCESS) {
      if (api.isUserResolvableError(code)) {
        Dialog dialog = api.getErrorDialog(getActivity(), code, 91);
        dialog.show();
      } else {
        finishActivity();
      }
      return false;
    }
    return true;
  }

  /**
   * Order: counter reset, session id, folder, then the warranty gate; routing and push
   * registration run only when the gate returns true, that is, when no registration screen was
   * opened.
   */
  private void startSplashFlow() {
    presenter.resetCounter();
    generateSessionId();
    createAppDirectory();
    if (checkWarrantyRegistered()) {
      routeNextScreen();
      if (!FeatureFlags.flagU) {
        placeholder();
      }
      registerPushToken();
    }
  }

  /**
   * Most flag combinations skip the check: it applies only with flagI, or with flagE on a device
   * whose manufacturer matches one of the two names. Example: flagI false, flagE true and a
   * matching manufacturer fall through, and a false "WarrantyRegistration" then opens registration
   * and returns false.
   */
  private boolean checkWarrantyRegistered() {
    if (!FeatureFlags.flagI
        && (!FeatureFlags.flagE || (!Build.MANUFACTURER.equalsIgnoreCase("NUU")
        && !Build.MANUFACTURER.equalsIgnoreCase("Q626")))) {
      return true;
    }
    // Warranty registration flow
    boolean warrantyRegistered = session.getBoolean("WarrantyRegistration");
    Logger.d("WarrantyRegistration on splash : " + warrantyRegistered);

    if (warrantyRegistered) {
      boolean registeredOnServer = session.getBoolean("WarrantyRegisteredOnServer");
      Logger.d("WarrantyRegistrationOnServer on splash : " + registeredOnServer);
      return handleWarrantyState(registeredOnServer);
    } else {
      return openWarrantyRegistration();
    }
  }

  private void placeholder() {

  }

    /**
     * Decision table: a restorable session with a consumer id above zero fetches config online, or
     * proceeds on the cached "appConfig" offline; a session without a valid id is wiped and a temp
     * consumer is fetched; with no session, a temp consumer is fetched only when none is stored,
     * then config.
     */
    private void routeNextScreen() {
      if (!checkPlayServices()) {
        return;
      }

      if (AppUtils.restoreSession(session)) {
        if (session.getConsumerId() > 0) {
          if (isNetworkAvailable()) {
            presenter.fetchConfig();
          } else {
            Config config = Hawk.get("appConfig");
            if (config != null) {
              presenter.proceed();
            } else {
              handleNoInternet();
            }
          }
        } else {
          // clearUserSession also deletes every Hawk entry, so cached config, the push token and
          // stored keys such as "showTncSheet" are gone after this point.
          clearUserSession();
          // go for another call for temporary user
          presenter.fetchTempConsumer();
          presenter.fetchConfig();
        }
      } else {
        if (isNetworkAvailable()) {
          // A stored positive temp id is reused, so only config is fetched.
          if (session.getNumber("TempConsumerID") <= 0) {
            presenter.fetchTempConsumer();
          }
          presenter.fetchConfig();
        } else {
          Config config = Hawk.get("appConfig");
          // Offline without a session, the cached config is used only when a temporary consumer
          // id is stored; otherwise the no-network state shows.
          if (config != null && session.getNumber("TempConsumerID") > 0) {
            presenter.proceed();
          } else {
            handleNoInternet();
          }

        }
      }
    }

  /**
   * IsLoggedIn is written back as false after removal, so later reads get an explicit false; the
   * Hawk call clears the whole store, not only login keys.
   */
  private void clearUserSession() {
    session.remove("MobileNumber");
    session.remove("IsLoggedIn");
    session.put("IsLoggedIn", false);
    session.remove("ConsumerID");
    session.remove("TempConsumerID");
    Hawk.deleteAll();
  }

  /**
   * Does nothing when no terms URL is set; otherwise opens it in the in-app web view, sliding up
   * from the bottom.
   */
  private void showTermsPage() {
    if (!TextUtils.isEmpty(AppConfigHelper.getTermsUrl())) {
      baseContext.startActivity(WebViewActivity
          .newIntent(baseContext, AppConfigHelper.getTermsUrl(), "",
              baseContext.getString(R.string.serv_terms_and_conditions), true,
              true, false, false, false));
      overrideTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
    }
  }

  /**
   * Same as showTermsPage, for the privacy URL.
   */
  private void showPrivacyPage() {
    if (!TextUtils.isEmpty(AppConfigHelper.getPrivacyUrl())) {
      baseContext.startActivity(
          WebViewActivity.newIntent(baseContext, AppConfigHelper.getPrivacyUrl(), "",
              baseContext.getString(R.string.serv_privacy_policy), true,
              true, false, false, false));
      overrideTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
    }
  }

  /**
   * Runs the whole splash flow each time the view is created, after the presenter is attached and
   * the global online state is set from the current network.
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setPresenter(presenter);
    ConnectionState.setOnline(isNetworkAvailable());
    restart();
  }

  @Override public void setStatus(String msg, boolean indefinite) {
    showToast(msg, 0, indefinite);
  }

  @Override public void refresh() {
    showLoading(getString(R.string.serv_processing), false);
  }

  /**
   * Dismisses any update dialog still showing so two never stack, then builds a bottom-aligned
   * dialog that back and outside touches cannot close, leaving the update button as the only exit.
   */
  @Override public void showUpdateRequired() {
    if (!isAdded()) {
      return;
    }
    if (updateDialog != null && updateDialog.isShowing()) {
      updateDialog.dismiss();
    }
    updateDialog = new Dialog(baseContext, R.style.serv_DialogSlideAnim);
    Window window = updateDialog.getWindow();
    if (window != null) {
      window.setGravity(Gravity.BOTTOM);
      WindowManager.LayoutParams wlp = window.getAttributes();
      wlp.width = LinearLayout.LayoutParams.MATCH_PARENT;
      wlp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    // Reuses a generic dialog layout: the yes button and input field are hidden and the "no"
    // button is relabelled as the update action.
    updateDialog.setContentView(R.layout.serv_dailog_with_input_action);
    updateDialog.setCancelable(false);
    updateDialog.setCanceledOnTouchOutside(false);
    // The installed app's label fills both format strings.
    String appLabel = baseContext.getApplicationInfo().loadLabel(baseContext.getPackageManager()).toString();
    TextView tvTitle = updateDialog.findViewById(R.id.tvTitle);
    TextView tvDescription = updateDialog.findViewById(R.id.tvDescription);
    Button btnNo = updateDialog.findViewById(R.id.btnNo);
    Button btnYes = updateDialog.findViewById(R.id.btnYes);
    EditText etInput = updateDialog.findViewById(R.id.etInput);
    tvTitle.setText(String.format(getString(R.string.serv_update_app_title), appLabel));
    tvDescription.setText(String.format(getString(R.string.serv_update_app_description), appLabel));
    btnNo.setText(R.string.serv_update);
    tvDescription.setVisibility(View.VISIBLE);
    btnYes.setVisibility(View.GONE);
    etInput.setVisibility(View.GONE);
    btnNo.setOnClickListener(this::openPlayStoreUpdate);
    updateDialog.show();
  }

  /**
   * The Done button starts in the checkbox's current state and is re-evaluated on each checkbox
   * click; cancelling is turned off after show, so back cannot close the sheet.
   */
  public void showTncSheet() {
    tncSheet = new BottomSheetDialog(baseContext);
    sheetView = View.inflate(baseContext, R.layout.serv_bottomsheet_tnc_privacy_policy, null);
    TextView tvTnCAgreement = sheetView.findViewById(R.id.tvTnCAgreement);
    TextView tvBottomSheetTitle = sheetView.findViewById(R.id.tvBottomSheetTitle);
    Button btnDone = sheetView.findViewById(R.id.btnDone);
    CheckBox cbTnC = sheetView.findViewById(R.id.cbTnC);
    tvBottomSheetTitle.setText(getString(R.string.serv_we_need_your_permissions));
    btnDone.setText(getString(R.string.serv_next));
    linkTermsText(tvTnCAgreement);
    setButtonEnabled(btnDone, cbTnC.isChecked());
    cbTnC.setOnClickListener(view -> {
      onCheckChanged(btnDone, cbTnC, view);
    });
    btnDone.setOnClickListener(view -> {
      onTncSheetDone(view);
    });
    tncSheet.setContentView(sheetView);
    tncSheet.show();
    tncSheet.setCancelable(false);
  }

  private void onCheckChanged(Button btnDone, CheckBox cbTnC, View view) {
    setButtonEnabled(btnDone, cbTnC.isChecked());
  }

  /**
   * Also called by SplashActivity when the network comes back while this fragment is resumed.
   */
  public void restart() {
    startSplashFlow();
  }

  public void openTermsPage() { runIfOnline(this::showTermsPage, null); }

  /**
   * Does nothing when detached; the transition is applied right after finish.
   */
  private void finishWithTransition(int enterAnim, int exitAnim) {
    if (getActivity() != null) {
      getActivity().finish();
      overrideTransition(enterAnim, exitAnim);
    }
  }

  /**
   * Dialog variant used for flagJ: the same consent flow as showTncSheet plus a collapsible
   * permission details panel; if the window is missing, nothing is shown.
   */
  public void showTncBottomSheet() {
    Dialog dialog = new Dialog(baseContext, R.style.serv_DialogSlideAnim);
    Window window = dialog.getWindow();
    if (window == null) {
      return;
    }

    window.setGravity(Gravity.BOTTOM);

    WindowManager.LayoutParams wlp = window.getAttributes();
    wlp.width = LinearLayout.LayoutParams.MATCH_PARENT;
    wlp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    sheetView = LayoutInflater.from(getActivity()).inflate(R.layout.serv_bottomsheet_tnc_privacy_policy_medion, null);
    TextView tvTnCAgreement = sheetView.findViewById(R.id.tvTnCAgreement);
    TextView tvBottomSheetTitle = sheetView.findViewById(R.id.tvBottomSheetTitle);
    Button btnDone = sheetView.findViewById(R.id.btnDone);
    CheckBox cbTnC = sheetView.findViewById(R.id.cbTnC);
    LinearLayout llPermissionDetail = sheetView.findViewById(R.id.llPermissionDetail);
    RelativeLayout rlPermissionDetailLabel = sheetView.findViewById(R.id.rlPermissionDetailLabel);
    ImageView ivChevron = sheetView.findViewById(R.id.ivChevron);
    TextView tvPermissionDetail = sheetView.findViewById(R.id.tvPermissionDetail);

    tvBottomSheetTitle.setText(getString(R.string.serv_we_need_your_permissions));
    btnDone.setText(getString(R.string.serv_next));

    // The permission text is rendered from an HTML string resource.
    tvPermissionDetail.setText(TextHelper.toHtmlText(getString(R.string.serv_app_permission_and_description)));

    linkTermsText(tvTnCAgreement);

    setButtonEnabled(btnDone, cbTnC.isChecked());

    cbTnC.setOnClickListener(v -> updateButtonOnCheck(btnDone, cbTnC, v));
    btnDone.setOnClickListener(v -> onTncDialogAccept(dialog, v));
    rlPermissionDetailLabel.setOnClickListener(v -> toggleChevron(llPermissionDetail, ivChevron, v));

    dialog.setContentView(sheetView);

    dialog.show();
    dialog.setCancelable(false);
  }

  /**
   * Toggles the details panel: expanding shows it with the chevron at 90 degrees, collapsing hides
   * it with the chevron back at 0.
   */
  private static void toggleChevron(LinearLayout llPermissionDetail, ImageView ivChevron, View v) {
    if (llPermissionDetail.getVisibility() == View.VISIBLE) {
      ivChevron.setRotation(0f);
      llPermissionDetail.setVisibility(View.GONE);
    } else {
      ivChevron.setRotation(90f);
      llPermissionDetail.setVisibility(View.VISIBLE);
    }
  }

  private void updateButtonOnCheck(Button btnDone, CheckBox cbTnC, View view) {
    setButtonEnabled(btnDone, cbTnC.isChecked());
  }

  /**
   * Same routing as onTncSheetDone, but closes the dialog passed in rather than tncSheet.
   */
  private void onTncDialogAccept(Dialog dialog, View view) {
    Hawk.put("showTncSheet", true);
    if (FeatureFlags.flagK || FeatureFlags.flagU) {
      openCaptureQr();
    }else if (FeatureFlags.flagJ) {
      openHome();
    }
    dialog.cancel();
  }

  /**
   * Null-safe; enabled uses the accent drawable and disabled a flat colour, while the text colour
   * is the same in both states.
   */
  public void setButtonEnabled(Button mButton, boolean enable) {
    if (mButton != null) {
      mButton.setEnabled(enable);
      if (enable) {
        mButton.setBackground(ContextCompat.getDrawable(baseContext, R.drawable.serv_accent_full_button_cornerless));
        mButton.setTextColor(ContextCompat.getColor(baseContext, R.color.serv_colorAccentText));
      } else {
        mButton.setBackgroundColor(ContextCompat.getColor(baseContext, R.color.serv_disable_color));
        mButton.setTextColor(ContextCompat.getColor(baseContext, R.color.serv_colorAccentText));
      }
    }
  }

  private void linkTermsText(TextView tvTnCAgreement) {
    if (tvTnCAgreement != null) {
      String agreementString = getString(R.string.serv_login_agreement);
      int startTnC = agreementString.indexOf(baseContext.getString(R.string.serv_login_terms));
      int endTnC = startTnC + baseContext.getString(R.string.serv_login_terms).length();
      int startPP = agreementString.indexOf(baseContext.getString(R.string.serv_login_privacy_policy));
      int endPP = startPP + baseContext.getString(R.string.serv_login_privacy_policy).length();

      SpannableString ss = new SpannableString(agreementString);
      ClickableSpan clickableSpanTnC = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
          Logger.d("Clicked tnc");
          // Goes through openTermsPage, so the same online wrapper applies to link taps.
          openTermsPage();
        }

        @Override
        public void updateDrawState(TextPaint ds) {// override updateDrawState
          super.updateDrawState(ds);
          ds.setUnderlineText(false); // set to false to remove underline
          ds.setColor(ContextCompat.getColor(baseContext, R.color.serv_colorAccent));
        }
      };

      ClickableSpan clickableSpanPP = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
          Logger.d("Clicked privacy policy");
          openPrivacyPolicy();
        }

        @Override
        public void updateDrawState(TextPaint ds) {// override updateDrawState
          super.updateDrawState(ds);
          ds.setUnderlineText(false); // set to false to remove underline
          ds.setColor(ContextCompat.getColor(baseContext, R.color.serv_colorAccent));
        }
      };

      ss.setSpan(clickableSpanTnC, startTnC, endTnC, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      ss.setSpan(clickableSpanPP, startPP, endPP, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      tvTnCAgreement.setText(ss);
      // Without LinkMovementMethod the spans are drawn but ignore taps; the transparent highlight
      // removes the tap background colour.
      tvTnCAgreement.setMovementMethod(LinkMovementMethod.getInstance());
      tvTnCAgreement.setHighlightColor(Color.TRANSPARENT);
    }
  }
}
