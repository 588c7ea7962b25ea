/*
 * Drives the profile settings screen: it shows the signed-in mobile number, a notification on/off
 * toggle stored in Hawk under "Notifications", and a logout flow with a confirmation step.
 * ProfileFragmentSettings_ViewBinding assigns the view fields and routes clicks to
 * switchNotification and logout. onResume fills the summary text and makes the switch and label
 * colours match the stored flag. Logout runs in this order: logout hands showLogoutSheet to
 * runIfOnline, the sheet's buttons go to onBottomSheetAction, and Yes goes through runIfOnline
 * again into performLogout. performLogout then calls the presenter, cancels notifications and
 * moves to the splash screen.
 */
package alrelio.android.consumer.user.profile.settings;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.flipboard.bottomsheet.BottomSheetLayout;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.injection.LayoutIds;
import app.injection.ResourceIds;
import app.session.presenter.SessionCallback;
import app.ui.base.BaseFragment;

import com.orhanobut.hawk.Hawk;

import alrelio.android.consumer.splash.SplashActivity;
import alrelio.android.consumer.util.AppConfigHelper;

public class ProfileFragmentSettings extends BaseFragment implements ProfileSettingsView {

    /**
     * Set by initNotificationManager from onViewCreated; performLogout checks it for null because
     * it stays unset before the view exists.
     */
    NotificationManager notificationManager;
    /**
     * This field and the three view fields below are assigned by
     * ProfileFragmentSettings_ViewBinding and set back to null by its unbind, so they are valid
     * only while the view is bound.
     */
    TextView tvLogoutSummary;

    SwitchCompat switchNotification;

    TextView tvNotification;

    TextView tvNotificationSummary;

    /**
     * Package-private so that ProfileFragmentSettingsMembersInjector, which is in the same
     * package, can assign it directly.
     */
    ProfileSettingsPresenter presenter;

    /**
     * The fragment is its own SessionCallback, since ProfileSettingsView extends that interface.
     */
    @Override
    protected SessionCallback getCallbacks() {
        return this;
    }

    @Override
    protected void bindComponent(ActivityInjector injector) {
        injector.inject(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.serv_fragment_profile_settings, container, false);
    }

    @Override
    public void refresh() {

    }

    @Override
    public void reset() {

    }

    @Override
    public void setStatus(String statusMessage, boolean refresh) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The string resource takes one argument, which is filled with the dial code and the
        // stored number joined by a dash; for example "+44" and "7700900123" give
        // "+44-7700900123".
        String mobile = getString(R.string.serv_signed_in_with_number);
        String countryCode = AppConfigHelper.getCountryDialCode();
        tvLogoutSummary.setText(String.format(mobile, countryCode + "-" + session.getString("MobileNumber")));
        // Runs on every resume, so the screen shows the stored preference even if it changed while
        // the fragment was paused.
        updateNotificationColors();
    }

    public void navigateToSplash() {
        // If the fragment is not attached there is no host to start from, so it returns early.
        if (!isAdded()) return;
        Intent intent = new Intent(baseContext, SplashActivity.class);
        // NEW_TASK together with CLEAR_TOP starts the splash screen cleanly, and finishActivity
        // then closes the current activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finishActivity();
    }

    public void logout() {
        runIfOnline(() -> {
            showLogoutSheet();
        }, null);
    }

    private void showLogoutSheet() {
        // When the fragment is detached, getActivity is null and the sheet container cannot be
        // found, so it returns.
        if (getActivity() == null) return;

        // The sheet container is part of the host activity's layout, not this fragment's view.
        final BottomSheetLayout sheetLayout = getActivity().findViewById(ResourceIds.bottomsheet);

        // The sheet layout is passed as parent only to supply layout params and is not attached
        // here; showWithSheetView attaches the view.
        final View sheetView = LayoutInflater.from(baseContext).inflate(LayoutIds.serv_bottomsheet_with_actions, sheetLayout, false);

        // Hiding the title row leaves only the description and the Yes/No buttons.
        sheetView.findViewById(ResourceIds.llBottomSheetTitle).setVisibility(View.GONE);

        ((TextView)sheetView.findViewById(ResourceIds.tvBottomSheetDescription)).setText(R.string.serv_sure_want_to_logout);
        ((TextView)sheetView.findViewById(ResourceIds.tvBottomSheetDescription)).setTextSize(TypedValue.COMPLEX_UNIT_SP,24);

        // Both buttons share one listener, and onBottomSheetAction tells them apart by view id.
        final View.OnClickListener listener = view -> {
            onBottomSheetAction(sheetLayout, view);
        };

        sheetView.findViewById(ResourceIds.btnYes).setOnClickListener(listener);
        sheetView.findViewById(ResourceIds.btnNo).setOnClickListener(listener);

        sheetLayout.showWithSheetView(sheetView);
    }

    /**
     * Both branches update the switch, the Hawk call and both labels together so they stay
     * consistent with updateNotificationColors.
     */
    public void switchNotification() {

        // Because the default is true, an unset preference counts as on, so the first tap turns
        // notifications off.
        if(Hawk.get("Notifications", true)) {
            switchNotification.setChecked(false);
            Hawk.put("Notifications", false);
            tvNotification.setTextColor(ContextCompat.getColor(baseContext, R.color.serv_faded_text));
            tvNotificationSummary.setTextColor(ContextCompat.getColor(baseContext, R.color.serv_faded_text));
        }else {
            switchNotification.setChecked(true);
            Hawk.put("Notifications", true);
            tvNotification.setTextColor(ContextCompat.getColor(baseContext, R.color.serv_general_text));
            tvNotificationSummary.setTextColor(ContextCompat.getColor(baseContext, R.color.serv_general_text));
        }
    }


    private void performLogout() {

        // The consumer id is read here, before clearUserSession removes the stored session keys.
        presenter.updatePushToken(session.getConsumerId());

        presenter.clearUserSession();
        presenter.releaseResources();

        // By this point clearUserSession has already run Hawk.deleteAll.
        presenter.sendLogoutEvent(getActivity());

        if (notificationManager != null) {
            notificationManager.cancelAll();
        }

        // navigateToSplash does nothing if the fragment was detached while the steps above ran.
        navigateToSplash();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        connected = true;

        initNotificationManager();
    }

    private void onBottomSheetAction(BottomSheetLayout sheetLayout, View view) {
        int id = view.getId();
        if (id == ResourceIds.btnYes) {
            // Confirming checks connectivity again through runIfOnline, because the state may have
            // changed while the sheet was open.
            runIfOnline(() -> performLogout(), null);
        } else if (id == ResourceIds.btnNo) {
            sheetLayout.dismissSheet();
        }
    }

    private void updateNotificationColors(){
        // Uses the same key and the same true default as switchNotification, so both methods read
        // an unset value the same way.
        boolean state = Hawk.get("Notifications", true);
        switchNotification.setChecked(state);

        if(state) {
            tvNotification.setTextColor(ContextCompat.getColor(baseContext, R.color.serv_general_text));
            tvNotificationSummary.setTextColor(ContextCompat.getColor(baseContext, R.color.serv_general_text));

        }else {
            tvNotification.setTextColor(ContextCompat.getColor(baseContext, R.color.serv_faded_text));
            tvNotificationSummary.setTextColor(ContextCompat.getColor(baseContext, R.color.serv_faded_text));
        }
    }


    /**
     * onViewCreated calls this, so the manager is available before the user can reach logout.
     */
    public void initNotificationManager() {
        this.notificationManager =
                (NotificationManager) baseContext.getSystemService(Context.NOTIFICATION_SERVICE);

    }
}
