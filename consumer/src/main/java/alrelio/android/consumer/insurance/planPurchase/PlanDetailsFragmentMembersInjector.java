/*
 * Fills a plan details fragment's injected fields from nine providers, reading each provider again
 * on every injectMembers call. The constructor and the static create method only store the
 * providers, and nothing is fetched until injection. Inside injectMembers, the context, app
 * context and activity go to the base fragment injector as providers, and then the six fragment
 * fields are assigned in a fixed order from get() calls. Two providers share the Context type, so
 * only their position among the constructor arguments decides which becomes the base context and
 * which the app context.
 */
package alrelio.android.consumer.insurance.planPurchase;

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
import alrelio.android.consumer.common.analytics.FacebookEventLogger;

/**
 * Injects the plan details fragment. The base fragment fields are set first through the base
 * injector, then the fragment's own fields.
 */
public final class PlanDetailsFragmentMembersInjector implements MembersInjector<PlanDetailsFragment> {
    /**
     * Handed whole to the base fragment injector rather than read in this class.
     */
    private final Provider<Context> baseContextProvider;

    /**
     * Same Context type as the field above, so swapping the two constructor arguments would
     * compile and still swap the contexts.
     */
    private final Provider<Context> appContextProvider;

    private final Provider<Activity> activityProvider;

    private final Provider<Dialog> dialogProvider;

    private final Provider<BottomSheetLayout> bottomSheetLayoutProvider;

    /**
     * Supplies the AppPreferences that lands in the fragment's session field.
     */
    private final Provider<AppPreferences> sessionProvider;

    private final Provider<CleverTapTracker> trackerProvider;

    private final Provider<Picasso> imageLoaderProvider;

    /**
     * Its FacebookEventLogger goes to productTracker, not to tracker.
     */
    private final Provider<FacebookEventLogger> productTrackerProvider;

    /**
     * These null checks are asserts, so they run only when assertions are enabled. In normal runs
     * a null provider fails at the first injectMembers call.
     */
    public PlanDetailsFragmentMembersInjector(Provider<Context> baseContextProvider, Provider<Context> appContextProvider, Provider<Activity> activityProvider, Provider<Dialog> dialogProvider, Provider<BottomSheetLayout> bottomSheetLayoutProvider, Provider<AppPreferences> sessionProvider, Provider<CleverTapTracker> trackerProvider, Provider<Picasso> imageLoaderProvider, Provider<FacebookEventLogger> productTrackerProvider) {
        assert baseContextProvider != null;
        this.baseContextProvider = baseContextProvider;
        assert appContextProvider != null;
        this.appContextProvider = appContextProvider;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        assert dialogProvider != null;
        this.dialogProvider = dialogProvider;
        assert bottomSheetLayoutProvider != null;
        this.bottomSheetLayoutProvider = bottomSheetLayoutProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert trackerProvider != null;
        this.trackerProvider = trackerProvider;
        assert imageLoaderProvider != null;
        this.imageLoaderProvider = imageLoaderProvider;
        assert productTrackerProvider != null;
        this.productTrackerProvider = productTrackerProvider;
    }

    @Override
    public void injectMembers(PlanDetailsFragment instance) {
        // The check comes before the base injector is called, so a null instance throws with this
        // message instead of failing inside one of the helpers.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base context, app context and activity go through the base fragment injector, each
        // from its own provider.
        BaseFragment_MembersInjector.injectContext(instance, baseContextProvider);
        BaseFragment_MembersInjector.injectAppContext(instance, appContextProvider);
        BaseFragment_MembersInjector.injectActivity(instance, activityProvider);
        // Each get() result is stored as returned; whether the fragment receives a new object or a
        // shared one depends on how that provider was bound.
        instance.loadingDialog = dialogProvider.get();
        instance.bottomSheetLayout = bottomSheetLayoutProvider.get();
        instance.session = sessionProvider.get();
        instance.tracker = trackerProvider.get();
        instance.imageLoader = imageLoaderProvider.get();
        // The event logger provider fills productTracker, while the tracker provider filled
        // tracker above.
        instance.productTracker = productTrackerProvider.get();
    }

    /**
     * Static entry that does the same as the constructor, but hands back the MembersInjector
     * interface type so callers need not name this class.
     */
    public static MembersInjector<PlanDetailsFragment> create(Provider<Context> baseContextProvider, Provider<Context> appContextProvider, Provider<Activity> activityProvider, Provider<Dialog> dialogProvider, Provider<BottomSheetLayout> bottomSheetLayoutProvider, Provider<AppPreferences> sessionProvider, Provider<CleverTapTracker> trackerProvider, Provider<Picasso> imageLoaderProvider, Provider<FacebookEventLogger> productTrackerProvider) {
        return new PlanDetailsFragmentMembersInjector(baseContextProvider, appContextProvider, activityProvider, dialogProvider, bottomSheetLayoutProvider, sessionProvider, trackerProvider, imageLoaderProvider, productTrackerProvider);
    }
}
