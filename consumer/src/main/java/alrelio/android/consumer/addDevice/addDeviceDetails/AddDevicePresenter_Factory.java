/*
 * Creates an AddDevicePresenter on demand. get reads each of the six dependency providers once,
 * passes the values to the presenter's constructor in argument order, and then applies the members
 * injector to the new instance. The factory holds only its providers, so repeated get calls share
 * no presenter state.
 */
package alrelio.android.consumer.addDevice.addDeviceDetails;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;
import app.preferences.AppPreferences;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

/**
 * Builds the presenter through its constructor, then runs members injection on it. Every get call
 * creates a new presenter.
 */
public final class AddDevicePresenter_Factory implements Factory<AddDevicePresenter> {
  private final MembersInjector<AddDevicePresenter> membersInjector;

  /**
   * The data source, like each provider below, is read on every get call rather than cached here.
   */
  private final Provider<ConsumerDataSource> dataSourceProvider;

  /**
   * Despite its name, this provider supplies the DocsBasePresenter that becomes the second
   * constructor argument.
   */
  private final Provider<DocsBasePresenter> interactorProvider;

  /**
   * Supplies the SessionCallback passed as the third constructor argument.
   */
  private final Provider<SessionCallback> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CleverTapTracker> commonProvider;

  /**
   * The AppPreferences from this provider is the sixth and last constructor argument.
   */
  private final Provider<AppPreferences> resourceProvider;

  /**
   * These asserts run only when assertions are enabled.
   */
  public AddDevicePresenter_Factory(
      MembersInjector<AddDevicePresenter> membersInjector,
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<DocsBasePresenter> interactorProvider,
      Provider<SessionCallback> viewProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> commonProvider,
      Provider<AppPreferences> resourceProvider) {  assert membersInjector != null;
    // With assertions off, a null provider is still stored, and the failure appears only when get
    // calls it.
    this.membersInjector = membersInjector;  assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;  assert interactorProvider != null;
    this.interactorProvider = interactorProvider;  assert viewProvider != null;
    this.viewProvider = viewProvider;  assert contextProvider != null;
    this.contextProvider = contextProvider;  assert commonProvider != null;
    this.commonProvider = commonProvider;  assert resourceProvider != null;
    this.resourceProvider = resourceProvider;}

  /**
   * Each provider's get runs once per call, in argument order, so providers that create new
   * objects give each presenter its own copies.
   */
  @Override
  public AddDevicePresenter get() {  AddDevicePresenter instance = new AddDevicePresenter(dataSourceProvider.get(), interactorProvider.get(), viewProvider.get(), contextProvider.get(), commonProvider.get(), resourceProvider.get());

    // Members injection runs after construction, so injected fields are not yet set while the
    // constructor runs.
    MembersInjectors.injectMembers(membersInjector, instance);
    return instance;}

  /**
   * Does the same work as the constructor, taking the same arguments in the same order.
   */
  public static Factory<AddDevicePresenter> create(
      MembersInjector<AddDevicePresenter> membersInjector,
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<DocsBasePresenter> interactorProvider,
      Provider<SessionCallback> viewProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> commonProvider,
      Provider<AppPreferences> resourceProvider) {  return new AddDevicePresenter_Factory(membersInjector, dataSourceProvider, interactorProvider, viewProvider, contextProvider, commonProvider, resourceProvider);}
}
