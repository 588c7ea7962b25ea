/*
 * Fills an UploadInvoiceFragment's injectable fields from nine providers, all set once at
 * construction. create only forwards to the constructor. injectMembers does the real work. It
 * rejects a null fragment, then passes the context, application context and activity providers to
 * BaseFragment_MembersInjector. It then assigns the other six fields directly. The only state kept
 * is the final provider references, so one injector can fill any number of fragments.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.squareup.picasso.Picasso;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.ui.base.BaseFragment_MembersInjector;
import app.preferences.AppPreferences;

import alrelio.android.consumer.common.analytics.CleverTapTracker;

/**
 * Fills the injectable fields of an UploadInvoiceFragment from the providers given at
 * construction. Each injectMembers call asks every provider again.
 */
public final class UploadInvoiceFragmentMembersInjector implements MembersInjector<UploadInvoiceFragment> {
    /**
     * context and appContext have the same type, Provider<Context>, so they are told apart only by
     * their position. Swapping the two arguments in create or the constructor still compiles but
     * injects the wrong context.
     */
    private final Provider<Context> context;
    private final Provider<Context> appContext;
    private final Provider<Activity> activity;
    /**
     * Its value is stored in the fragment's loadingDialog field.
     */
    private final Provider<Dialog> dialog;
    private final Provider<BottomSheetLayout> bottomSheetLayout;
    /**
     * Its value is stored in the fragment's session field, not in a field named preferences.
     */
    private final Provider<AppPreferences> preferences;
    private final Provider<CleverTapTracker> tracker;
    private final Provider<Picasso> imageLoader;
    /**
     * The fragment gets whatever presenter.get() returns at injection time, so sharing or reusing
     * the presenter across fragments depends entirely on this provider.
     */
    private final Provider<UploadInvoicePresenter> presenter;

    public UploadInvoiceFragmentMembersInjector(Provider<Context> context,
                                                Provider<Context> appContext,
                                                Provider<Activity> activity,
                                                Provider<Dialog> dialog,
                                                Provider<BottomSheetLayout> bottomSheetLayout,
                                                Provider<AppPreferences> preferences,
                                                Provider<CleverTapTracker> tracker,
                                                Provider<Picasso> imageLoader,
                                                Provider<UploadInvoicePresenter> presenter) {
        // These asserts run only when assertions are enabled. Otherwise a null provider is stored
        // and fails only on first use in injectMembers.
        assert context != null;

        this.context = context;
        assert appContext != null;

        this.appContext = appContext;
        assert activity != null;

        this.activity = activity;
        assert dialog != null;

        this.dialog = dialog;
        assert bottomSheetLayout != null;

        this.bottomSheetLayout = bottomSheetLayout;
        assert preferences != null;

        this.preferences = preferences;
        assert tracker != null;

        this.tracker = tracker;
        assert imageLoader != null;

        this.imageLoader = imageLoader;
        assert presenter != null;

        this.presenter = presenter;
    }

    /**
     * Forwards its arguments in the same order to the constructor, so the constructor's assertions
     * and its positional rule for the two Context providers apply here too.
     */
    public static MembersInjector<UploadInvoiceFragment> create(Provider<Context> context,
            Provider<Context> appContext,
            Provider<Activity> activity,
            Provider<Dialog> dialog,
            Provider<BottomSheetLayout> bottomSheetLayout,
            Provider<AppPreferences> preferences,
            Provider<CleverTapTracker> tracker,
            Provider<Picasso> imageLoader,
            Provider<UploadInvoicePresenter> presenter) {
        return new UploadInvoiceFragmentMembersInjector(
                context,
                appContext,
                activity,
                dialog,
                bottomSheetLayout,
                preferences,
                tracker,
                imageLoader,
                presenter);
    }

    @Override
    public void injectMembers(UploadInvoiceFragment instance) {
        // A null fragment fails here before any provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // The three base fragment fields receive the providers themselves, not values. The fields
        // below are resolved with get() at injection time.
        BaseFragment_MembersInjector.injectContext(instance, context);
        BaseFragment_MembersInjector.injectAppContext(instance, appContext);
        BaseFragment_MembersInjector.injectActivity(instance, activity);
        // The get() calls run in the order written. If one provider throws, the base fields and
        // every field before it are already set, and the fields after it stay unset.
        instance.loadingDialog = dialog.get();
        instance.bottomSheetLayout = bottomSheetLayout.get();
        instance.session = preferences.get();
        instance.tracker = tracker.get();
        instance.imageLoader = imageLoader.get();
        // The presenter is assigned last, so by the time its provider runs, all the fragment's
        // other injected fields are already in place.
        instance.presenter = presenter.get();
    }
}
