/*
 * Fills the injectable fields of an ActivationIntroActivity from six providers, which are fixed at
 * construction and never replaced. injectMembers needs a non-null activity and calls get on each
 * provider once per call. The results are written straight into the activity's fields. The
 * application-context provider is not read here: it is passed on to
 * BaseActivityMembersInjector.injectContext.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.preferences.AppPreferences;

import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

public final class ActivationIntroActivityMembersInjector implements MembersInjector<ActivationIntroActivity> {
  private final Provider<Dialog> dialogProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<Context> activityContextProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<AppPreferences> sessionProvider;

  private final Provider<CleverTapTracker> commonProvider;

  /**
   * Each assert rejects a null provider only when the runtime has assertions enabled. Otherwise a
   * null is stored and shows up as a NullPointerException on the first injection.
   */
  public ActivationIntroActivityMembersInjector(Provider<Dialog> dialogProvider, Provider<Context> applicationContextProvider, Provider<Context> activityContextProvider, Provider<BottomSheetLayout> bottomSheetProvider, Provider<AppPreferences> sessionProvider, Provider<CleverTapTracker> commonProvider) {  
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert applicationContextProvider != null;
    this.applicationContextProvider = applicationContextProvider;
    assert activityContextProvider != null;
    this.activityContextProvider = activityContextProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert commonProvider != null;
    this.commonProvider = commonProvider;
  }

  /**
   * Static shortcut that forwards to the constructor, so the argument order and null rules are the
   * same.
   */
  public static MembersInjector<ActivationIntroActivity> create(Provider<Dialog> dialogProvider, Provider<Context> applicationContextProvider, Provider<Context> activityContextProvider, Provider<BottomSheetLayout> bottomSheetProvider, Provider<AppPreferences> sessionProvider, Provider<CleverTapTracker> commonProvider) {  
      return new ActivationIntroActivityMembersInjector(dialogProvider, applicationContextProvider, activityContextProvider, bottomSheetProvider, sessionProvider, commonProvider);
  }

  @Override
  public void injectMembers(ActivationIntroActivity instance) {  
    // A null activity is refused with an explicit message before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loadingDialog = dialogProvider.get();
    BaseActivityMembersInjector.injectContext(instance, applicationContextProvider);
    // appContext takes its value from activityContextProvider, not from
    // applicationContextProvider, which only feeds injectContext above; keep this pairing when
    // editing.
    instance.appContext = activityContextProvider.get();
    instance.bottomSheet = bottomSheetProvider.get();
    instance.session = sessionProvider.get();
    instance.commonComponent = commonProvider.get();
  }
}
