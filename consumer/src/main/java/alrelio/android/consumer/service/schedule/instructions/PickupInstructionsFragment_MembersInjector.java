/*
 * Injects PickupInstructionsFragment's inherited fields. The three context-like fields go through
 * BaseFragment's static helpers. The loading dialog, bottom sheet, preferences and tracker are
 * then assigned directly, in that fixed order. The constructor only stores the seven providers,
 * and create offers the same construction as a static call.
 */
package alrelio.android.consumer.service.schedule.instructions;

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
 * Fills the injected BaseFragment fields, calling each provider's get() once per injectMembers
 * call.
 */
public final class PickupInstructionsFragment_MembersInjector implements MembersInjector<PickupInstructionsFragment> {
  /**
   * One of two separate Context providers: this one feeds injectContext and the next feeds
   * injectAppContext, so they may supply different contexts.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Context> appContextProvider;

  /**
   * Passed to the base helper that fills the fragment's activity field.
   */
  private final Provider<Activity> activityProvider;

  private final Provider<Dialog> dialogProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<CleverTapTracker> trackerProvider;

  /**
   * Parameter order matters to callers: the two Context providers share a type, so swapping them
   * would still compile.
   */
  public PickupInstructionsFragment_MembersInjector(Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> dialogProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<CleverTapTracker> trackerProvider) {
    // These assertions only run when Java assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public void injectMembers(PickupInstructionsFragment instance) {
    // A null instance fails immediately instead of during field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base helpers receive the providers themselves rather than their values.
    BaseFragment_MembersInjector.injectContext(instance, contextProvider);
    BaseFragment_MembersInjector.injectAppContext(instance, appContextProvider);
    BaseFragment_MembersInjector.injectActivity(instance, activityProvider);
    // Direct assignment from this class means these fields must be visible outside BaseFragment's
    // own package.
    instance.loadingDialog = dialogProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    // The AppPreferences value is stored in the field named session.
    instance.session = preferencesProvider.get();
    instance.tracker = trackerProvider.get();
  }

  /**
   * Returns the injector typed as the MembersInjector interface rather than as this class.
   */
  public static MembersInjector<PickupInstructionsFragment> create(Provider<Context> contextProvider, Provider<Context> appContextProvider, Provider<Activity> activityProvider, Provider<Dialog> dialogProvider, Provider<BottomSheetLayout> bottomSheetProvider, Provider<AppPreferences> preferencesProvider, Provider<CleverTapTracker> trackerProvider) {
    return new PickupInstructionsFragment_MembersInjector(contextProvider, appContextProvider, activityProvider, dialogProvider, bottomSheetProvider, preferencesProvider, trackerProvider);
  }
}
