/*
 * Provides the shared base for the app's fragments: attaching requires a host context that
 * implements ToolbarContract, and that host's component is used in onCreateView to build a
 * per-fragment Dagger injector after the subclass inflates its view and before ButterKnife binds
 * it. Subclasses supply the view, the session callbacks placed in the injector's module and the
 * binding step. The remaining helpers wrap the host activity for loading dialogs, keyboard,
 * toasts, bottom-sheet messages, toolbar, network state and closing, and several do nothing once
 * the fragment is detached or the activity is finishing. Connectivity is checked on each resume,
 * and the keyed "appOnline" bus entry is disposed when the view is destroyed.
 */
package app.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.flipboard.bottomsheet.BottomSheetLayout;

import app.preferences.AppPreferences;
import app.injection.ActivityInjector;
import app.base.injection.DaggerActivityComponent;
import alrelio.android.consumer.R;
import app.state.ConnectionState;
import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;

import com.orhanobut.logger.Logger;

import alrelio.android.consumer.base.activity.ActivityComponent;
import alrelio.android.consumer.base.activity.ActivityScopeModule;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.RxEventBus;

public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach only when the context implements AttachListener; otherwise it stays null.
     */
    private AttachListener attachListener;

    /**
     * Used for system services, toasts and snackbars here but never assigned in this class, so a
     * subclass must set it before those helpers run.
     */
    protected Context baseContext;

    protected boolean connected = false;

    public CleverTapTracker tracker;

    public AppPreferences session;

    /**
     * The attaching context, kept in onAttach; onAttach throws rather than leave it unset, and
     * onCreateView only injects when it is non-null.
     */
    private ToolbarContract host;

    protected Context appContext;
    protected Activity activity;


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes the RxEventBus entry keyed by "appOnline" and this fragment together with the
        // view, so it does not outlive the view.
        RxEventBus.disposeKeyed("appOnline", this);
    }

    /**
     * Every host must implement this; its component becomes the parent of the injector built in
     * injectDependencies.
     */
    public interface ToolbarContract {
        ActivityComponent getComponent();
    }

    /**
     * Supplies the callbacks wrapped in ActivityScopeModule; it is read once for each injector
     * built in onCreateView.
     */
    protected abstract SessionCallback getCallbacks();

    /**
     * Called with the freshly built injector, after the subclass view exists and before
     * ButterKnife binds it.
     */
    protected abstract void bindComponent(ActivityInjector injector);

    public boolean allowsBackNavigation() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: the subclass inflates first, injection runs next, and ButterKnife binds
        // last against the inflated root.
        View rootView = createView(inflater, container, savedInstanceState);
        if (host != null) injectDependencies(host.getComponent());
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * The returned root is what ButterKnife binds this fragment's views against.
     */
    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onResume() {
        super.onResume();
        // The connectivity check is skipped whenever isOnlineAndFeatureEnabled(connected) is true.
        // connected starts as false.
        if (!ConnectionState.isOnlineAndFeatureEnabled(connected)) {
            // Only a device that is actually offline brings up the no-internet sheet.
            if(!ConnectionState.isOnline()) {
                handleNoInternet();
            }
        }
    }

    protected void showKeyboard(View editText) {
        if (editText == null) return;
        // getSystemService may return null, so the manager is checked before use; focus is
        // requested first so the soft input has a focused target.
        InputMethodManager imm = (InputMethodManager) baseContext.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        editText.requestFocus();
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }

    /**
     * Never created here; showLoading uses it directly while hideLoading checks for null, so it
     * must be assigned before showLoading runs.
     */
    public Dialog loadingDialog;

    protected void showLoading(String message, boolean cancelable) {
        // Returns early when the fragment is not attached, since getActivity and showing the
        // dialog depend on a host.
        if (!isAdded()) return;

        if (cancelable) loadingDialog.setCancelable(true);
        else loadingDialog.setCancelable(false);

        TextView textView = loadingDialog.findViewById(R.id.tvLoadingText);
        // A null or empty message hides the label, e.g. showLoading("", false) shows a
        // non-cancelable dialog with no text.
        if (message != null && !message.isEmpty()) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(message);
        } else textView.setVisibility(View.GONE);
        try {
            // Showing on a finishing activity is skipped, and any exception from show is logged
            // instead of thrown.
            if (getActivity() != null && !getActivity().isFinishing()) {
                loadingDialog.show();

            }
        }catch (Exception e) {
            Logger.e(e.getLocalizedMessage());
        }

    }

    protected void hideLoading() {
        if (!isAdded()) return;
        // Dismisses only a dialog that exists, is showing and belongs to a live activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                loadingDialog.dismiss();
            }
        }
    }

    protected void handleNoInternet() {
        if (getActivity() != null) {
            AppUtils.showNoInternetSheet(getActivity());
        }
    }

    /**
     * Assumes the host is a BaseActivity; the cast is unchecked.
     */
    protected void hideToolbar() {
        ((BaseActivity) getActivity()).baseToolbar.setVisibility(View.GONE);
    }

    protected boolean isNetworkAvailable() {
        return AppUtils.isNetworkAvailable((Context) getActivity());
    }

    protected void showToast(CharSequence text, int duration, boolean isCentreAligned) {
        // Toasts are dropped when the fragment is detached or hidden, which also applies to
        // runIfOnline's fallback message.
        if (isAdded() && isVisible()) {
            AppUtils.showToast(baseContext, text, duration, isCentreAligned);
        }
    }

    public BottomSheetLayout bottomSheetLayout;

    protected void showSnackbar(CharSequence message, boolean isSuccess, String actionTitle, Runnable action) {
        // Delegates to AppUtils with the public bottomSheetLayout field, which this class never
        // assigns.
        AppUtils.showBottomSheetMessage(bottomSheetLayout, baseContext, message, isSuccess, actionTitle, action);
    }

    protected void hideKeyboard() {
        if (getActivity() != null) {
            //Find the currently focused view, so we can grab the correct window token from it.
            View view = getActivity().getCurrentFocus();
            // With no focused view there is no window token to hide against, so nothing happens.
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) baseContext.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }
    }

    public void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    protected int getNetworkState() {
        // The 0 default is always replaced: a BaseActivity host supplies its own networkState, and
        // any other host falls back to ConnectionState.getState().
        int networkState = 0;
        if (getActivity() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity)getActivity();
            networkState = activity.networkState;
        }
        else {
            int connectionState = ConnectionState.getState();
            networkState = connectionState;
        }
        return networkState;
    }


    public void close() {
        if (getActivity() != null) {
            // Hosts that are not a BaseActivity are left open; finishActivity is the generic
            // alternative.
            if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).close();
        }
    }

    protected void setupToolbar(final String title, int textColorId, int backColorId,
                               int icon) {
        // Casts the host to BaseActivity without checking.
        AppUtils.setupToolbar((BaseActivity)getActivity(), title, textColorId, backColorId, icon);
    }

    public void overrideTransition(int in, int out) {
        // Android applies this only right after an activity is started or finished, so callers
        // must invoke it at that point.
        if (getActivity() != null) {
            getActivity().overridePendingTransition(in, out);
        }
    }

    // Builds the activity injector from the host's component and hands it to the subclass.
    protected void injectDependencies(ActivityComponent component) {
        // The parent component comes from the host and the module wraps this fragment's callbacks,
        // so each call builds a fresh injector.
        DaggerActivityComponent.Builder activityBuilder = DaggerActivityComponent.builder();
        activityBuilder.parentComponent(component);
        activityBuilder.activityModule(new ActivityScopeModule(getCallbacks()));
        ActivityInjector injector = activityBuilder.build();

        bindComponent(injector);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ContextMarker) {
            ContextMarker listener = (ContextMarker) context;
        }

        if (context instanceof AttachListener) {
            attachListener = (AttachListener) context;
            // The listener is notified before the ToolbarContract check, so it sees the fragment
            // even when the attach then throws.
            attachListener.onFragmentAttached(this);
        }

        if (context instanceof ToolbarContract) {
            host = (ToolbarContract) context;
        } else {
            // Attaching to a context without ToolbarContract fails immediately instead of leaving
            // host null.
            throw new RuntimeException("Implement BaseFragmentContract to use BaseFragment");
        }


    }

    protected void setPresenter(BaseAppConfigPresenter presenter) {
        // Only a BaseActivity host can hold the presenter; any other host gets an error log and
        // the presenter is not registered.
        if (getActivity() instanceof BaseActivity) {
            Logger.i("Setting base presenter");
            ((BaseActivity) getActivity()).setCallbacks(presenter);
        } else {
            Logger.e("Please extend base activity for usage");
        }
    }



    protected void runIfOnline(Runnable functionInternet, Runnable functionNoInternet) {
       // functionInternet runs unguarded when online, so it must be non-null; when offline, a null
       // functionNoInternet falls back to a short, centre-aligned toast.
       if (ConnectionState.isOnline()) functionInternet.run();
       else {
           if (functionNoInternet != null) functionNoInternet.run();
           else showToast(getString(R.string.serv_please_connect_to_internet_to_contiue), Toast.LENGTH_SHORT, true);
       }
    }

    /**
     * Implemented by host contexts that want to receive each attaching fragment; onAttach calls it
     * on every attach.
     */
    public interface AttachListener {
        void onFragmentAttached(BaseFragment fragment);
    }

    public interface ContextMarker {
        // Marker interface
    }
}
