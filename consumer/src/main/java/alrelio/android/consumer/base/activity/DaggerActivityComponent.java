/*
 * Builds an activity's dependencies from two sources: values fetched from the app-level
 * AppComponent and values made by ActivityModule factories. initialize wires one Provider per
 * dependency, and each getter simply calls get() on its provider. A component comes from
 * ActivityComponentBuilder, which needs both an ActivityModule and an AppComponent before build()
 * succeeds. The Activity, DeviceIdentifiers, BottomSheetLayout and CleverTapTracker providers are
 * wrapped in DoubleCheck, so one component hands out a single instance of each. Every other
 * provider is asked again on each call.
 */
package alrelio.android.consumer.base.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.clevertap.android.sdk.CleverTapAPI;
import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.state.AppComponent;

import app.base.presenter.DocsBasePresenter;
import app.preferences.AppPreferences;

import com.squareup.picasso.Picasso;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.common.analytics.CleverTapTrackerFactory;
import alrelio.android.consumer.common.analytics.FacebookEventLogger;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.data.source.local.AlrelioLocalDataSource;
import alrelio.android.consumer.util.DeviceIdentifiers;

public final class DaggerActivityComponent implements ActivityComponent {
  private Provider<ConsumerDataSource> dataSourceProvider;

  private Provider<AlrelioLocalDataSource> localDataSourceProvider;

  /**
   * Application Context from AppComponent.getContext(), returned by getContext(). getAppContext()
   * returns the module's context from activityContextProvider instead.
   */
  private Provider<Context> appContextProvider;

  private Provider<Activity> activityProvider;

  private Provider<Picasso> imageLoaderProvider;

  /**
   * Cached DeviceIdentifiers from the module's helper factory, returned by getHelper().
   */
  private Provider<DeviceIdentifiers> preferencesProvider;

  /**
   * AppPreferences from AppComponent.getUserPreferences(). It is returned by getRouter() and is
   * also one of the inputs to CleverTapTrackerFactory.
   */
  private Provider<AppPreferences> apiServiceProvider;

  private Provider<CleverTapAPI> cleverTapProvider;

  /**
   * Context from the activity module. It is not cached here and is returned by getAppContext().
   */
  private Provider<Context> activityContextProvider;

  private Provider<BottomSheetLayout> bottomSheetProvider;

  /**
   * Not wrapped in DoubleCheck, so every getDialog() call goes back to the module factory, which
   * receives activityProvider.
   */
  private Provider<Dialog> dialogProvider;

  private Provider<CleverTapTracker> eventsProvider;

  /**
   * DocsBasePresenter obtained through AppComponent.getSchedulers(), returned by
   * getRequestManager().
   */
  private Provider<DocsBasePresenter> navigatorProvider;

  private Provider<FacebookEventLogger> loggerProvider;

  /**
   * The order of assignments matters where providers feed other factories. activityProvider is set
   * before dialogProvider and eventsProvider, and apiServiceProvider and cleverTapProvider are set
   * before eventsProvider. If a field were still unset, its factory would receive null instead of
   * a provider.
   */
  private void initialize(final ActivityComponentBuilder builder) {
    this.appContextProvider = new ContextProvider(builder.appComponent);
    this.activityContextProvider =
        ActivityModuleProvideContextFactory.create(builder.activityModule);
    // DoubleCheck produces the Activity on the first get() and returns that same instance for the
    // rest of this component's life.
    this.activityProvider = DoubleCheck.provider(ActivityModuleProvideActivityFactory.create(builder.activityModule));
    this.dataSourceProvider = new RemoteDataSourceProvider(builder.appComponent);
    this.localDataSourceProvider = new LocalDataSourceProvider(builder.appComponent);
    this.navigatorProvider = new NavigatorProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.preferencesProvider = DoubleCheck.provider(ActivityModuleProvideHelperFactory.create(builder.activityModule));
    this.dialogProvider = ActivityModuleProvideDialogFactory.create(builder.activityModule, activityProvider);
    this.bottomSheetProvider =
        DoubleCheck.provider(ActivityModuleProvideBottomSheetFactory.create(builder.activityModule));
    this.apiServiceProvider = new ApiServiceProvider(builder.appComponent);
    this.cleverTapProvider = new CleverTapProvider(builder.appComponent);
    // The tracker is cached and built on first get() from the activity, AppPreferences and CleverTapAPI
    // providers.
    this.eventsProvider = DoubleCheck.provider(CleverTapTrackerFactory.create(activityProvider, apiServiceProvider, cleverTapProvider));
    this.loggerProvider = new CommonComponentProvider(builder.appComponent);
  }

  public static ActivityComponentBuilder builder() {
    return new ActivityComponentBuilder();
  }

  @Override
  public ConsumerDataSource getDataSource() {
    return dataSourceProvider.get();
  }

  @Override
  public Context getContext() {
    // Comes from the app component. getAppContext() below returns the module's context.
    return appContextProvider.get();
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  @Override
  public Context getAppContext() {
    // Comes from ActivityModule, unlike getContext(), which asks the app component.
    return activityContextProvider.get();
  }

  @Override
  public DocsBasePresenter getRequestManager() {
    return navigatorProvider.get();
  }

  @Override
  public AlrelioLocalDataSource getLocalDataSource() {
    return localDataSourceProvider.get();
  }

  @Override
  public BottomSheetLayout getBottomSheet() {

    return bottomSheetProvider.get();
  }

  @Override
  public DeviceIdentifiers getHelper() {
    return preferencesProvider.get();
  }

  @Override
  public AppPreferences getRouter() {
    return apiServiceProvider.get();
  }

  @Override
  public FacebookEventLogger getCallback() {
    return loggerProvider.get();
  }

  @Override
  public Picasso getPicasso() {
    return imageLoaderProvider.get();
  }

  @Override
  public Dialog getDialog() {
    // Not cached here, so repeated calls go back to the module factory each time.
    return dialogProvider.get();
  }

  @Override
  public CleverTapTracker getAnalytics() {
    // Returns the same tracker on every call for this component, because eventsProvider is wrapped
    // in DoubleCheck.
    return eventsProvider.get();
  }

  /**
   * Reached only through ActivityComponentBuilder.build(), which has already checked that both
   * builder fields are set.
   */
  private DaggerActivityComponent(ActivityComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static final class ActivityComponentBuilder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private ActivityComponentBuilder() {}

    /**
     * Throws IllegalStateException naming the missing type if either setter was never called. Each
     * successful call creates a new component with its own cached instances.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() 
            + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() 
            + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    public ActivityComponentBuilder activityModule(ActivityModule activityModule) {
      // Preconditions.checkNotNull throws NullPointerException at once for a null module, so
      // build() only has to detect a field that was never set.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public ActivityComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * This and the other AppComponent-backed providers below keep no value of their own. Each get()
   * asks the app component again, and a null result becomes a NullPointerException carrying the
   * given message.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RemoteDataSourceProvider implements Provider<ConsumerDataSource> {
    private final AppComponent appComponent;

    RemoteDataSourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ConsumerDataSource get() {
      return Preconditions.checkNotNull(appComponent.getDataSource(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LocalDataSourceProvider implements Provider<AlrelioLocalDataSource> {
    private final AppComponent appComponent;

    LocalDataSourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AlrelioLocalDataSource get() {
      return Preconditions.checkNotNull(appComponent.getLocalDataSource(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class NavigatorProvider implements Provider<DocsBasePresenter> {
    private final AppComponent appComponent;

    NavigatorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DocsBasePresenter get() {
      // Returns whatever appComponent.getSchedulers() yields, typed as DocsBasePresenter.
      return Preconditions.checkNotNull(appComponent.getSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider implements Provider<Picasso> {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Picasso get() {
      return Preconditions.checkNotNull(appComponent.getImageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApiServiceProvider implements Provider<AppPreferences> {
    private final AppComponent appComponent;

    ApiServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppPreferences get() {
      // The tracker factory also reads this through apiServiceProvider, but only once, because the
      // tracker is cached.
      return Preconditions.checkNotNull(appComponent.getUserPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CleverTapProvider implements Provider<CleverTapAPI> {
    private final AppComponent appComponent;

    CleverTapProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CleverTapAPI get() {
      return Preconditions.checkNotNull(appComponent.getCleverTapInstance(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CommonComponentProvider implements Provider<FacebookEventLogger> {
    private final AppComponent appComponent;

    CommonComponentProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FacebookEventLogger get() {
      return Preconditions.checkNotNull(appComponent.getFacebookEventLogger(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
