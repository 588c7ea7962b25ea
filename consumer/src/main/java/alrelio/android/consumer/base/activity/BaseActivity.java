/*
 * Base for the app's screens: it wraps each screen's layout in a shared frame with toolbar and
 * status banner, builds the activity's dependency component from Alrelio's core and injects it,
 * and tracks connectivity. setContentView drives setup in a fixed order: inflate the frame, fill
 * its ViewStub, bind views, build the component, inject, then set up the action bar. onResume
 * registers a connectivity receiver and onPause removes it; each change updates ConnectionState,
 * the banner and the no-internet sheet and, once back online, reloads app config through the
 * presenter given to setCallbacks. Subclasses supply the session callback and receive the injector
 * through two abstract hooks.
 */
package alrelio.android.consumer.base.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.orhanobut.logger.Logger;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.preferences.AppPreferences;
import app.state.AppComponent;
import app.state.ConnectionState;
import app.ui.base.BaseFragment;
import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.common.NetworkChangeListener;
import alrelio.android.consumer.common.NetworkChangeReceiver;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.common.constants.FeatureFlags;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.PermissionUtils;
import alrelio.android.consumer.util.RxEventBus;

/**
 * All common functionality for a activity should be extracted here.
 *
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseFragment.ToolbarContract, NetworkChangeListener {


    public BottomSheetLayout bottomSheet;
    public CleverTapTracker commonComponent;
    public AppPreferences session;
    public Dialog loadingDialog;
    public View vDivider;
    public Toolbar baseToolbar;
    public RelativeLayout rlToast;
    public TextView tvToast;
    public ImageView ivWarning;
    public TextView tvToolbarTitle;
    public Context appContext;
    /**
     * Uses the states listed at runIfOnline: read from ConnectionState on construction, then set
     * to 1 or 3 by onNetworkStatusChanged.
     */
    public int networkState;
    protected boolean wasOnline;
    protected boolean isPushed;
    protected Context context;
    protected ActivityComponent component;
    private RelativeLayout baseLayout;
    private BaseAppConfigPresenter callbacks;
    /**
     * True until the first connectivity notice after setContentView, which then only clears it.
     */
    private boolean isFirstCheck;
    private NetworkChangeReceiver networkReceiver;
    private Dialog updateDialog;

    public BaseActivity() {
        wasOnline = false;
        isFirstCheck = true;
        networkState = ConnectionState.getState();
    }


    /**
     * The frame's container must be a ViewStub; inflate replaces the stub with the screen's
     * layout, so this works once per frame.
     */
    private void inflatePage(int resID) {
        ViewStub stub = (ViewStub) baseLayout.findViewById(R.id.container);
        stub.setLayoutResource(resID);
        stub.inflate();
    }

    /**
     * Closes the update dialog, then tries the store app's market scheme and falls back to the web
     * store page when no activity handles that intent.
     */
    private void updateVersion(View v) {
        updateDialog.dismiss();
        Intent playStoreIntent;
        try {
            playStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
            startActivity(playStoreIntent);
        } catch (ActivityNotFoundException e) {
            playStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
            startActivity(playStoreIntent);
        }
    }

    /**
     * Builds the injector from component, so it must run after buildComponent. createConfig is
     * the subclass hook for the scope module.
     */
    private ActivityInjector buildActivityInjector() {
        // Builds a second component whose parent is component, carrying an ActivityScopeModule
        // made from the subclass's createConfig.
        app.base.injection.DaggerActivityComponent.Builder abstractActivityComponent = app.base.injection.DaggerActivityComponent.builder();
        abstractActivityComponent.parentComponent(component);
        abstractActivityComponent.activityModule(new ActivityScopeModule(createConfig()));
        return abstractActivityComponent.build();
    }

    /**
     * Builds the activity component from the global core, which throws if Alrelio has not been
     * initialized.
     */
    private void buildComponent() {
        DaggerActivityComponent.ActivityComponentBuilder builder = DaggerActivityComponent.builder();
        builder.appComponent(Alrelio.getCore());
        builder.activityModule(new ActivityModule(this));
        component = builder.build();
    }

    private void registerNetworkReceiver() {
        // A new receiver is made on each onResume; onPause unregisters it, and that pairing must
        // hold or unregisterReceiver throws.
        networkReceiver = new NetworkChangeReceiver();
        networkReceiver.setListener(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        this.registerReceiver(networkReceiver, filter);

    }

    /**
     * Uses the toolbar bound from the frame, so ButterKnife.bind must run first; the home arrow is
     * handled in onOptionsItemSelected.
     */
    private void setupActionBar() {
        setSupportActionBar(baseToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void showUpdateDialog() {
        // A dialog still showing is dismissed first so repeated version events do not stack
        // dialogs.
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
        updateDialog = new Dialog(context, R.style.serv_DialogSlideAnim);
        Window window = updateDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Reuses a layout with two buttons and an input: the input and yes button are hidden and
        // the no button becomes the update button.
        updateDialog.setContentView(R.layout.serv_dailog_with_input_action);
        // Neither back nor an outside tap closes it, so the update button is the only way out.
        updateDialog.setCancelable(false);
        updateDialog.setCanceledOnTouchOutside(false);

        // The app's label fills both the title and the description format strings.
        final String appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();

        TextView tvTitle = (TextView) updateDialog.findViewById(R.id.tvTitle);
        TextView tvDescription = (TextView) updateDialog.findViewById(R.id.tvDescription);
        Button btnNo = (Button) updateDialog.findViewById(R.id.btnNo);
        Button btnYes = (Button) updateDialog.findViewById(R.id.btnYes);
        EditText etReasonCancel = (EditText) updateDialog.findViewById(R.id.etInput);

        tvTitle.setText(String.format(getString(R.string.serv_update_app_title), appName));
        tvDescription.setText(String.format(getString(R.string.serv_update_app_description), appName));
        btnNo.setText(R.string.serv_update);

        tvDescription.setVisibility(View.VISIBLE);
        btnYes.setVisibility(View.GONE);
        etReasonCancel.setVisibility(View.GONE);

        btnNo.setOnClickListener(v -> updateVersion(v));
        updateDialog.show();
    }

    private void showNoInternetSheet() {
        AppUtils.showNoInternetSheet(this);
    }

    @Override
    public ActivityComponent getComponent() {
        return component;
    }

    /**
     * Does nothing once the activity is finishing. Otherwise it disposes the config presenter and,
     * when one was set, clears the core's consumer data, then removes userId360 and clears the
     * session; it does not finish the activity itself.
     */
    public void close() {
        if (!this.isFinishing()) {
            if (callbacks != null) {
                callbacks.dispose();
                if (context != null && Alrelio.getCore() != null && Alrelio.getCore().getDataSource() != null) {
                    Alrelio.getCore().getDataSource().clearConsumerData();
                }
            }
            session.remove("userId360");
            AppUtils.clearSession(session, context);
        }
    }

    @Override
    public void onNetworkStatusChanged() {
        ConnectionState.setOnline(isOnline());
        Logger.i("App online: " + ConnectionState.isOnline());
        // The first call only clears isFirstCheck, so no appOnline event or config reload fires
        // for it; later calls post appOnline and reload config when online, and set networkState
        // to 1 online or 3 offline.
        if (!isFirstCheck) {
            if (ConnectionState.isOnline()) {
                RxEventBus.post("appOnline", true);
                if (callbacks != null) {
                    callbacks.loadAppConfig();
                }
                networkState = 1;
            } else
                networkState = 3;
        } else {
            isFirstCheck = false;
        }
        // The no-internet sheet opens only while offline and when
        // isOnlineAndFeatureEnabled(wasOnline) is false; any online result hides it below.
        if (!ConnectionState.isOnlineAndFeatureEnabled(wasOnline) && !ConnectionState.isOnline()) {
            showNoInternetSheet();
        }

        if (ConnectionState.isOnline()) {
            AppUtils.hideNoInternetSheet();
        }
        // The banner is refreshed on every notice, the first included.
        showError();
    }

    /**
     * Must follow buildComponent, because the injector is built from component.
     */
    protected void injectDependencies() {
        // Subclasses get the injector through injectComponent.
        injectComponent(buildActivityInjector());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dialogs still showing are dismissed so their windows are not left attached to a
        // destroyed activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
        RxEventBus.disposeOwner(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Undoes what onResume set up: unregisters its receiver and drops this activity's keyed
        // appOnline and checkVersion subscriptions.
        unregisterReceiver(networkReceiver);
        RxEventBus.disposeKeyed("appOnline", this);
        RxEventBus.disposeKeyed("checkVersion", this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is refreshed before the receiver is registered so it shows any state that
        // changed while paused.
        showError();
        registerNetworkReceiver();
        // Version checks are subscribed only when both the consumer flow and device assistant
        // flags are off.
        if (!FeatureFlags.consumerFlowEnabled && !FeatureFlags.deviceAssistantEnabled)
            RxEventBus.subscribeKeyed("checkVersion", this, value -> checkVersion(value));
    }

    protected AppComponent getAlrelioInstance() {
        return Alrelio.getCore();
    }

    /**
     * Screens that implement SessionCallback show its status as a short toast and end its loading
     * by closing the loading dialog, unless they override these.
     */
    public void setStatus(String message, boolean isError) {
        // Passes 0 as duration and isError as the isTextBold flag of showToast.
        showToast(message, 0, isError);
    }

    public void reset() {
        hideLoadingDialog();
    }

    public void hideLoadingDialog() {
        // Skipped while finishing, and null-safe for screens that never set loadingDialog.
        if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    public void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Asks AppUtils about the network on each call instead of reading ConnectionState.
     */
    protected boolean isOnline() {
        return AppUtils.isNetworkAvailable(context);
    }

    @Override
    @SuppressLint("InflateParams")
    public void setContentView(int layoutID) {
        super.setContentView(layoutID);
        // The base frame then becomes the content view and the screen's layout is inflated into
        // its stub, so ButterKnife.bind sees both frame and page views.
        baseLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.serv_base_layout, null);
        setContentView(baseLayout);
        inflatePage(layoutID);
        // Binding must precede setupActionBar, which uses baseToolbar, and buildComponent must
        // precede injectDependencies.
        ButterKnife.bind(this);
        buildComponent();
        injectDependencies();
        setupActionBar();
        // Reset so the first connectivity notice after this layout is treated as the initial one.
        isFirstCheck = true;
    }

    public BottomSheetLayout getBottomSheet(){
        return this.bottomSheet;
    }

    /**
     * Uses views bound in setContentView. An empty state message hides the banner; a warning
     * resource of 0 hides the icon and any other value is loaded into it.
     */
    public void showError() {
        String msg = ConnectionState.getStateMessage(getApplicationContext());

        if(!msg.isEmpty()){
            rlToast.setVisibility(View.VISIBLE);
            tvToast.setText(msg);
        }
        else{
            rlToast.setVisibility(View.GONE);
        }
        int warningRes = ConnectionState.getStateWarningRes();

        ivWarning.setVisibility(warningRes == 0 ? View.GONE : View.VISIBLE);
        if(warningRes != 0) {
            ivWarning.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), warningRes));
        }
    }

    /**
     * @param showMessage if you want to display message along with empty loader
     * @param cancelable whether the loading dialog can be cancelled
     */
    public void showLoading( String showMessage, boolean cancelable) {
        // loadingDialog must already exist; a null or empty message hides the text and shows the
        // bare loader.
        if (cancelable)
            loadingDialog.setCancelable(true);
        else
            loadingDialog.setCancelable(false);

        TextView tvLoadingText = (TextView) loadingDialog.findViewById(R.id.tvLoadingText);
        if (showMessage != null && !showMessage.isEmpty()) {
            tvLoadingText.setVisibility(View.VISIBLE);
            tvLoadingText.setText(showMessage);
        } else
            tvLoadingText.setVisibility(View.GONE);

        loadingDialog.show();
    }

    /**
     * value must be a Config; anything else fails the cast.
     */
    private void checkVersion(Object value) throws Exception {
        if (!isVersionSupported((Config) value)) {
            showUpdateDialog();
        }
    }

    protected void showMessage(CharSequence title, boolean cancelable, String hint, Runnable success) {
        AppUtils.showBottomSheetMessage(bottomSheet, context, title, cancelable, hint, success);
    }

    protected void setupToolbar(String title, int textColorId, int backColorId, int icon) {
        AppUtils.setupToolbar(this, title, textColorId, backColorId, icon);
    }

    public void showToast(CharSequence message, int duration, boolean isTextBold) {
        AppUtils.showToast(context, message, duration, isTextBold);
    }

    protected void showKeyboard(View editText) {
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            editText.requestFocus();
            if (imm != null) {
                imm.showSoftInput(editText, 0);
            }
        }
    }

    /**
     * Supported means the config's minimum is 5 or below; a minimum of 6 makes checkVersion open
     * the update dialog.
     */
    private boolean isVersionSupported(Config response) {
        return 5 >= response.getAndroidMinVersion();
    }


    public void setCallbacks(BaseAppConfigPresenter callbacks) {
        this.callbacks = callbacks;
    }

    // State 1: online, 2: refreshing data, 3: offline
    public void runIfOnline(Runnable task, final Runnable wait) {
        // Only state 1 runs task. State 2 shows a toast and drops task; state 3 runs wait, or
        // shows a connect prompt when wait is null; any other value does nothing.
        switch (ConnectionState.getState()) {
            case 1:
                task.run();
                break;
            case 2:
                showToast(getString(R.string.serv_refreshing_data_wait), 0, true);
                break;
            case 3:
                if (wait != null) {
                    wait.run();
                } else {
                    showToast(getString(R.string.serv_please_connect_to_internet_to_contiue), 0, true);
                }
                break;
        }
    }


    /**
     * Supplies the session callback for ActivityScopeModule each time the injector is built.
     */
    protected abstract SessionCallback createConfig();

    /**
     * Receives the injector built in injectDependencies, once per setContentView call.
     */
    protected abstract void injectComponent(ActivityInjector activityComponent);

    /**
     * The view that holds this screen's fragments; screens that host fragments name theirs.
     */
    protected int getContainerId() {
        return View.NO_ID;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // After the framework's handling, only requestCode and grantResults are passed on to
        // PermissionUtils.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(requestCode, grantResults);
    }

}
