/*
 * Supplies ProfilePresenter instances for dependency injection. Each get() call pulls one value
 * from each of the six constructor providers, builds the presenter, then hands it to the members
 * injector before returning it. The seven final references are set once in the constructor and are
 * the factory's only state. Every provider is asked again on each get(), so whether a presenter
 * shares its data source, view or context with an earlier one depends only on what those providers
 * return.
 */
package alrelio.android.consumer.user.profile.general;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import app.base.presenter.DocsBasePresenter;
import app.session.presenter.SessionCallback;
import app.preferences.AppPreferences;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

/**
 * Builds a new ProfilePresenter on every get() call and then runs member injection on it.
 */
public final class ProfilePresenterFactory implements Factory<ProfilePresenter> {
  private final MembersInjector<ProfilePresenter> membersInjector;

  private final Provider<ConsumerDataSource> dataSourceProvider;

  /**
   * The provided SessionCallback becomes the presenter's view and is cast to ProfileView there, so
   * it must implement both types.
   */
  private final Provider<SessionCallback> viewProvider;

  /**
   * Supplies the DocsBasePresenter that the presenter passes to the request builder as its config
   * repository.
   */
  private final Provider<DocsBasePresenter> repositoryProvider;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the CleverTapTracker that the presenter keeps as appInfo and uses for profile pushes
   * and view or edit events.
   */
  private final Provider<CleverTapTracker> commonProvider;

  private final Provider<AppPreferences> preferencesProvider;

  /**
   * These asserts only fire with assertions enabled. Otherwise a null provider surfaces later as a
   * NullPointerException in get().
   */
  public ProfilePresenterFactory(MembersInjector<ProfilePresenter> membersInjector,
      Provider<ConsumerDataSource> dataSourceProvider, Provider<SessionCallback> viewProvider,
      Provider<DocsBasePresenter> repositoryProvider, Provider<Context> contextProvider,
      Provider<CleverTapTracker> commonProvider, Provider<AppPreferences> preferencesProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert commonProvider != null;
    this.commonProvider = commonProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Arguments must follow the ProfilePresenter constructor order: data source, view, config
   * repository, context, tracker, preferences.
   */
  @Override public ProfilePresenter get() {
    // Member injection runs only after the constructor returns, so fields it sets are not yet
    // filled while the ProfilePresenter constructor runs.
    return (ProfilePresenter) MembersInjectors.injectMembers(
        membersInjector,
        new ProfilePresenter(
            dataSourceProvider.get(),
            viewProvider.get(),
            repositoryProvider.get(),
            contextProvider.get(),
            commonProvider.get(),
            preferencesProvider.get()));
  }

  /**
   * Static entry point that is equivalent to calling the constructor directly.
   */
  public static Factory<ProfilePresenter> create(MembersInjector<ProfilePresenter> membersInjector,
      Provider<ConsumerDataSource> dataSourceProvider, Provider<SessionCallback> viewProvider,
      Provider<DocsBasePresenter> repositoryProvider, Provider<Context> contextProvider,
      Provider<CleverTapTracker> commonProvider, Provider<AppPreferences> preferencesProvider) {
    return new ProfilePresenterFactory(membersInjector, dataSourceProvider, viewProvider,
        repositoryProvider, contextProvider, commonProvider, preferencesProvider);
  }
}
