/*
 * Injects eight dependencies into a ShowImageActivity: the same six base fields that
 * ImageUtilityActivityInjector sets, plus a DocumentPresenter and a Picasso image loader.
 * injectMembers checks the target for null, then reads each provider once in field order. The
 * context goes through BaseActivityMembersInjector.injectContext instead of a direct assignment.
 * create only forwards its eight arguments to the constructor.
 */
package alrelio.android.consumer.common.ImageUtility;

import android.app.Dialog;
import android.content.Context;

import com.squareup.picasso.Picasso;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.preferences.AppPreferences;

import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

/**
 * Fills the fields of a ShowImageActivity, with one provider per field.
 */
public final class ShowImageActivityInjector implements MembersInjector<ShowImageActivity> {
    private final Provider<Dialog> dialog;
    private final Provider<Context> context;
    private final Provider<Context> appContext;
    private final Provider<BottomSheetLayout> bottomSheet;
    private final Provider<AppPreferences> service;
    private final Provider<CleverTapTracker> session;
    /**
     * Supplies a DocumentPresenter, whose constructor casts its SessionCallback listener to
     * DocumentView, so that listener binding must be a DocumentView or injection fails with
     * ClassCastException.
     */
    private final Provider<DocumentPresenter> presenter;
    /**
     * Supplies the Picasso instance stored in the activity's imageLoader field.
     */
    private final Provider<Picasso> picasso;

    /**
     * Only stores the providers; nothing is fetched until injectMembers runs.
     */
    public ShowImageActivityInjector(
            Provider<Dialog> dialogProvider,
            Provider<Context> contextProvider,
            Provider<Context> appContextProvider,
            Provider<BottomSheetLayout> bottomSheetProvider,
            Provider<AppPreferences> serviceProvider,
            Provider<CleverTapTracker> sessionProvider,
            Provider<DocumentPresenter> presenterProvider,
            Provider<Picasso> picassoProvider) {
        // These checks only run when assertions are enabled. A null provider otherwise fails
        // later, in injectMembers.
        assert dialogProvider != null;
        this.dialog = dialogProvider;
        assert contextProvider != null;
        this.context = contextProvider;
        assert appContextProvider != null;
        this.appContext = appContextProvider;
        assert bottomSheetProvider != null;
        this.bottomSheet = bottomSheetProvider;
        assert serviceProvider != null;
        this.service = serviceProvider;
        assert sessionProvider != null;
        this.session = sessionProvider;
        assert presenterProvider != null;
        this.presenter = presenterProvider;
        assert picassoProvider != null;
        this.picasso = picassoProvider;
    }

    /**
     * Returns the MembersInjector interface type; the eight arguments go to the constructor in the
     * same order.
     */
    public static MembersInjector<ShowImageActivity> create(
            Provider<Dialog> dialogProvider,
            Provider<Context> contextProvider,
            Provider<Context> appContextProvider,
            Provider<BottomSheetLayout> bottomSheetProvider,
            Provider<AppPreferences> serviceProvider,
            Provider<CleverTapTracker> sessionProvider,
            Provider<DocumentPresenter> presenterProvider,
            Provider<Picasso> picassoProvider) {
        return new ShowImageActivityInjector(
                dialogProvider, contextProvider, appContextProvider, bottomSheetProvider, serviceProvider, sessionProvider, presenterProvider, picassoProvider);
    }

    @Override
    public void injectMembers(ShowImageActivity instance) {
        // Throws before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // loadingDialog, appContext and bottomSheet are set the same way as in
        // ImageUtilityActivityInjector, so a change to these base activity fields needs matching
        // edits in both injectors.
        instance.loadingDialog = dialog.get();
        // Gets the provider itself, not a fetched value.
        BaseActivityMembersInjector.injectContext(instance, context);
        instance.appContext = appContext.get();
        instance.bottomSheet = bottomSheet.get();
        // The names do not line up: service fills session, and session fills commonComponent.
        instance.session = service.get();
        instance.commonComponent = session.get();
        // Each call makes presenter.get() produce a value for this one activity.
        instance.presenter = presenter.get();
        // picasso.get() is read on every injection, so whether activities share one Picasso
        // depends on the provider binding.
        instance.imageLoader = picasso.get();
    }
}
