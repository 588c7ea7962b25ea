/*
 * Holds six providers and, on each injectMembers call, takes one value from each and writes it
 * into a DiagnosisSelectionActivity's fields. The static create method only forwards to the
 * constructor, so callers get the same argument order and checks. The context is the one value not
 * written here directly; it is handed to the shared base-activity helper.
 */
package alrelio.android.consumer.diagnosis;

import android.app.Dialog;
import android.content.Context;

import app.preferences.AppPreferences;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

/**
 * Fills DiagnosisSelectionActivity's injected fields. It sets the same fields as
 * DiagnosisResultInjector except deviceInfo, and calls each provider once per injection.
 */
public final class DiagnosisSelectionInjector implements MembersInjector<DiagnosisSelectionActivity> {
    /**
     * appContextProvider and contextProvider share the type Provider<Context>, so only argument
     * position tells them apart: the second constructor argument is the activity context and the
     * third the application context.
     */
    private final Provider<Context> appContextProvider;
    private final Provider<BottomSheetLayout> bottomSheetProvider;
    private final Provider<CleverTapTracker> trackerProvider;
    private final Provider<Dialog> dialogProvider;
    private final Provider<Context> contextProvider;
    private final Provider<AppPreferences> sessionProvider;

    /**
     * Because two parameters are Provider<Context>, swapping them still compiles and silently
     * fills appContext and the base context with the wrong values.
     */
    public DiagnosisSelectionInjector(Provider<Dialog> dialogProvider, Provider<Context> contextProvider, Provider<Context> appContextProvider, Provider<BottomSheetLayout> bottomSheetProvider, Provider<AppPreferences> sessionProvider, Provider<CleverTapTracker> trackerProvider) {
        // These checks run only with assertions enabled; otherwise a null provider fails at its
        // first get().
        assert dialogProvider != null;
        this.dialogProvider = dialogProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert appContextProvider != null;
        this.appContextProvider = appContextProvider;
        assert bottomSheetProvider != null;
        this.bottomSheetProvider = bottomSheetProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert trackerProvider != null;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public void injectMembers(DiagnosisSelectionActivity diagnosisSelectionActivity) {
        // Fields are written directly, so a null activity is rejected before any provider is
        // called.
        if (diagnosisSelectionActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection calls get() again; whether activities share one Dialog is decided by the
        // provider, not by this class.
        diagnosisSelectionActivity.loadingDialog = this.dialogProvider.get();
        // The helper receives the provider itself rather than a value, so it decides when and
        // whether contextProvider.get() runs.
        BaseActivityMembersInjector.injectContext(diagnosisSelectionActivity, this.contextProvider);
        diagnosisSelectionActivity.appContext = this.appContextProvider.get();
        diagnosisSelectionActivity.bottomSheet = this.bottomSheetProvider.get();
        diagnosisSelectionActivity.session = this.sessionProvider.get();
        // commonComponent receives the CleverTapTracker from the tracker provider.
        diagnosisSelectionActivity.commonComponent = this.trackerProvider.get();
    }

    /**
     * Forwards the arguments unchanged; keep this order in step with the constructor, since the
     * two Context providers cannot be told apart by type.
     */
    public static MembersInjector<DiagnosisSelectionActivity> create(Provider<Dialog> dialogProvider, Provider<Context> contextProvider, Provider<Context> appContextProvider, Provider<BottomSheetLayout> bottomSheetProvider, Provider<AppPreferences> sessionProvider, Provider<CleverTapTracker> trackerProvider) {
        return new DiagnosisSelectionInjector(dialogProvider, contextProvider, appContextProvider, bottomSheetProvider, sessionProvider, trackerProvider);
    }
}
