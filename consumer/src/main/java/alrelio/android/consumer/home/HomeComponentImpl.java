/*
 * Hand-built Dagger-style component that wires the home screens from an ActivityComponent and a
 * HomePresenterModule. The Builder requires both inputs. initialize then wraps each
 * ActivityComponent getter in a Provider, passes those providers to three presenter factories, and
 * combines the providers and presenters into one MembersInjector per target. Each inject call only
 * runs the matching injector on the given activity or fragment. The providers keep the
 * ActivityComponent and call it again on every get, so injected values are whatever the component
 * returns at injection time.
 */
package alrelio.android.consumer.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.squareup.picasso.Picasso;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.di.providers.HomeFactory;
import app.di.providers.HomeListPresenterFactory;
import app.di.providers.HomeOverviewPresenterFactory;
import app.di.providers.HomePresenterModule;

import app.base.presenter.DocsBasePresenter;
import app.preferences.AppPreferences;

import alrelio.android.consumer.base.activity.ActivityComponent;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.common.analytics.FacebookEventLogger;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.data.source.local.AlrelioLocalDataSource;
import alrelio.android.consumer.util.DeviceIdentifiers;

public final class HomeComponentImpl implements HomeComponent {
    /**
     * Both Context providers wrap different component getters: this one uses getContext, while
     * contextProvider uses getAppContext.
     */
    private Provider<Context> applicationContextProvider;
    private Provider<Dialog> dialogProvider;
    private Provider<Context> contextProvider;
    private Provider<BottomSheetLayout> bottomSheetLayoutProvider;
    /**
     * AppPreferences supplied through the component's getRouter; it is passed to all three
     * presenter factories and all three injectors.
     */
    private Provider<AppPreferences> modelRegistryProvider;
    /**
     * CleverTapTracker supplied through getAnalytics; it has the same consumers as
     * modelRegistryProvider.
     */
    private Provider<CleverTapTracker> commonDataStoreProvider;
    private Provider<ConsumerDataSource> dataRepositoryProvider;
    private Provider<AlrelioLocalDataSource> localDataSourceProvider;
    private Provider<DocsBasePresenter> presenterFactoryProvider;
    /**
     * Presenter for HomeActivity, built by HomeOverviewPresenterFactory; it has the same type as
     * bannerPresenterProvider but comes from a different factory.
     */
    private Provider<HomePresenter> homeActivityPresenterProvider;
    private MembersInjector<HomeActivity> homeActivityInjector;
    private Provider<Activity> activityProvider;
    private Provider<HomePresenter> bannerPresenterProvider;
    private Provider<Picasso> clientProvider;
    /**
     * Its only dependency is the Picasso client, and it is built with a no-op members injector.
     */
    private Provider<ActionsAdapter> actionsAdapterProvider;
    private Provider<FacebookEventLogger> commonConfigProvider;
    private Provider<DeviceIdentifiers> consumerUtilsProvider;
    private MembersInjector<HomeFragment> homeFragmentInjector;
    /**
     * HomeDataPresenter for HomeFragmentMedion, built by HomeListPresenterFactory.
     */
    private Provider<HomeDataPresenter> homeFragmentPresenterProvider;
    private MembersInjector<HomeFragmentMedion> homeFragmentMedionInjector;

    /**
     * Reached only through Builder.build, which has already rejected a missing module or
     * component; the assert runs only when assertions are enabled.
     */
    private HomeComponentImpl(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Set both the module and the activity component on the returned builder before calling build.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Keep these assignments in dependency order: each factory and injector takes the provider
     * references passed to it at that moment, so moving an assignment below a line that reads its
     * field would pass null instead of a provider.
     */
    private void initialize( final Builder builder) {

        // Leaf providers: each wraps one ActivityComponent getter and must exist before the
        // factories below use it.
        this.applicationContextProvider =
                new ApplicationContextProvider(builder.activityComponent);
        this.dialogProvider =
                new DialogProvider(builder.activityComponent);
        this.contextProvider =
                new ContextProvider(builder.activityComponent);
        this.bottomSheetLayoutProvider =
                new BottomSheetLayoutProvider(builder.activityComponent);
        this.modelRegistryProvider =
                new ModelProvider(builder.activityComponent);
        this.commonDataStoreProvider =
                new CommonDataProvider(builder.activityComponent);
        this.dataRepositoryProvider =
                new DataSourceProvider(builder.activityComponent);
        this.localDataSourceProvider =
                new LocalDataSourceProvider(builder.activityComponent);
        this.presenterFactoryProvider =
                new ConfigProvider(builder.activityComponent);
        // Argument order must match this factory's parameters: commonDataStoreProvider comes
        // before modelRegistryProvider here, the reverse of HomeFactory and
        // HomeListPresenterFactory below.
        this.homeActivityPresenterProvider =
                HomeOverviewPresenterFactory.create(
                        builder.module,
                        dataRepositoryProvider,
                        localDataSourceProvider,
                        presenterFactoryProvider,
                        applicationContextProvider,
                        commonDataStoreProvider,
                        modelRegistryProvider);
        // HomeActivity gets its presenter plus the dialog, both contexts, the bottom sheet,
        // preferences and tracker.
        this.homeActivityInjector =
                HomeActivityMembersInjector.create(
                        dialogProvider,
                        contextProvider,
                        applicationContextProvider,
                        bottomSheetLayoutProvider,
                        modelRegistryProvider,
                        commonDataStoreProvider,
                        homeActivityPresenterProvider);
        // Only the two fragment injectors use the activity provider, so it is created after the
        // activity injector.
        this.activityProvider =
                new ActivityProvider(builder.activityComponent);
        // Same inputs as the activity presenter, but modelRegistryProvider comes before
        // commonDataStoreProvider, matching HomeFactory's order.
        this.bannerPresenterProvider =
                HomeFactory.create(
                        builder.module,
                        dataRepositoryProvider,
                        localDataSourceProvider,
                        presenterFactoryProvider,
                        applicationContextProvider,
                        modelRegistryProvider,
                        commonDataStoreProvider);
        this.clientProvider =
                new ClientProvider(builder.activityComponent);
        // MembersInjectors.noOp() leaves the adapter's fields untouched; the Picasso provider is
        // the only value it receives.
        this.actionsAdapterProvider =
                ActionsAdapterFactory.create(MembersInjectors.noOp(), clientProvider);
        this.commonConfigProvider =
                new CommonServiceProvider(builder.activityComponent);
        this.consumerUtilsProvider =
                new UtilProvider(builder.activityComponent);
        // The two fragment injectors take the same twelve arguments in the same order except the
        // eighth: HomeFragment gets bannerPresenterProvider, while HomeFragmentMedion gets
        // homeFragmentPresenterProvider.
        this.homeFragmentInjector =
                HomeFragmentMembersInjector.create(
                        contextProvider,
                        applicationContextProvider,
                        activityProvider,
                        dialogProvider,
                        bottomSheetLayoutProvider,
                        modelRegistryProvider,
                        commonDataStoreProvider,
                        bannerPresenterProvider,
                        clientProvider,
                        actionsAdapterProvider,
                        commonConfigProvider,
                        consumerUtilsProvider);
        // Argument order here matches HomeFactory, with preferences before the tracker.
        this.homeFragmentPresenterProvider =
                HomeListPresenterFactory.create(
                        builder.module,
                        dataRepositoryProvider,
                        localDataSourceProvider,
                        presenterFactoryProvider,
                        applicationContextProvider,
                        modelRegistryProvider,
                        commonDataStoreProvider);
        this.homeFragmentMedionInjector =
                HomeFragmentMedionMembersInjector.create(
                        contextProvider,
                        applicationContextProvider,
                        activityProvider,
                        dialogProvider,
                        bottomSheetLayoutProvider,
                        modelRegistryProvider,
                        commonDataStoreProvider,
                        homeFragmentPresenterProvider,
                        clientProvider,
                        actionsAdapterProvider,
                        commonConfigProvider,
                        consumerUtilsProvider);
    }

    /**
     * Each inject delegates to an injector built in initialize; if a component getter returns
     * null, a NullPointerException is thrown when the injector asks that provider for its value.
     */
    @Override
    public void inject(HomeActivity activity) {
        homeActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(HomeFragment fragment) {
        homeFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(HomeFragmentMedion homeFragmentMedion) {
        homeFragmentMedionInjector.injectMembers(homeFragmentMedion);
    }

    /**
     * Collects the two required inputs; the setters return this so calls can be chained.
     */
    public static final class Builder {
        private HomePresenterModule module;
        private ActivityComponent activityComponent;

        private Builder() {
        }

        public HomeComponent build() {
            // A missing input fails with IllegalStateException naming the unset type; for example,
            // building without setModule reports HomePresenterModule's canonical name followed by
            // " must be set".
            if (module == null) {
                throw new IllegalStateException(HomePresenterModule.class.getCanonicalName() + " must be set");
            }
            if (activityComponent == null) {
                throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
            }
            return new HomeComponentImpl(this);
        }

        public Builder setModule(HomePresenterModule module) {
            // A null argument is rejected at once with a NullPointerException, so build's null
            // checks only catch setters that were never called.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setActivityComponent(ActivityComponent activityComponent) {
            this.activityComponent = Preconditions.checkNotNull(activityComponent);
            return this;
        }
    }

    /**
     * Every nested provider below follows one pattern: it holds the ActivityComponent, calls one
     * getter on each get without caching, and throws NullPointerException with the shown message
     * if that getter returns null.
     */
    private static class UtilProvider implements Provider<DeviceIdentifiers> {
        private final ActivityComponent component;

        UtilProvider(ActivityComponent component) {
            this.component = component;
        }

        @Override
        public DeviceIdentifiers get() {
            // DeviceIdentifiers come from the component's getHelper.
            return Preconditions.checkNotNull(component.getHelper(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class CommonServiceProvider implements Provider<FacebookEventLogger> {
        private final ActivityComponent component;

        CommonServiceProvider(ActivityComponent component) {
            this.component = component;
        }

        @Override
        public FacebookEventLogger get() {
            // FacebookEventLogger comes from getCallback.
            return Preconditions.checkNotNull(component.getCallback(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ClientProvider implements Provider<Picasso> {
        private final ActivityComponent component;

        ClientProvider(ActivityComponent component) {
            this.component = component;
        }

        @Override
        public Picasso get() {
            return Preconditions.checkNotNull(component.getPicasso(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ActivityProvider implements Provider<Activity> {
        private final ActivityComponent component;

        ActivityProvider(ActivityComponent component) {
            this.component = component;
        }

        @Override
        public Activity get() {
            return Preconditions.checkNotNull(component.getActivity(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ConfigProvider implements Provider<DocsBasePresenter> {
        private final ActivityComponent component;

        ConfigProvider(ActivityComponent component) {
            this.component = component;
        }

        @Override
        public DocsBasePresenter get() {
            // DocsBasePresenter comes from getRequestManager and is passed to all three presenter
            // factories.
            return Preconditions.checkNotNull(component.getRequestManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class LocalDataSourceProvider implements Provider<AlrelioLocalDataSource> {
        private final ActivityComponent component;

        LocalDataSourceProvider(ActivityComponent component) {
            this.component = component;
        }

        @Override
        public AlrelioLocalDataSource get() {
            return Preconditions.checkNotNull(component.getLocalDataSource(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class DataSourceProvider implements Provider<ConsumerDataSource> {
        private final ActivityComponent component;

        DataSourceProvider(ActivityComponent component) {
            this.component = component;
        }

        @Override
        public ConsumerDataSource get() {
            return Preconditions.checkNotNull(component.getDataSource(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class CommonDataProvider implements Provider<CleverTapTracker> {
        private final ActivityComponent component;

        CommonDataProvider(ActivityComponent component) {
            this.component = component;
        }

        @Override
        public CleverTapTracker get() {
            return Preconditions.checkNotNull(component.getAnalytics(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ModelProvider implements Provider<AppPreferences> {
        private final ActivityComponent component;

        ModelProvider(ActivityComponent component) {
            this.component = component;
        }

        @Override
        public AppPreferences get() {
            // AppPreferences come from getRouter.
            return Preconditions.checkNotNull(component.getRouter(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class BottomSheetLayoutProvider implements Provider<BottomSheetLayout> {
        private final ActivityComponent component;

        BottomSheetLayoutProvider(ActivityComponent component) {
            this.component = component;
        }

        @Override
        public BottomSheetLayout get() {
            return Preconditions.checkNotNull(component.getBottomSheet(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ContextProvider implements Provider<Context> {
        private final ActivityComponent component;

        ContextProvider(ActivityComponent component) {
            this.component = component;
        }

        @Override
        public Context get() {
            // Uses getAppContext, unlike ApplicationContextProvider, which uses getContext.
            return Preconditions.checkNotNull(component.getAppContext(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class DialogProvider implements Provider<Dialog> {
        private final ActivityComponent component;

        DialogProvider(ActivityComponent component) {
            this.component = component;
        }

        @Override
        public Dialog get() {
            return Preconditions.checkNotNull(component.getDialog(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ApplicationContextProvider implements Provider<Context> {
        private final ActivityComponent component;

        ApplicationContextProvider(ActivityComponent component) {
            this.component = component;
        }

        @Override
        public Context get() {
            // All three presenter factories receive this provider, not contextProvider.
            return Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
