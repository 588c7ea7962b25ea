/*
 * Stores one provider per injected DeviceBillsFragment field and reads them only when
 * injectMembers runs, never at construction. Three providers go to BaseFragment_MembersInjector as
 * providers; the other six are read and their values assigned straight onto the fragment. Because
 * each injection reads every provider again, the fragment ends up with whatever instances those
 * providers hand out at that moment, so whether two injections share a presenter or Picasso
 * depends on the providers' scoping, not on this class.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceBills;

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
 * Fills DeviceBillsFragment's fields from providers after construction, base fragment fields
 * first.
 */
public final class DeviceBillsFragment_MembersInjector
    implements MembersInjector<DeviceBillsFragment> {
  /**
   * baseContextProvider and contextProvider have the same type, so only their position in the
   * constructor and in create decides which one reaches injectContext and which reaches
   * injectAppContext; swapped arguments still compile.
   */
  private final Provider<Context> baseContextProvider;

  private final Provider<Context> contextProvider;

  /**
   * Handed to the base injector, which fills the fragment's activity field from it.
   */
  private final Provider<Activity> activityProvider;

  private final Provider<Dialog> dialogProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<CleverTapTracker> trackerProvider;

  /**
   * The fragment calls presenter in onResume, onActivityResult and onEvent without a null check,
   * so injection has to finish before the fragment resumes or receives results.
   */
  private final Provider<ProductDocsPresenter> presenterProvider;

  /**
   * The Picasso value is passed into every DeviceBillsAdapter that showBills builds, where it
   * loads and cancels thumbnail requests.
   */
  private final Provider<Picasso> picassoProvider;

  /**
   * Parameter order matches create and must match the order the component passes providers in.
   */
  public DeviceBillsFragment_MembersInjector(
      Provider<Context> baseContextProvider,
      Provider<Context> contextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> dialogProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<CleverTapTracker> trackerProvider,
      Provider<ProductDocsPresenter> presenterProvider,
      Provider<Picasso> picassoProvider) {
    // These asserts run only with assertions enabled. Otherwise a null provider shows up only when
    // a later injection reads it.
    assert baseContextProvider != null;
    this.baseContextProvider = baseContextProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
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
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public void injectMembers(DeviceBillsFragment instance) {
    // A null instance is rejected at once, before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // BaseFragment's injector receives the providers themselves, not their values.
    BaseFragment_MembersInjector.injectContext(instance, baseContextProvider);
    BaseFragment_MembersInjector.injectAppContext(instance, contextProvider);
    BaseFragment_MembersInjector.injectActivity(instance, activityProvider);
    // Each provider is read once per injection, so injecting again replaces every field, presenter
    // and picasso included.
    instance.loadingDialog = dialogProvider.get();
    // Field names differ from provider names here: bottomSheetProvider fills bottomSheetLayout and
    // preferencesProvider fills session.
    instance.bottomSheetLayout = bottomSheetProvider.get();
    instance.session = preferencesProvider.get();
    instance.tracker = trackerProvider.get();
    // A repeated injection replaces the presenter without disposing the previous one; only
    // onDestroyView disposes.
    instance.presenter = presenterProvider.get();
    instance.picasso = picassoProvider.get();
  }

  /**
   * Static helper returning a new injector over the given providers.
   */
  public static MembersInjector<DeviceBillsFragment> create(
      Provider<Context> baseContextProvider,
      Provider<Context> contextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> dialogProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<CleverTapTracker> trackerProvider,
      Provider<ProductDocsPresenter> presenterProvider,
      Provider<Picasso> picassoProvider) {
    // Builds exactly what the constructor builds, with the arguments in the same order.
    return new DeviceBillsFragment_MembersInjector(
        baseContextProvider,
        contextProvider,
        activityProvider,
        dialogProvider,
        bottomSheetProvider,
        preferencesProvider,
        trackerProvider,
        presenterProvider,
        picassoProvider);
  }
}
