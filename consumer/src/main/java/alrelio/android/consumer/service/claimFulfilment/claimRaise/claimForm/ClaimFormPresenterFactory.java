/*
 * Builds ClaimFormPresenter instances for dependency injection by pulling one value from each of
 * five providers, passing them to the presenter's constructor in declaration order, and then
 * running the members injector on the new object. The only state held is the six references set
 * once in the constructor, so concurrent get() calls share nothing but those providers. create()
 * is a static entry point that calls the same constructor.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import app.base.presenter.DocsBasePresenter;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

/**
 * Builds a ClaimFormPresenter from its providers. Every get() creates a new instance, so no
 * presenter is shared between callers.
 */
public final class ClaimFormPresenterFactory implements Factory<ClaimFormPresenter> {
  private final dagger.MembersInjector<ClaimFormPresenter> membersInjector;

  private final Provider<ConsumerDataSource> dataSourceProvider;

  private final Provider<DocsBasePresenter> repositoryProvider;

  /**
   * The value this provider yields is cast to ClaimRaiseView inside the presenter's constructor,
   * so it must implement that type.
   */
  private final Provider<SessionCallback> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CleverTapTracker> trackerProvider;

  public ClaimFormPresenterFactory(
      dagger.MembersInjector<ClaimFormPresenter> membersInjector,
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<DocsBasePresenter> repositoryProvider,
      Provider<SessionCallback> viewProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> trackerProvider) {
    // These asserts run only when JVM assertions are enabled. Otherwise null providers are
    // accepted here and only fail once get() is called.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public ClaimFormPresenter get() {
    return newInstance();
  }

  /**
   * Each provider's get() is called once per instance, so a provider that creates new objects
   * gives every presenter its own data source, view and tracker. A provider yielding a
   * non-ClaimRaiseView callback throws ClassCastException here.
   */
  public ClaimFormPresenter newInstance() {
    dagger.MembersInjector<ClaimFormPresenter> injector =
        membersInjector;
    ClaimFormPresenter instance =
        new ClaimFormPresenter(
            dataSourceProvider.get(),
            repositoryProvider.get(),
            viewProvider.get(),
            contextProvider.get(),
            trackerProvider.get());
    // Members injection runs only after construction, so injected fields are still unset while the
    // presenter's constructor runs.
    MembersInjectors.injectMembers(injector, instance);
    return instance;
  }

  /**
   * Returns the Factory interface rather than the concrete class, so callers depend only on get().
   */
  public static Factory<ClaimFormPresenter> create(
      dagger.MembersInjector<ClaimFormPresenter> membersInjector,
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<DocsBasePresenter> repositoryProvider,
      Provider<SessionCallback> viewProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> trackerProvider) {
    return new ClaimFormPresenterFactory(
        membersInjector,
        dataSourceProvider,
        repositoryProvider,
        viewProvider,
        contextProvider,
        trackerProvider);
  }
}
