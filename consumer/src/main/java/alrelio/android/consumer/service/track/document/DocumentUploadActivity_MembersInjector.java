/*
 * Wires the document upload screen's dependencies into its fields. A caller builds it through
 * create with eight providers, and each injectMembers call goes to injectActivity. That method
 * fills the fields in a fixed order: the dialog, then the base class's context, the app context,
 * the bottom sheet, preferences, tracker, image loader and finally the presenter. The injector
 * keeps no state between calls except the providers it was built with.
 */
package alrelio.android.consumer.service.track.document;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.preferences.AppPreferences;

import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

/**
 * Fills DocumentUploadActivity's injected fields from the providers, one get() per provider on
 * each injection.
 */
public final class DocumentUploadActivity_MembersInjector
        implements MembersInjector<DocumentUploadActivity>
{
    private final Provider<Context> appContextProvider;
    private final Provider<BottomSheetLayout> bottomSheetProvider;
    private final Provider<Dialog> dialogProvider;
    /**
     * Filled from the second constructor argument and passed whole to BaseActivityMembersInjector,
     * not read here with get.
     */
    private final Provider<Context> contextProvider;
    /**
     * Its value lands in the activity field named session.
     */
    private final Provider<AppPreferences> preferencesProvider;
    /**
     * Its value lands in the activity field named commonComponent.
     */
    private final Provider<CleverTapTracker> trackerProvider;
    private final Provider<Picasso> picassoProvider;
    private final Provider<DocumentUploadPresenter> presenterProvider;

    /**
     * The argument order differs from the field order. Two arguments are Context providers, so
     * swapping them still compiles while filling the wrong fields. The asserts run only when Java
     * assertions are enabled.
     */
    public DocumentUploadActivity_MembersInjector(Provider<Dialog> paramProvider,Provider<Context> paramProvider2,Provider<Context> paramProvider3,
                                                  Provider<BottomSheetLayout> paramProvider4, Provider<AppPreferences> paramProvider5,Provider<CleverTapTracker> paramProvider6, Provider<Picasso> paramProvider7, Provider<DocumentUploadPresenter> paramProvider8)
    {
        assert (paramProvider != null);
        this.dialogProvider = paramProvider;
        // The second argument becomes contextProvider and the third becomes appContextProvider,
        // and create passes them through in that same order.
        assert (paramProvider2 != null);
        this.contextProvider = paramProvider2;
        assert (paramProvider3 != null);
        this.appContextProvider = paramProvider3;
        assert (paramProvider4 != null);
        this.bottomSheetProvider = paramProvider4;
        assert (paramProvider5 != null);
        this.preferencesProvider = paramProvider5;
        assert (paramProvider6 != null);
        this.trackerProvider = paramProvider6;
        assert (paramProvider7 != null);
        this.picassoProvider = paramProvider7;
        assert (paramProvider8 != null);
        this.presenterProvider = paramProvider8;
    }

    public static MembersInjector<DocumentUploadActivity> create(Provider<Dialog> paramProvider, Provider<Context> paramProvider2, Provider<Context> paramProvider3,
                                                                 Provider<BottomSheetLayout> paramProvider4, Provider<AppPreferences> paramProvider5, Provider<CleverTapTracker> paramProvider6,
                                                                 Provider<Picasso> paramProvider7, Provider<DocumentUploadPresenter> paramProvider8)
    {
        // Keeps the argument order unchanged, so the same Context pairing applies when callers go
        // through create.
        return new DocumentUploadActivity_MembersInjector(paramProvider, paramProvider2, paramProvider3, paramProvider4, paramProvider5, paramProvider6, paramProvider7, paramProvider8);
    }

    /**
     * A null activity throws right away, so no field is filled on a partial basis. The presenter
     * is whatever its provider returns, so this never creates it directly.
     */
    public void injectActivity(DocumentUploadActivity paramDocumentUploadActivity)
    {
        // The check comes before any provider is asked for a value, so a null activity costs no
        // provider calls.
        if (paramDocumentUploadActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        paramDocumentUploadActivity.loadingDialog = this.dialogProvider.get();
        // The provider itself is handed over rather than a value, so the base injector makes its
        // own get call.
        BaseActivityMembersInjector.injectContext(paramDocumentUploadActivity, this.contextProvider);
        paramDocumentUploadActivity.appContext = this.appContextProvider.get();
        paramDocumentUploadActivity.bottomSheet = this.bottomSheetProvider.get();
        paramDocumentUploadActivity.session = this.preferencesProvider.get();
        paramDocumentUploadActivity.commonComponent = this.trackerProvider.get();
        paramDocumentUploadActivity.imageLoader = this.picassoProvider.get();
        // The provider is asked again on every injection, so a second call can replace the
        // presenter. If this provider is a DocumentUploadPresenter_Factory, each call builds a new
        // one.
        paramDocumentUploadActivity.presenter = this.presenterProvider.get();
    }

    /**
     * Dagger's entry point. It only delegates.
     */
    @Override
    public void injectMembers(DocumentUploadActivity activity) {
        injectActivity(activity);
    }
}
