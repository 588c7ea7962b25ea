/*
 * Dagger members injector for DiagnosisResultActivity. injectMembers fills the activity's injected
 * fields from seven providers, one get() per field, and hands the base activity's context to
 * BaseActivityMembersInjector. It only assigns fields, so it must run on an existing activity
 * before that activity reads them.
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
import alrelio.android.consumer.util.DeviceIdentifiers;

public final class DiagnosisResultInjector implements MembersInjector<DiagnosisResultActivity> {
    private final Provider<Context> appContextProvider;
    private final Provider<BottomSheetLayout> bottomSheetProvider;
    private final Provider<Context> contextProvider;
    private final Provider<CleverTapTracker> trackerProvider;
    private final Provider<Dialog> dialogProvider;
    private final Provider<DeviceIdentifiers> deviceIdentifiersProvider;
    private final Provider<AppPreferences> sessionProvider;

    /**
     * Argument order differs from field order, and create passes its arguments straight through,
     * so callers must follow this parameter list exactly.
     */
    public DiagnosisResultInjector(Provider<Dialog> dialogProvider, Provider<Context> contextProvider, Provider<Context> appContextProvider, Provider<BottomSheetLayout> bottomSheetProvider, Provider<AppPreferences> sessionProvider, Provider<CleverTapTracker> trackerProvider, Provider<DeviceIdentifiers> deviceIdentifiersProvider) {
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
        assert deviceIdentifiersProvider != null;
        this.deviceIdentifiersProvider = deviceIdentifiersProvider;
    }

    @Override
    public void injectMembers(DiagnosisResultActivity diagnosisResultActivity) {
        // A null activity is rejected up front with a NullPointerException, before any field is
        // assigned.
        if (diagnosisResultActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        diagnosisResultActivity.loadingDialog = this.dialogProvider.get();
        // The context field belongs to the base activity, so its injection is delegated, passing
        // the provider itself rather than a fetched value.
        BaseActivityMembersInjector.injectContext(diagnosisResultActivity, this.contextProvider);
        diagnosisResultActivity.appContext = this.appContextProvider.get();
        diagnosisResultActivity.bottomSheet = this.bottomSheetProvider.get();
        diagnosisResultActivity.session = this.sessionProvider.get();
        // The tracker provider fills the field named commonComponent.
        diagnosisResultActivity.commonComponent = this.trackerProvider.get();
        // Device identifiers are fetched once here, and the activity keeps that single instance.
        diagnosisResultActivity.deviceInfo = this.deviceIdentifiersProvider.get();
    }

    public static MembersInjector<DiagnosisResultActivity> create(Provider<Dialog> dialogProvider, Provider<Context> contextProvider, Provider<Context> appContextProvider, Provider<BottomSheetLayout> bottomSheetProvider, Provider<AppPreferences> sessionProvider, Provider<CleverTapTracker> trackerProvider, Provider<DeviceIdentifiers> deviceIdentifiersProvider) {
        return new DiagnosisResultInjector(dialogProvider, contextProvider, appContextProvider, bottomSheetProvider, sessionProvider, trackerProvider, deviceIdentifiersProvider);
    }
}
