/*
 * Fills the injectable fields of an EditPlaceActivity from seven providers held since
 * construction. create builds the injector, and injectMembers takes one value from each provider
 * per call and writes it into the activity, handing the context provider to
 * BaseActivityMembersInjector.injectContext instead of assigning it here.
 */
package alrelio.android.consumer.user.profile.places;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.preferences.AppPreferences;

import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

public final class EditPlaceActivityMembersInjector implements MembersInjector<EditPlaceActivity> {
  private final Provider<Dialog> dialogProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<CleverTapTracker> trackerProvider;

  private final Provider<PlacesPresenter> presenterProvider;

  public EditPlaceActivityMembersInjector(Provider<Dialog> dialogProvider, Provider<Context> contextProvider, Provider<Context> appContextProvider, Provider<BottomSheetLayout> bottomSheetProvider, Provider<AppPreferences> preferencesProvider, Provider<CleverTapTracker> trackerProvider, Provider<PlacesPresenter> presenterProvider) {
    // These assert statements run only when Java assertions are enabled; otherwise a null provider
    // is stored without complaint and fails later on get().
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory with the same argument order as the constructor; the two Context providers
   * share a type, so swapping them would still compile but fill the wrong fields.
   */
  public static MembersInjector<EditPlaceActivity> create(Provider<Dialog> dialogProvider, Provider<Context> contextProvider, Provider<Context> appContextProvider, Provider<BottomSheetLayout> bottomSheetProvider, Provider<AppPreferences> preferencesProvider, Provider<CleverTapTracker> trackerProvider, Provider<PlacesPresenter> presenterProvider) {
      return new EditPlaceActivityMembersInjector(dialogProvider,contextProvider,appContextProvider,bottomSheetProvider,preferencesProvider,trackerProvider,presenterProvider);
  }

  @Override
  public void injectMembers(EditPlaceActivity instance) {
     // A null activity is rejected up front instead of failing on the first field write.
     if (instance == null) {
       throw new NullPointerException("Cannot inject members into a null reference");
     } else {
       // Each get() runs once per injection; whether it yields a fresh or shared object depends on
       // how the binding is scoped.
       instance.loadingDialog = this.dialogProvider.get();
       BaseActivityMembersInjector.injectContext(instance, this.contextProvider);
       instance.appContext = this.appContextProvider.get();
       instance.bottomSheet = this.bottomSheetProvider.get();
       // The field names don't follow the provider types: the AppPreferences provider fills
       // session and the tracker provider fills commonComponent.
       instance.session = this.preferencesProvider.get();
       instance.commonComponent = this.trackerProvider.get();
       instance.presenter = this.presenterProvider.get();
     }
  }
}
