/*
 * Sets the dependencies of an existing PurchaseSuccessfulActivity. Ten providers are stored at
 * construction, and each is queried once on every injectMembers call. create is a static shortcut
 * for the constructor. The Context from contextProvider is not assigned here but handed to
 * BaseActivityMembersInjector.injectContext, so the base activity's injector decides which field
 * receives it.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.preferences.AppPreferences;
import com.squareup.picasso.Picasso;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.common.analytics.FacebookEventLogger;
import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.util.DeviceIdentifiers;

/**
 * Fills each injectable field of a PurchaseSuccessfulActivity from its own provider. Field and
 * provider names do not follow the provided types: commonComponent gets a CleverTapTracker.
 */
public final class PurchaseSuccessfulActivityMembersInjector implements MembersInjector<PurchaseSuccessfulActivity> {
  private final Provider<Dialog> loadingDialogProvider;

  /**
   * The first of two Context providers: it feeds the base-class injection, while
   * appContextProvider fills the appContext field directly.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  /**
   * Despite its name, this supplies AppPreferences, which is written to the session field.
   */
  private final Provider<AppPreferences> sessionProvider;

  private final Provider<CleverTapTracker> commonComponentProvider;

  /**
   * Yields the presenter stored in the presenter field; whether each call builds a new one depends
   * on the provider passed in.
   */
  private final Provider<PurchaseSuccessfulPresenter> presenterProvider;

  private final Provider<Picasso> imageLoaderProvider;

  private final Provider<DeviceIdentifiers> deviceIdentifiersProvider;

  private final Provider<FacebookEventLogger> facebookEventLoggerProvider;

  public PurchaseSuccessfulActivityMembersInjector(
      Provider<Dialog> loadingDialogProvider,
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<AppPreferences> sessionProvider,
      Provider<CleverTapTracker> commonComponentProvider,
      Provider<PurchaseSuccessfulPresenter> presenterProvider,
      Provider<Picasso> imageLoaderProvider,
      Provider<DeviceIdentifiers> deviceIdentifiersProvider,
      Provider<FacebookEventLogger> facebookEventLoggerProvider) {  
    // These checks run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored, and the NullPointerException appears only at the first injectMembers call.
    assert loadingDialogProvider != null;
    this.loadingDialogProvider = loadingDialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert commonComponentProvider != null;
    this.commonComponentProvider = commonComponentProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert deviceIdentifiersProvider != null;
    this.deviceIdentifiersProvider = deviceIdentifiersProvider;
    assert facebookEventLoggerProvider != null;
    this.facebookEventLoggerProvider = facebookEventLoggerProvider;
  }

  /**
   * Does the same as the constructor; the arguments keep the same order, and two of them share the
   * type Provider<Context>, so a swap between those two still compiles.
   */
  public static MembersInjector<PurchaseSuccessfulActivity> create(
      Provider<Dialog> loadingDialogProvider,
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<AppPreferences> sessionProvider,
      Provider<CleverTapTracker> commonComponentProvider,
      Provider<PurchaseSuccessfulPresenter> presenterProvider,
      Provider<Picasso> imageLoaderProvider,
      Provider<DeviceIdentifiers> deviceIdentifiersProvider,
      Provider<FacebookEventLogger> facebookEventLoggerProvider) {  
      return new PurchaseSuccessfulActivityMembersInjector(
          loadingDialogProvider,
          contextProvider,
          appContextProvider,
          bottomSheetProvider,
          sessionProvider,
          commonComponentProvider,
          presenterProvider,
          imageLoaderProvider,
          deviceIdentifiersProvider,
          facebookEventLoggerProvider);
  }

  @Override
  public void injectMembers(PurchaseSuccessfulActivity instance) {
    // Rejects null before any provider is queried, so a failed call leaves the providers
    // untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Each field gets exactly one get() call per injection, in the order written below.
    instance.loadingDialog = loadingDialogProvider.get();  
    // The base-class context goes through the base injector, between loadingDialog and the
    // subclass-only fields.
    BaseActivityMembersInjector.injectContext(instance, contextProvider);  
    instance.appContext = appContextProvider.get();  
    instance.bottomSheet = bottomSheetProvider.get();  
    instance.session = sessionProvider.get();  
    instance.commonComponent = commonComponentProvider.get();  
    instance.presenter = presenterProvider.get();  
    instance.imageLoader = imageLoaderProvider.get();  
    instance.deviceIdentifiers = deviceIdentifiersProvider.get();  
    instance.facebookEventLogger = facebookEventLoggerProvider.get();  
  }

  
}
