package alrelio.android.consumer.user.profile.general;

import android.content.Context;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import app.preferences.AppPreferences;
import app.base.presenter.DocsBasePresenter;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

/**
 * Builds a new presenter on every get(); this factory caches nothing.
 */
public final class ProfileGeneralPresenter_Factory implements Factory<ProfileGeneralPresenter> {
  /**
   * Applied to each presenter only after its constructor returns.
   */
  private final MembersInjector<ProfileGeneralPresenter> membersInjector;

  private final Provider<ConsumerDataSource> consumerSourceProvider;

  /**
   * Its value must implement ProfileGeneralView, because the ProfileGeneralPresenter constructor
   * casts it and throws ClassCastException otherwise.
   */
  private final Provider<SessionCallback> viewProvider;

  private final Provider<DocsBasePresenter> repositoryProvider;

  private final Provider<AppPreferences> apiProvider;

  private final Provider<Context> contextProvider;

  /**
   * Passed through ProfileGeneralPresenterBase to BaseAppConfigPresenter as the tracker.
   */
  private final Provider<CleverTapTracker> commonProvider;

  public ProfileGeneralPresenter_Factory(
      MembersInjector<ProfileGeneralPresenter> membersInjector,
      Provider<ConsumerDataSource> consumerSourceProvider,
      Provider<SessionCallback> viewProvider,
      Provider<DocsBasePresenter> repositoryProvider,
      Provider<AppPreferences> apiProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> commonProvider) {
    // Java asserts run only with assertions enabled; otherwise a null provider fails in
    // createPresenter.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert consumerSourceProvider != null;
    this.consumerSourceProvider = consumerSourceProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert commonProvider != null;
    this.commonProvider = commonProvider;
  }

  @Override
  public ProfileGeneralPresenter get() {
    // get adds no logic of its own, so calling createPresenter directly gives the same kind of
    // fresh presenter.
    return createPresenter();
  }

  /**
   * Each call reads every provider once. Any provider that is not scoped therefore hands this
   * presenter its own fresh instance.
   */
  public ProfileGeneralPresenter createPresenter() {
    // repositoryProvider supplies the DocsBasePresenter config argument, and apiProvider supplies
    // the AppPreferences repository.
    ProfileGeneralPresenter presenter =
        new ProfileGeneralPresenter(
            consumerSourceProvider.get(),
            viewProvider.get(),
            repositoryProvider.get(),
            apiProvider.get(),
            contextProvider.get(),
            commonProvider.get());
    // Member injection runs after construction, so injected members are not set while the
    // constructor runs.
    MembersInjectors.injectMembers(membersInjector, presenter);
    // The factory keeps no reference to the presenter it returns.
    return presenter;
  }

  /**
   * Only wraps the constructor. Every parameter has a distinct type, so passing arguments in the
   * wrong order does not compile.
   */
  public static Factory<ProfileGeneralPresenter> create(
      MembersInjector<ProfileGeneralPresenter> membersInjector,
      Provider<ConsumerDataSource> consumerSourceProvider,
      Provider<SessionCallback> viewProvider,
      Provider<DocsBasePresenter> repositoryProvider,
      Provider<AppPreferences> apiProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> commonProvider) {
    return new ProfileGeneralPresenter_Factory(membersInjector, consumerSourceProvider, viewProvider, repositoryProvider, apiProvider, contextProvider, commonProvider);
  }
}
