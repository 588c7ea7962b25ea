/*
 * Dagger factory that builds a new ProfileSettingsPresenter on each get call. It passes the
 * constructor the current values of six providers, then runs the members injector on the new
 * instance before returning it. create is a static shortcut to the constructor that keeps the same
 * argument order.
 */
package alrelio.android.consumer.user.profile.settings;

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

public final class ProfileSettingsPresenterFactory implements Factory<ProfileSettingsPresenter> {
  private final MembersInjector<ProfileSettingsPresenter> presenterMembersInjector;

  private final Provider<ConsumerDataSource> dataSourceProvider;

  private final Provider<SessionCallback> viewProvider;

  /**
   * Supplies the DocsBasePresenter, which goes to the presenter constructor as its third argument.
   */
  private final Provider<DocsBasePresenter> navigatorProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CleverTapTracker> analyticsProvider;

  private final Provider<AppPreferences> preferencesProvider;

  public ProfileSettingsPresenterFactory(MembersInjector<ProfileSettingsPresenter> presenterMembersInjector, Provider<ConsumerDataSource> dataSourceProvider, Provider<SessionCallback> viewProvider, Provider<DocsBasePresenter> navigatorProvider, Provider<Context> contextProvider, Provider<CleverTapTracker> analyticsProvider, Provider<AppPreferences> preferencesProvider) {
    // These asserts take effect only when Java assertions are enabled.
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ProfileSettingsPresenter get() {
    ProfileSettingsPresenter instance =
        new ProfileSettingsPresenter( dataSourceProvider.get(), viewProvider.get(), navigatorProvider.get(), contextProvider.get(), analyticsProvider.get(), preferencesProvider.get());
    // Injection happens after construction, so field-injected members are not yet set while the
    // constructor runs.
    MembersInjectors.injectMembers(presenterMembersInjector, instance);
    return instance;
  }

  public static Factory<ProfileSettingsPresenter> create(MembersInjector<ProfileSettingsPresenter> presenterMembersInjector, Provider<ConsumerDataSource> dataSourceProvider, Provider<SessionCallback> viewProvider, Provider<DocsBasePresenter> navigatorProvider, Provider<Context> contextProvider, Provider<CleverTapTracker> analyticsProvider, Provider<AppPreferences> preferencesProvider) {  
      return new ProfileSettingsPresenterFactory(presenterMembersInjector, dataSourceProvider, viewProvider, navigatorProvider, contextProvider, analyticsProvider, preferencesProvider);
  }
}
