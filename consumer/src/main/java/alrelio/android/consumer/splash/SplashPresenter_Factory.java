/*
 * Builds SplashPresenter instances for the dependency graph. get() takes one value from each of
 * six providers and passes them to the package-private constructor in declaration order. It then
 * runs the members injector on the new object before returning it, so field injection always comes
 * after construction. Each call builds a new presenter, and the factory keeps no instance of its
 * own.
 */
package alrelio.android.consumer.splash;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;
import app.preferences.AppPreferences;

import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  /**
   * Applies whatever field injection SplashPresenter declares, after its constructor has run.
   */
  private final MembersInjector<SplashPresenter> membersInjector;

  private final javax.inject.Provider<ConsumerDataSource> dataSourceProvider;

  private final javax.inject.Provider<DocsBasePresenter> repositoryProvider;

  private final javax.inject.Provider<SessionCallback> viewProvider;

  private final javax.inject.Provider<Context> contextProvider;

  /**
   * Supplies the Picasso passed as the constructor's fifth argument, imageLoader.
   */
  private final javax.inject.Provider<Picasso> schedulerProvider;

  private final javax.inject.Provider<AppPreferences> storageProvider;

  public SplashPresenter_Factory(
      MembersInjector<SplashPresenter> membersInjector,
      javax.inject.Provider<ConsumerDataSource> dataSourceProvider,
      javax.inject.Provider<DocsBasePresenter> repositoryProvider,
      javax.inject.Provider<SessionCallback> viewProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Picasso> schedulerProvider,
      javax.inject.Provider<AppPreferences> storageProvider) {
    // These checks only run when the JVM has assertions enabled; otherwise a null provider
    // surfaces later, on the first call to get().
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
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
  }

  @Override
  public SplashPresenter get() {
    // Java evaluates arguments left to right, so the providers are called in this order.
    // viewProvider must yield a SplashView for the cast in the constructor to succeed.
    return MembersInjectors.injectMembers(
        membersInjector,
        new SplashPresenter(
            dataSourceProvider.get(),
            repositoryProvider.get(),
            viewProvider.get(),
            contextProvider.get(),
            schedulerProvider.get(),
            storageProvider.get()));
  }

  /**
   * Static entry point that does the same as the constructor, returned as the Factory interface.
   */
  public static Factory<SplashPresenter> create(
      MembersInjector<SplashPresenter> membersInjector,
      javax.inject.Provider<ConsumerDataSource> dataSourceProvider,
      javax.inject.Provider<DocsBasePresenter> repositoryProvider,
      javax.inject.Provider<SessionCallback> viewProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Picasso> schedulerProvider,
      javax.inject.Provider<AppPreferences> storageProvider) {
    return new SplashPresenter_Factory(
        membersInjector,
        dataSourceProvider,
        repositoryProvider,
        viewProvider,
        contextProvider,
        schedulerProvider,
        storageProvider);
  }
}
