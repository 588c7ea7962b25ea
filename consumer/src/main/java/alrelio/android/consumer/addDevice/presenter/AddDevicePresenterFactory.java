/*
 * Builds AddDevicePresenter instances for Dagger. Each get() takes one value from each of six
 * providers, constructs the presenter with them, then runs the members injector on it before
 * returning it. create() is a static shortcut to the constructor.
 */
package alrelio.android.consumer.addDevice.presenter;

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

public final class AddDevicePresenterFactory implements Factory<AddDevicePresenter> {
  /**
   * Fills the presenter's injectable fields after the constructor has run.
   */
  private final MembersInjector<AddDevicePresenter> membersInjector;

  private final Provider<ConsumerDataSource> dataSourceProvider;

  private final Provider<DocsBasePresenter> configProvider;

  private final Provider<SessionCallback> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CleverTapTracker> commonProvider;

  private final Provider<AppPreferences> utilsProvider;

  public AddDevicePresenterFactory(
      MembersInjector<AddDevicePresenter> membersInjector,
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<DocsBasePresenter> configProvider,
      Provider<SessionCallback> viewProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> commonProvider,
      Provider<AppPreferences> utilsProvider) {
    // These checks run only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails later, in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert commonProvider != null;
    this.commonProvider = commonProvider;
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
  }

  /**
   * Returns a new presenter on every call; the providers are read in the constructor's parameter
   * order.
   */
  @Override
  public AddDevicePresenter get() {
    return MembersInjectors.injectMembers(
            membersInjector,
            new AddDevicePresenter(
                dataSourceProvider.get(),
                configProvider.get(),
                viewProvider.get(),
                contextProvider.get(),
                commonProvider.get(),
                utilsProvider.get()));
  }

  /**
   * Same arguments and order as the constructor, returned as the Factory interface.
   */
  public static Factory<AddDevicePresenter> create(
      MembersInjector<AddDevicePresenter> membersInjector,
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<DocsBasePresenter> configProvider,
      Provider<SessionCallback> viewProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> commonProvider,
      Provider<AppPreferences> utilsProvider) {
    return new AddDevicePresenterFactory(
        membersInjector,
        dataSourceProvider,
        configProvider,
        viewProvider,
        contextProvider,
        commonProvider,
        utilsProvider);
  }
}
