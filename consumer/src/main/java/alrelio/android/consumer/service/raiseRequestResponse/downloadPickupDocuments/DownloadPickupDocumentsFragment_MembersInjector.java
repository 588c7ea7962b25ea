/*
 * Copies values from eight providers into a DownloadPickupDocumentsFragment's fields each time
 * Dagger calls injectMembers. The constructor and create() only store the providers, so no
 * provider is read until an injection actually runs. The first three providers are handed to
 * BaseFragment_MembersInjector's static helpers, while the last five are read here with get() and
 * written straight into the fragment's fields, so those fields must stay visible from this
 * package. One injector can fill any number of fragments.
 */
package alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.ui.base.BaseFragment_MembersInjector;

import app.preferences.AppPreferences;

import alrelio.android.consumer.common.analytics.CleverTapTracker;

/**
 * Fills the fragment's injected fields. Base-fragment fields go first through
 * BaseFragment_MembersInjector, then this fragment's own fields.
 */
public final class DownloadPickupDocumentsFragment_MembersInjector implements MembersInjector<DownloadPickupDocumentsFragment> {
    /**
     * Declared first but passed last to the constructor and create(); it fills the fragment's
     * presenter field.
     */
    private final Provider<DownloadPickupDocumentsPresenter> presenterProvider;

    /**
     * Only handed on to BaseFragment_MembersInjector.injectAppContext; this class never calls
     * get() on it.
     */
    private final Provider<Context> appContext;

    private final Provider<Context> context;

    private final Provider<Activity> activity;

    /**
     * Its value becomes the fragment's loadingDialog field.
     */
    private final Provider<Dialog> dialog;

    private final Provider<BottomSheetLayout> bottomSheetLayout;

    /**
     * Named preferencesHelper here, but its AppPreferences value is written to the fragment's
     * session field.
     */
    private final Provider<AppPreferences> preferencesHelper;

    /**
     * Named commonHelper here, but its CleverTapTracker value is written to the fragment's tracker
     * field.
     */
    private final Provider<CleverTapTracker> commonHelper;

    /**
     * Two parameters share the type Provider<Context>, so swapping appContext and context still
     * compiles. Callers and create() must keep this order.
     */
    public DownloadPickupDocumentsFragment_MembersInjector(Provider<Context> appContext,
                                                           Provider<Context> context,
                                                           Provider<Activity> activity,
                                                           Provider<Dialog> dialog,
                                                           Provider<BottomSheetLayout> bottomSheetLayout,
                                                           Provider<AppPreferences> preferencesHelper,
                                                           Provider<CleverTapTracker> commonHelper,
                                                           Provider<DownloadPickupDocumentsPresenter> presenterProvider) {
        // These asserts run only when assertions are enabled, so at runtime the checks may be
        // skipped.
        assert appContext != null;
        this.appContext = appContext;
        assert context != null;
        this.context = context;
        assert activity != null;
        this.activity = activity;
        assert dialog != null;
        this.dialog = dialog;
        assert bottomSheetLayout != null;
        this.bottomSheetLayout = bottomSheetLayout;
        assert preferencesHelper != null;
        this.preferencesHelper = preferencesHelper;
        assert commonHelper != null;
        this.commonHelper = commonHelper;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Only forwards to the constructor with the same eight arguments in the same order, so it adds
     * no checks beyond the constructor's asserts.
     */
    public static MembersInjector<DownloadPickupDocumentsFragment> create(Provider<Context> appContext,
                                                                          Provider<Context> context,
                                                                          Provider<Activity> activity,
                                                                          Provider<Dialog> dialog,
                                                                          Provider<BottomSheetLayout> bottomSheetLayout,
                                                                          Provider<AppPreferences> preferencesHelper,
                                                                          Provider<CleverTapTracker> commonHelper,
                                                                          Provider<DownloadPickupDocumentsPresenter> presenterProvider) {
        return new DownloadPickupDocumentsFragment_MembersInjector(appContext,
                context,
                activity,
                dialog,
                bottomSheetLayout,
                preferencesHelper,
                commonHelper,
                presenterProvider);
    }

    @Override
    public void injectMembers(DownloadPickupDocumentsFragment instance) {
        // Injecting into null fails at once with a clear message, before any provider is read.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The three base-fragment helpers receive the provider itself, not a value, so reading
            // it is left to those helpers.
            BaseFragment_MembersInjector.injectAppContext(instance, appContext);
            BaseFragment_MembersInjector.injectContext(instance, context);
            BaseFragment_MembersInjector.injectActivity(instance, activity);
            // Every call reads each provider again, so whether instances are shared depends on how
            // each provider is scoped.
            instance.loadingDialog = dialog.get();
            instance.bottomSheetLayout = bottomSheetLayout.get();
            instance.session = preferencesHelper.get();
            instance.tracker = commonHelper.get();
            // If this provider is backed by DownloadPickupDocumentsPresenter_Factory, each
            // injection builds a new presenter, because that factory caches nothing.
            instance.presenter = presenterProvider.get();
        }
    }
}
