/*
 * Collects a name, a ten-character mobile number and, depending on Config, an email for warranty
 * registration. The field watchers enable Next; clickedNext validates the input, has the presenter
 * build the data, and either submits it online or shows the thank-you sheet at once. That sheet
 * closes on its button or after three seconds, and its dismissal leads to exitRegistration. While
 * the step is not done, onStop relaunches the screen and carries home, back and tab-switcher press
 * states in the extras; a Navigator listener and a self-reposting 800 ms check track those presses
 * until all three are seen.
 */
package alrelio.android.consumer.warrantyregistration.warranty;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import com.flipboard.bottomsheet.BottomSheetLayout;

import java.util.HashMap;

import javax.inject.Inject;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.injection.DrawableIds;
import app.injection.LayoutIds;
import app.injection.ResourceIds;
import app.session.presenter.SessionCallback;
import l.a.a.z.NavigationListener;
import l.a.a.z.Navigator;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.common.dialog.DialogBuilder;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.splash.SplashActivity;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.TextHelper;

public class WarrantyRegistrationActivity extends BaseActivity implements WarrantyRegistrationView {

    @Inject
    WarrantyRegistrationPresenter presenter;

    @Inject
    Picasso imageLoader;

    @BindView(app.injection.ResourceIds.etFancyName)
    EditText etFancyName;
    @BindView(app.injection.ResourceIds.etMobileNumber)
    EditText etMobileNumber;
    @BindView(app.injection.ResourceIds.btnNext)
    TextView btnNext;
    @BindView(app.injection.ResourceIds.rlFancyEmail)
    RelativeLayout rlFancyEmail;
    @BindView(app.injection.ResourceIds.etFancyEmail)
    EditText etFancyEmail;
    @BindView(app.injection.ResourceIds.tvAskMeLater)
    TextView tvAskMeLater;
    @BindView(app.injection.ResourceIds.tvTermsTitle)
    TextView tvTermsTitle;
    @BindView(app.injection.ResourceIds.llTermsAndPrivacyPolicy)
    LinearLayout llTermsAndPrivacyPolicy;
    @BindView(app.injection.ResourceIds.llButton)
    LinearLayout llButton;

    /**
     * The press states use -1 for not seen and 1 for seen, and travel in the relaunch extras so a
     * new instance keeps earlier presses.
     */
    private int backButtonState = -1;
    private int homeState = -1;
    private int tabSwitcherState = -1;
    /**
     * Main-thread handler that drives the self-reposting navigationCheck.
     */
    private final Handler handler = new Handler();
    private Runnable navigationCheck;
    private Navigator navigator;
    /**
     * Cleared only by closeApplication, which stops onStop from relaunching the screen.
     */
    private boolean shouldRelaunch = true;

    /**
     * Shared by all three fields, so every text change re-runs updateNextButton.
     */
    private final TextWatcher fieldWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateNextButton();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Requires a non-empty trimmed name, a trimmed number of exactly ten characters and, when
     * Config.showEmailField is set, a non-empty email. Format checks are left to validateFields.
     * Example: name "Ann" with a nine-character number stays disabled whatever the email says.
     */
    private void updateNextButton() {
        String mobileNumber = etMobileNumber.getText().toString().trim();
        if (!etFancyName.getText().toString().trim().isEmpty() && mobileNumber.length() == 10) {
            if (Config.showEmailField) {
                if (!TextUtils.isEmpty(etFancyEmail.getText().toString().trim())) {
                    setButtonEnabled(true);
                } else {
                    setButtonEnabled(false);
                }
            } else {
                setButtonEnabled(true);
            }
        } else {
            setButtonEnabled(false);
        }
    }

    /**
     * The sheet closes on its Continue button or when the three-second timer finishes; either way
     * the dismissed listener runs exitRegistration. The one-second ticks do nothing.
     */
    private void showThankYouSheet() {
        bottomSheet = findViewById(ResourceIds.bottomsheet);
        View view = LayoutInflater.from(context).inflate(LayoutIds.serv_bottomsheet_single_action, bottomSheet, false);

        LinearLayout sheetTitleLayout = view.findViewById(ResourceIds.llBottomSheetTitle);
        sheetTitleLayout.setVisibility(View.GONE);

        TextView description = view.findViewById(ResourceIds.tvBottomSheetDescription);
        description.setText(R.string.serv_thank_you_registration);

        Button button = view.findViewById(ResourceIds.btnDone);
        button.setText(R.string.serv_continue_button);
        button.setOnClickListener(this::dismissThankYouSheet);

        bottomSheet.addOnSheetDismissedListener(this::onSheetDismissed);

        bottomSheet.showWithSheetView(view);

        new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                bottomSheet.dismissSheet();
            }
        }.start();
    }

    private void addFieldWatchers() {
        etMobileNumber.addTextChangedListener(fieldWatcher);
        etFancyEmail.addTextChangedListener(fieldWatcher);
        etFancyName.addTextChangedListener(fieldWatcher);
    }

    /**
     * Pauses the navigator and cancels the pending check before leaving. Online it goes to
     * SplashActivity; offline it ends the task with finishAndRemoveTask from Lollipop on, or a
     * plain finish before that.
     */
    private void exitRegistration() {
        navigator.pause();
        handler.removeCallbacks(navigationCheck);

        if (isOnline()) {
            Intent intent = new Intent(WarrantyRegistrationActivity.this, SplashActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
            finish();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                super.finishAndRemoveTask();
            } else {
                super.finish();
            }
        }
    }

    /**
     * Online, the data goes to presenter.submitActivationData and the sheet follows through
     * showRegistrationResult. Offline, the built data is not passed on here and the sheet is shown
     * at once.
     */
    @OnClick(app.injection.ResourceIds.btnNext)
    public void clickedNext() {

        String fancyName = etFancyName.getText().toString();
        String mobileNumber = etMobileNumber.getText().toString().trim();
        String fancyEmail = etFancyEmail.getText().toString().trim();
        if (validateFields(fancyName, mobileNumber, fancyEmail)) {

            HashMap<String, Object> activationData = presenter.buildActivationData(context, fancyName, mobileNumber, fancyEmail);
            if (isOnline()) {
                Logger.d("pushing warranty registration data to server");
                presenter.submitActivationData(activationData);
            } else {
                showThankYouSheet();
            }

            Logger.d("WarrantyRegistration data captured");
        }
    }

    /**
     * Both legal links open WebViewActivity with a URL from AppConfigHelper and slide the page up
     * from the bottom.
     */
    @OnClick(app.injection.ResourceIds.tvPrivacyPolicy)
    public void clickedPrivacyPolicy() {
        context.startActivity(WebViewActivity.newIntent(context,
                AppConfigHelper.getPrivacyPolicyUrlForWarranty(), "", "Privacy Policy"
                , true, true, false, false, false));
        overridePendingTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
    }

    @OnClick(app.injection.ResourceIds.tvTermsConditions)
    public void clickedTermsAndConditions() {
        context.startActivity(WebViewActivity.newIntent(context,
                AppConfigHelper.getTermsUrlForWarranty(), "", "Terms & Conditions"
                , true, true, false, false, false));
        overridePendingTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
    }

    /**
     * shouldRelaunch is cleared first so the onStop caused by finishing does not start a new
     * instance. The skip is stored in the session, and System.exit(0) then ends the whole process.
     */
    @OnClick(app.injection.ResourceIds.tvAskMeLater)
    public void closeApplication() {
        shouldRelaunch = false;
        if (navigator != null) {
            navigator.pause();
        }
        handler.removeCallbacks(navigationCheck);
        session.putBoolean("isWarrantySkipped", true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            super.finishAndRemoveTask();
        } else {
            super.finish();
        }
        System.exit(0);
    }

    /**
     * Back behaves normally only once the step is done; while the thank-you sheet is showing, it
     * also runs exitRegistration. In every other case the press is swallowed.
     */
    @Override
    public void onBackPressed() {
        if (session.isStepDone("WarrantyRegistration")) {
            super.onBackPressed();
        }
        if (bottomSheet != null && bottomSheet.isSheetShowing()) {
            exitRegistration();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.serv_activity_warranty_registration);
        wasOnline = true;

        // Extras are read before initScreen, so the press states carry over across
        // relaunches.
        readIntentExtras();
        initScreen();
    }

    @Override
    protected void onResume() {
        // navigator is created in onCreate through initScreen, which always runs before
        // onResume.
        navigator.resume();
        super.onResume();
    }

    // Relaunches this screen while the registration is not done
    @Override
    protected void onStop() {
        // The new instance reads these three press-state extras in readIntentExtras.
        if (!session.isStepDone("WarrantyRegistration") && shouldRelaunch) {
            Logger.d("WarrantyRegistration : onStop");
            Intent intent = new Intent(this, WarrantyRegistrationActivity.class);
            intent.putExtra("backButton", backButtonState);
            intent.putExtra("homePressed", homeState);
            intent.putExtra("tabSwitcherPressed", tabSwitcherState);
            startActivity(intent);
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The check reposts itself; without this it keeps the finished instance and polls on.
        handler.removeCallbacks(navigationCheck);
        super.onDestroy();
    }

    /**
     * The current field values (-1 on a fresh instance) serve as defaults, so a missing extra
     * leaves that state unseen.
     */
    private void readIntentExtras() {
        if (getIntent() != null) {
            backButtonState = getIntent().getIntExtra("backButton", backButtonState);
            homeState = getIntent().getIntExtra("homePressed", homeState);
            tabSwitcherState = getIntent().getIntExtra("tabSwitcherPressed", tabSwitcherState);
        }
    }

    /**
     * The listener marks home and tab-switcher presses; a home press also reopens this screen when
     * AppUtils.canRelaunchScreen allows it.
     */
    private void startNavigationCheck() {
        navigator.setListener(new NavigationListener() {
            @Override
            public void onHomeNavigation() {
                homeState = 1;
                if (AppUtils.canRelaunchScreen(context)) {
                    Logger.d("warranty registration : on serv_home_navigation pressed");
                    startActivity(new Intent(context, WarrantyRegistrationActivity.class));
                }
            }

            @Override
            public void onTabSwitcher() {
                tabSwitcherState = 1;
                Logger.d("Tab Switcher Pressed");
            }
        });
        // Polls every 800ms until home, back and tab switcher have all been pressed
        navigationCheck = new Runnable() {
            @Override
            public void run() {
                // Reposting before the check matters: once home, back and tab switcher are all 1,
                // removeCallbacks cancels this just-posted copy and polling stops. backButtonState
                // changes only through the launch extras.
                handler.postDelayed(this, 800);
                if (homeState == 1) {
                    if (backButtonState == 1) {
                        if (tabSwitcherState == 1) {
                            navigator.pause();
                            handler.removeCallbacks(navigationCheck);
                            Logger.d("removed handler");
                        }
                    }
                }
            }
        };
        // The first check runs at once on the calling thread, and later ones run every 800 ms.
        navigationCheck.run();
    }

    /**
     * Shows a non-cancelable loader with the processing text.
     */
    @Override
    public void refresh() {
        DialogBuilder dialogBuilder = DialogBuilder.createWithLoader(context, imageLoader);
        dialogBuilder.setProgressText(getString(R.string.serv_processing));
        dialogBuilder.setCancelable(false);
        dialogBuilder.build();
    }

    /**
     * Config.showTermsAndConditions chooses the Next mode. With it, Next is visible and starts
     * disabled, and the terms links and, unless the skip step is done, Ask me later are shown.
     * Without it, Next keeps its layout visibility until the first text change calls
     * setButtonEnabled. Without the email field, the number's keyboard action becomes Done.
     */
    public void initScreen() {
        baseToolbar.setVisibility(View.GONE);
        presenter.openNextScreen();
        // navigator must exist before startNavigationCheck sets its listener.
        navigator = new Navigator(this);
        addFieldWatchers();
        startNavigationCheck();

        if (Config.showEmailField) {
            rlFancyEmail.setVisibility(View.VISIBLE);
        } else {
            etMobileNumber.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }

        if (Config.showTermsAndConditions) {
            tvTermsTitle.setVisibility(View.VISIBLE);
            llTermsAndPrivacyPolicy.setVisibility(View.VISIBLE);
            if (!session.isStepDone("isWarrantySkipped"))
                tvAskMeLater.setVisibility(View.VISIBLE);
            btnNext.setVisibility(View.VISIBLE);
            setButtonEnabled(false);
        } else {
            llButton.setPadding(0, 0, 0,
                    getResources().getDimensionPixelSize(R.dimen._10dp));
        }

    }

    @Override
    protected SessionCallback createConfig() {
        return this;
    }

    @Override
    protected void injectComponent(ActivityInjector injector) {
        injector.inject(this);
    }

    @Override
    public void reset() {
        DialogBuilder dialogBuilder = DialogBuilder.createWithLoader(context, imageLoader);
        dialogBuilder.dismiss();
    }

    /**
     * With terms shown, Next stays visible and switches its enabled state and background; without
     * them, the button is shown or removed instead.
     */
    private void setButtonEnabled(boolean isEnabled) {
        if (Config.showTermsAndConditions) {
            btnNext.setEnabled(isEnabled);
            btnNext.setBackground(ContextCompat.getDrawable(context, isEnabled ? DrawableIds.serv_accent_button_ripple : DrawableIds.serv_disabled_corner_radius));
        } else btnNext.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setStatus(String status, boolean showAsToast) {
        showToast(status, 0, showAsToast);
    }

    /**
     * Presenter callback after submitActivationData; it leads to the same thank-you sheet as the
     * offline path.
     */
    @Override
    public void showRegistrationResult(boolean result) {
        showThankYouSheet();
    }

    /**
     * The name must be non-empty (untrimmed), and the number exactly ten characters. With
     * showEmailField the email must pass isValidEmail; with showTermsAndConditions an empty email
     * passes but a non-empty one must be valid. Example: with terms on, the email field off and
     * "abc" entered, validation fails with the email message through setStatus.
     */
    private boolean validateFields(String userName, String phoneNumber, String email) {
        if (userName.isEmpty()) {
            setStatus(getString(R.string.serv_name_notValid), true);
            return false;
        }
        if (!phoneNumber.isEmpty()
                && phoneNumber.length() == 10) {
            if (Config.showEmailField) {
                if (!TextHelper.isValidEmail(email)) {
                    setStatus(getString(R.string.serv_email_notValid), true);
                    return false;
                }
            }
            if (Config.showTermsAndConditions) {
                if (!email.isEmpty() && !TextHelper.isValidEmail(email)) {
                    setStatus(getString(R.string.serv_email_notValid), true);
                    return false;
                }
            }
            return true;
        } else {
            setStatus(getString(R.string.serv_mobile_notValid), true);
            return false;
        }
    }

    private void dismissThankYouSheet(View v) {
        bottomSheet.dismissSheet();
    }

    /**
     * A dismissal from any cause, button or timer, leads out of registration.
     */
    private void onSheetDismissed(BottomSheetLayout bottomSheetLayout) {
        exitRegistration();
    }
}
