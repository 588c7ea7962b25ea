/*
 * Wires the application dependency graph by hand in Dagger's style. Builder collects the module
 * instances, build validates them and constructs the component, and initialize creates one
 * provider per dependency, each wrapped in DoubleCheck so its value is created on first get and
 * reused afterwards. Providers are linked in dependency order: context feeds preferences, both
 * feed the API client factory, which joins the logging interceptor in the OkHttp client. That
 * client, with the Gson and RxJava adapters, yields Retrofit and the ApiService, which combines
 * with the local data source into ConsumerDataSource. The getters only call get.
 */
package app.state;

import android.content.Context;

import com.squareup.picasso.Picasso;

import javax.inject.Provider;

import app.base.presenter.DocsBasePresenter;
import app.preferences.AppPreferences;
import app.di.providers.ApiServiceFactory;
import app.di.providers.CacheStoreFactory;
import app.di.providers.CleverTapFactory;
import app.di.providers.ContextFactory;
import app.di.providers.ContextModule;
import app.di.providers.GsonConverterProviderFactory;
import app.di.providers.ImageModule;
import app.di.providers.LocalDataSourceFactory;
import app.di.providers.LogLevelFactory;
import app.di.providers.LoggingInterceptorFactory;
import app.di.providers.NetworkModule;
import app.di.providers.OkHttpClientFactory;
import app.di.providers.PicassoFactory;
import app.di.providers.RepositoryFactory;
import app.di.providers.RxJavaCallAdapterProviderFactory;
import app.di.providers.WebviewFactory;
import app.di.providers.WebviewHolder;

import app.network.OfflineCacheDownloader;

import app.base.presenter.SessionManagerFactory;
import app.preferences.UserPreferencesModule_Factory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import alrelio.android.consumer.common.analytics.FacebookEventLogger;
import alrelio.android.consumer.common.analytics.FacebookEventLoggerFactory;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.data.source.local.AlrelioLocalDataSource;
import alrelio.android.consumer.webservice.consumer.ApiClientFactory;
import alrelio.android.consumer.webservice.consumer.ApiDataSourceFactory;
import alrelio.android.consumer.webservice.consumer.ApiService;
import alrelio.android.consumer.webservice.consumer.ApiServiceProvider;
import alrelio.android.consumer.webservice.consumer.ApiServiceProvider_Factory;

import com.clevertap.android.sdk.CleverTapAPI;

public final class AppComponentImpl implements AppComponent {
  /**
   * Every provider field is assigned exactly once in initialize, called from the private
   * constructor, so none is null once build returns.
   */
  private Provider<Context> contextProvider;

  private Provider<AppPreferences> userPreferencesProvider;

  /**
   * Built from the context and preferences providers; it in turn feeds the OkHttp client provider.
   */
  private Provider<ApiClientFactory> apiClientFactoryProvider;

  private Provider<HttpLoggingInterceptor.Level> loggingLevelProvider;

  private Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private Provider<OkHttpClient> httpClientProvider;

  private Provider<GsonConverterFactory> gsonFactoryProvider;

  private Provider<RxJava2CallAdapterFactory> rxAdapterFactoryProvider;

  private Provider<ApiServiceProvider> retrofitServiceProvider;

  /**
   * Consumed only by the ConsumerDataSource provider; no getter exposes it.
   */
  private Provider<ApiService> apiServiceProvider;

  private Provider<DocsBasePresenter> schedulersProvider;

  private Provider<AlrelioLocalDataSource> localDataSourceProvider;

  private Provider<ConsumerDataSource> dataSourceProvider;

  /**
   * Disk-cache downloader handed to the Picasso provider.
   */
  private Provider<OfflineCacheDownloader> cacheProvider;

  private Provider<Picasso> picassoProvider;

  private Provider<FacebookEventLogger> facebookEventLoggerProvider;

  private Provider<CleverTapAPI> cleverTapProvider;

  /**
   * The only way to obtain an instance, because the constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public AlrelioLocalDataSource getLocalDataSource() {
    // After the first call this returns the same instance every time, because the provider is
    // wrapped in DoubleCheck; the same holds for every getter below.
    return localDataSourceProvider.get();
  }

  @Override
  public ConsumerDataSource getDataSource() {
    return dataSourceProvider.get();
  }

  @Override
  public Context getContext() {
    return contextProvider.get();
  }

  @Override
  public Picasso getImageLoader() {
    return picassoProvider.get();
  }

  @Override
  public DocsBasePresenter getSchedulers() {
    return schedulersProvider.get();
  }

  @Override
  public FacebookEventLogger getFacebookEventLogger() {
    return facebookEventLoggerProvider.get();
  }

  @Override
  public AppPreferences getUserPreferences() {
    return userPreferencesProvider.get();
  }

@Override
  public CleverTapAPI getCleverTapInstance() {
      return cleverTapProvider.get();
  }

  /**
   * The assert checks only when assertions are enabled; otherwise a null builder fails inside
   * initialize when its fields are read.
   */
  private AppComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Assigned first because nearly every later provider receives this same scoped provider, so
    // all of them share one Context.
    this.contextProvider = dagger.internal.DoubleCheck.provider(ContextFactory.create(builder.contextModule));

    // Must follow contextProvider: the factory captures the provider reference when created, so
    // reversing the two lines would capture a null field.
    this.userPreferencesProvider = dagger.internal.DoubleCheck.provider(UserPreferencesModule_Factory.create(contextProvider));

    this.apiClientFactoryProvider =
        dagger.internal.DoubleCheck.provider(ApiDataSourceFactory.create(contextProvider, userPreferencesProvider));

    // Level and interceptor use the same NetworkModule instance, and the interceptor captures the
    // level provider, so the level comes first.
    this.loggingLevelProvider = dagger.internal.DoubleCheck.provider(LogLevelFactory.create(builder.serviceModule));

    this.loggingInterceptorProvider =
        dagger.internal.DoubleCheck.provider(LoggingInterceptorFactory.create(builder.serviceModule, loggingLevelProvider));

    // Combines the API client factory and the logging interceptor; both must already be assigned,
    // or their null fields would be captured.
    this.httpClientProvider =
        dagger.internal.DoubleCheck.provider(
            OkHttpClientFactory.create(
                 builder.serviceModule, apiClientFactoryProvider, loggingInterceptorProvider));

    this.gsonFactoryProvider = dagger.internal.DoubleCheck.provider(GsonConverterProviderFactory.create(builder.serviceModule));

    this.rxAdapterFactoryProvider =
            dagger.internal.DoubleCheck.provider(RxJavaCallAdapterProviderFactory.create(builder.serviceModule));

    // Needs the client, Gson converter and RxJava2 adapter providers, all assigned just above.
    this.retrofitServiceProvider =
        dagger.internal.DoubleCheck.provider(
            ApiServiceProvider_Factory.create(httpClientProvider, gsonFactoryProvider, rxAdapterFactoryProvider));

    this.apiServiceProvider =
        dagger.internal.DoubleCheck.provider(
            ApiServiceFactory.create( builder.serviceModule, retrofitServiceProvider));

    // The scheduler provider takes no inputs, but it must come before the local data source, which
    // receives it.
    this.schedulersProvider =
            dagger.internal.DoubleCheck.provider(
                    SessionManagerFactory.create());

    // Receives the context and scheduler providers captured at this point, which is why
    // schedulersProvider is assigned first.
    this.localDataSourceProvider =
        dagger.internal.DoubleCheck.provider(
            LocalDataSourceFactory.create( builder.serviceModule, contextProvider,schedulersProvider));

    // Joins the remote ApiService and the local data source into the single ConsumerDataSource
    // returned by getDataSource.
    this.dataSourceProvider =
        dagger.internal.DoubleCheck.provider(
            RepositoryFactory.create(
                 builder.serviceModule, apiServiceProvider, localDataSourceProvider));

    // The cache and the image loader both come from the ImageModule, and the loader also takes
    // the cache provider.
    this.cacheProvider = dagger.internal.DoubleCheck.provider(CacheStoreFactory.create(builder.imageModule, contextProvider));

    // Takes the cache provider assigned on the previous line, so the downloader is built before
    // Picasso first needs it.
    this.picassoProvider = dagger.internal.DoubleCheck.provider(
        PicassoFactory.create(builder.imageModule, cacheProvider, contextProvider));

    // Needs only the context provider; it is created on first getFacebookEventLogger call.
    this.facebookEventLoggerProvider = dagger.internal.DoubleCheck.provider(FacebookEventLoggerFactory.create(contextProvider));

    // The scoped webview provider is created but not kept by this component.
    dagger.internal.DoubleCheck.provider(WebviewFactory.create(builder.homeModule));

    // Receives the ContextModule itself as well as the scoped context provider; once obtained, the
    // value is reused on later calls.
    this.cleverTapProvider = dagger.internal.DoubleCheck.provider(CleverTapFactory.create(builder.contextModule, contextProvider));

  }

  /**
   * Collects module instances. The setters reject null immediately through checkNotNull, and build
   * enforces that the required modules were set.
   */
  public static final class Builder {
    private ContextModule contextModule;

    private NetworkModule serviceModule;

    private ImageModule imageModule;

    private WebviewHolder homeModule;

    private Builder() {
    }

    /**
     * contextModule, imageModule and homeModule are required. serviceModule has no setter, so it
     * is always the default NetworkModule.
     */
    public AppComponent build() {
      // Checks run in this order, so if both the context and image modules are missing, only the
      // ContextModule error is reported.
      if (contextModule == null) {
        throw new IllegalStateException(ContextModule.class.getCanonicalName() + " must be set");
      }
      if (serviceModule == null) {
        this.serviceModule = new NetworkModule();
      }
      if (imageModule == null) {
        throw new IllegalStateException(ImageModule.class.getCanonicalName() + " must be set");
      }
      if (homeModule == null) {
        throw new IllegalStateException(WebviewHolder.class.getCanonicalName() + " must be set");
      }
      return new AppComponentImpl(this);
    }

    /**
     * Returns this so that setters can be chained; calling the same setter twice keeps the last
     * module.
     */
    public Builder setContextModule(ContextModule contextModule) {
      dagger.internal.Preconditions.checkNotNull(contextModule);
      this.contextModule = contextModule;
      return this;
    }

    public Builder setImageModule(ImageModule imageModule) {
      dagger.internal.Preconditions.checkNotNull(imageModule);
      this.imageModule = imageModule;
      return this;
    }

    public Builder setHomeModule(WebviewHolder homeModule) {
      dagger.internal.Preconditions.checkNotNull(homeModule);
      this.homeModule = homeModule;
      return this;
    }
  }
}
