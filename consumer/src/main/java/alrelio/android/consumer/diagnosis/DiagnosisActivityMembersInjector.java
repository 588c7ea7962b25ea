/*
 * Builds one injector from eight providers; each injectMembers call then pulls a value from every
 * provider into the matching field of a DiagnosisActivity. The shared activity fields are written
 * first, then the screen's own presenter and image loader. The context goes through the base
 * injector's helper instead of a direct assignment.
 */
package alrelio.android.consumer.diagnosis;

import android.app.Dialog;
import android.content.Context;

import com.squareup.picasso.Picasso;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.preferences.AppPreferences;

import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

/**
 * Dagger members injector for DiagnosisActivity: fills its injected fields, including the image loader,
 * from the providers.
 */
public final class DiagnosisActivityMembersInjector
    implements MembersInjector<DiagnosisActivity> {
  private final Provider<Dialog> dialogProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Context> app2Provider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<AppPreferences> sessionProvider;

  private final Provider<CleverTapTracker> commonComponentProvider;

  private final Provider<DiagnosisResultsPresenter> presenterProvider;

  private final Provider<Picasso> busProvider;

  public DiagnosisActivityMembersInjector(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<Context> app2Provider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<AppPreferences> sessionProvider,
      Provider<CleverTapTracker> commonComponentProvider,
      Provider<DiagnosisResultsPresenter> presenterProvider,
      Provider<Picasso> busProvider) {
    // Assertions guard against null providers only when the runtime enables them; otherwise a null
    // is stored and surfaces on the first injectMembers call.
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert app2Provider != null;
    this.app2Provider = app2Provider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert commonComponentProvider != null;
    this.commonComponentProvider = commonComponentProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(DiagnosisActivity instance) {
    // Fails fast on a null activity, so no provider is consulted for a missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loadingDialog = dialogProvider.get();
    BaseActivityMembersInjector.injectContext(instance, contextProvider);
    instance.appContext = app2Provider.get();
    instance.bottomSheet = bottomSheetProvider.get();
    instance.session = sessionProvider.get();
    instance.commonComponent = commonComponentProvider.get();
    instance.presenter = presenterProvider.get();
    // The Picasso provider is held in the field named busProvider, and it is what feeds
    // imageLoader.
    instance.imageLoader = busProvider.get();
  }

  /**
   * Arguments must come in the constructor's order; the two Context providers share a type, so
   * swapping them compiles and silently exchanges context and appContext.
   */
  public static MembersInjector<DiagnosisActivity> create(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<Context> app2Provider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<AppPreferences> sessionProvider,
      Provider<CleverTapTracker> commonComponentProvider,
      Provider<DiagnosisResultsPresenter> presenterProvider,
      Provider<Picasso> busProvider) {
    return new DiagnosisActivityMembersInjector(
        dialogProvider,
        contextProvider,
        app2Provider,
        bottomSheetProvider,
        sessionProvider,
        commonComponentProvider,
        presenterProvider,
        busProvider);
  }
}
