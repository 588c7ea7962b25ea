/*
 * Fills the injectable fields of a PlanActivatedActivity from seven providers: the six shared
 * activity providers plus a ConsumerProductPresenter. The providers are fixed at construction.
 * injectMembers reads each once per call and assigns the results in order. The application-context
 * provider is handed to BaseActivityMembersInjector.injectContext rather than assigned here.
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

public final class PlanActivatedActivityMembersInjector implements MembersInjector<PlanActivatedActivity> {
  private final Provider<Dialog> dialogProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<Context> activityContextProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<AppPreferences> sessionProvider;

  private final Provider<CleverTapTracker> commonProvider;

  private final Provider<ConsumerProductPresenter> presenterProvider;

  /**
   * The asserts guard against null providers only when assertions are enabled. Without them, a
   * null is stored and fails later, inside injectMembers.
   */
  public PlanActivatedActivityMembersInjector(Provider<Dialog> dialogProvider, Provider<Context> applicationContextProvider, Provider<Context> activityContextProvider, Provider<BottomSheetLayout> bottomSheetProvider, Provider<AppPreferences> sessionProvider, Provider<CleverTapTracker> commonProvider, Provider<ConsumerProductPresenter> presenterProvider) {  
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
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static shortcut that forwards the seven providers to the constructor unchanged.
   */
  public static MembersInjector<PlanActivatedActivity> create(Provider<Dialog> dialogProvider, Provider<Context> applicationContextProvider, Provider<Context> activityContextProvider, Provider<BottomSheetLayout> bottomSheetProvider, Provider<AppPreferences> sessionProvider, Provider<CleverTapTracker> commonProvider, Provider<ConsumerProductPresenter> presenterProvider) {  
      return new PlanActivatedActivityMembersInjector(dialogProvider, applicationContextProvider, activityContextProvider, bottomSheetProvider, sessionProvider, commonProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PlanActivatedActivity instance) {  
    // A null activity fails fast with a NullPointerException, before any provider's get runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loadingDialog = dialogProvider.get();
    BaseActivityMembersInjector.injectContext(instance, applicationContextProvider);
    // appContext is filled from activityContextProvider; applicationContextProvider is used only
    // through injectContext above.
    instance.appContext = activityContextProvider.get();
    instance.bottomSheet = bottomSheetProvider.get();
    instance.session = sessionProvider.get();
    instance.commonComponent = commonProvider.get();
    // This screen's presenter is a ConsumerProductPresenter, not the PlanActivationPresenter that
    // the purchase-date screen receives.
    instance.presenter = presenterProvider.get();
  }
}
