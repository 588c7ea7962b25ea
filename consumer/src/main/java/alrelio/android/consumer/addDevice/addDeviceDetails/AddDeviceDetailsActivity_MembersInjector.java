/*
 * Dagger members injector for the add-device details activity: it holds one provider per injected
 * field and, when injectMembers runs, pulls a value from each provider and writes it into the
 * activity. The static create takes the providers in the same order as the constructor and just
 * wraps them. The base activity's context is set through BaseActivityMembersInjector, so the base
 * class keeps its own injection path while this class fills the subclass fields.
 */
package alrelio.android.consumer.addDevice.addDeviceDetails;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.preferences.AppPreferences;

import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

public final class AddDeviceDetailsActivity_MembersInjector implements MembersInjector<AddDeviceDetailsActivity> {
  private final Provider<Dialog> dialogProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  /**
   * Supplies the AppPreferences that injectMembers stores in the activity's session field.
   */
  private final Provider<AppPreferences> resourceProvider;

  /**
   * Supplies the tracker that injectMembers stores in the activity's commonComponent field.
   */
  private final Provider<CleverTapTracker> commonProvider;

  private final Provider<AddDevicePresenter> presenterProvider;

  /**
   * The asserts reject null providers only when Java assertions are enabled; otherwise a null
   * provider is stored and fails later, at injection time, with a NullPointerException.
   */
  public AddDeviceDetailsActivity_MembersInjector(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<AppPreferences> resourceProvider,
      Provider<CleverTapTracker> commonProvider,
      Provider<AddDevicePresenter> presenterProvider) {  assert dialogProvider != null;
    this.dialogProvider = dialogProvider;  assert contextProvider != null;
    this.contextProvider = contextProvider;  assert appContextProvider != null;
    this.appContextProvider = appContextProvider;  assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;  assert resourceProvider != null;
    this.resourceProvider = resourceProvider;  assert commonProvider != null;
    this.commonProvider = commonProvider;  assert presenterProvider != null;
    this.presenterProvider = presenterProvider;}

  public static MembersInjector<AddDeviceDetailsActivity> create(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<AppPreferences> resourceProvider,
      Provider<CleverTapTracker> commonProvider,
      Provider<AddDevicePresenter> presenterProvider) {  return new AddDeviceDetailsActivity_MembersInjector(dialogProvider, contextProvider, appContextProvider, bottomSheetProvider, resourceProvider, commonProvider, presenterProvider);}

  /**
   * Fields are filled in the same order as the providers are declared, with one get() per provider
   * per call; the base context goes through the helper instead of a direct field write.
   */
  @Override
  public void injectMembers(AddDeviceDetailsActivity instance) {  if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loadingDialog = dialogProvider.get();
    BaseActivityMembersInjector.injectContext(instance, contextProvider);
    instance.appContext = appContextProvider.get();
    instance.bottomSheet = bottomSheetProvider.get();
    instance.session = resourceProvider.get();
    instance.commonComponent = commonProvider.get();
    instance.presenter = presenterProvider.get();}
}
