package alrelio.android.consumer.service.issues.issueImage;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.preferences.AppPreferences;

import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

public final class IssueImagesActivity_MembersInjector implements MembersInjector<IssueImagesActivity> {
  private final Provider<Dialog> dialogProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<CleverTapTracker> trackerProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<IssueImagesPresenter> presenterProvider;

  public IssueImagesActivity_MembersInjector(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<CleverTapTracker> trackerProvider,
      Provider<Picasso> picassoProvider,
      Provider<IssueImagesPresenter> presenterProvider) {
    this.dialogProvider = dialogProvider;
    this.contextProvider = contextProvider;
    this.appContextProvider = appContextProvider;
    this.bottomSheetProvider = bottomSheetProvider;
    this.preferencesProvider = preferencesProvider;
    this.trackerProvider = trackerProvider;
    this.picassoProvider = picassoProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<IssueImagesActivity> create(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<CleverTapTracker> trackerProvider,
      Provider<Picasso> picassoProvider,
      Provider<IssueImagesPresenter> presenterProvider) {
    return new IssueImagesActivity_MembersInjector(dialogProvider, contextProvider, appContextProvider, bottomSheetProvider,
        preferencesProvider, trackerProvider, picassoProvider, presenterProvider);
  }

  @Override
  public void injectMembers(IssueImagesActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loadingDialog = dialogProvider.get();
    BaseActivityMembersInjector.injectContext(instance, contextProvider);
    instance.appContext = appContextProvider.get();
    instance.bottomSheet = bottomSheetProvider.get();
    instance.session = preferencesProvider.get();
    instance.commonComponent = trackerProvider.get();
    instance.imageLoader = picassoProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
