package app.injection;

import android.content.Context;

import app.di.ApplicationComponent;
import app.di.providers.DiagnosisHistoryProvider;
import app.di.providers.DiagnosisModule;
import app.di.providers.DiagnosisReportProvider;
import app.di.providers.DiagnosisResultProvider;
import app.di.providers.DiagnosisStatusProvider;
import app.di.providers.DiagnosisSummaryProvider;
import app.di.providers.ProvideCheckerFactory;
import app.di.providers.ProvideDeviceFactory;
import app.di.providers.ProvideDeviceStoreFactory;
import app.di.providers.ProvideDiagnosisSessionFactory;
import app.di.providers.ProvideHealthFactory;
import app.di.providers.ProvideHealthMonitorFactory;
import app.di.providers.ProvideHistoryStoreFactory;
import app.di.providers.ProvideProgressFactory;
import app.di.providers.ProvideReportBuilderFactory;
import app.di.providers.ProvideReportFactory;
import app.di.providers.ProvideResultCacheFactory;
import app.di.providers.ProvideScreenBrightnessCheckFactory;
import app.di.providers.ProvideSessionFactory;
import app.di.providers.ProvideStatusStoreFactory;
import app.di.providers.ProvideTestRunnerFactory;
import app.di.providers.ProvideTimersFactory;
import app.di.providers.ProvideUploaderFactory;

import app.preferences.AppPreferences;

import alrelio.android.consumer.diagnosis.hardware.Analyzer;
import alrelio.android.consumer.diagnosis.hardware.Checker;
import alrelio.android.consumer.diagnosis.hardware.Device;
import alrelio.android.consumer.diagnosis.hardware.DeviceStore;
import alrelio.android.consumer.diagnosis.hardware.DiagnosisSession;
import alrelio.android.consumer.diagnosis.hardware.Exporter;
import alrelio.android.consumer.diagnosis.hardware.Health;
import alrelio.android.consumer.diagnosis.hardware.HealthMonitor;
import alrelio.android.consumer.diagnosis.hardware.HistoryStore;
import alrelio.android.consumer.diagnosis.hardware.Progress;
import alrelio.android.consumer.diagnosis.hardware.Report;
import alrelio.android.consumer.diagnosis.hardware.ReportBuilder;
import alrelio.android.consumer.diagnosis.hardware.ResultCache;
import alrelio.android.consumer.diagnosis.hardware.ScanResults;
import alrelio.android.consumer.diagnosis.hardware.ScreenBrightnessCheck;
import alrelio.android.consumer.diagnosis.hardware.Session;
import alrelio.android.consumer.diagnosis.hardware.Settings;
import alrelio.android.consumer.diagnosis.hardware.StatusStore;
import alrelio.android.consumer.diagnosis.hardware.TestRunner;
import alrelio.android.consumer.diagnosis.hardware.Timers;
import alrelio.android.consumer.diagnosis.hardware.Uploader;
import app.state.AppComponent;

/**
 * Keeps one provider per AppComponent getter. All of them are wired once, in initialize, from the
 * constructor. Each getter only forwards to its provider's get(). Field names do not always match
 * the type a field holds, so go by the type parameter.
 */
public final class AppComponentImpl implements AppComponent {
  private javax.inject.Provider<Context> builder;

  private javax.inject.Provider<DiagnosisSession> cPrime;

  private javax.inject.Provider<Session> diagnosisSessionProvider;

  private javax.inject.Provider<Report> reportProvider;

  private javax.inject.Provider<AppPreferences> sessionStoreProvider;

  private javax.inject.Provider<Settings> sessionProvider;

  private javax.inject.Provider<ResultCache> settingsProvider;

  private javax.inject.Provider<ReportBuilder> resultProvider;

  private javax.inject.Provider<Device> sensorProvider;

  private javax.inject.Provider<Exporter> deviceProvider;

  private javax.inject.Provider<Checker> testRunnerProvider;

  private javax.inject.Provider<DeviceStore> statusProvider;

  private javax.inject.Provider<Progress> progressProvider;

  private javax.inject.Provider<ScanResults> scanProvider;

  private javax.inject.Provider<StatusStore> prefsProvider;

  private javax.inject.Provider<TestRunner> storeProvider;

  private javax.inject.Provider<HistoryStore> historyProvider;

  private javax.inject.Provider<HistoryStore> cacheProvider;

  private javax.inject.Provider<Health> healthProvider;

  private javax.inject.Provider<Timers> checkerProvider;

  private javax.inject.Provider<HealthMonitor> exporterProvider;

  private javax.inject.Provider<Uploader> uploaderProvider;

  private javax.inject.Provider<Analyzer> analyzerProvider;

  private javax.inject.Provider<ScreenBrightnessCheck> monitorProvider;

  /**
   * Each call returns a new Builder. Both modules must be set on it, or build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public StatusStore getStatusStore() {
    return prefsProvider.get();
  }

  @Override
  public HealthMonitor getHealthMonitor() {
    return exporterProvider.get();
  }

  @Override
  public ScreenBrightnessCheck getScreenBrightnessCheck() {
    return monitorProvider.get();
  }

  @Override
  public Report getReport() {
    return reportProvider.get();
  }

  @Override
  public Session getSession() {
    return diagnosisSessionProvider.get();
  }

  @Override
  public TestRunner getTestRunner() {
    return storeProvider.get();
  }

  @Override
  public DiagnosisSession getDiagnosisSession() {
    return cPrime.get();
  }

  @Override
  public ResultCache getResultCache() {
    return settingsProvider.get();
  }

  @Override
  public Settings getSettings() {
    return sessionProvider.get();
  }

  @Override
  public Checker getChecker() {
    return testRunnerProvider.get();
  }

  @Override
  public Device getDevice() {
    return sensorProvider.get();
  }

  @Override
  public Health getHealth() {
    return healthProvider.get();
  }

  @Override
  public Uploader getUploader() {
    return uploaderProvider.get();
  }

  @Override
  public Progress getProgress() {
    return progressProvider.get();
  }

  @Override
  public ScanResults getScanResults() {
    return scanProvider.get();
  }

  @Override
  public Timers getTimers() {
    return checkerProvider.get();
  }

  @Override
  public ReportBuilder getReportBuilder() {
    return resultProvider.get();
  }

  /**
   * Reads cacheProvider, which is built by DiagnosisResultProvider. getStore also returns a
   * HistoryStore, but from ProvideHistoryStoreFactory, so do not assume the two give the same
   * object.
   */
  @Override
  public HistoryStore getHistory() {
    return cacheProvider.get();
  }

  @Override
  public Exporter getExporter() {
    return deviceProvider.get();
  }

  @Override
  public DeviceStore getDeviceStore() {
    return statusProvider.get();
  }

  @Override
  public Analyzer getAnalyzer() {
    return analyzerProvider.get();
  }

  @Override
  public HistoryStore getStore() {
    return historyProvider.get();
  }

  /**
   * Only Builder.build() calls this, and only after checking that both modules are non-null. The
   * assert runs only when assertions are enabled.
   */
  private AppComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Inside this method, the parameter `builder` is the Builder. The field `this.builder` is the
   * Context provider. Swapping them changes which object each factory receives.
   */
  private void initialize(final Builder builder) {
    // This must be assigned first. Most factories below take this.builder, and any line placed
    // above this one would read the field while it is still null.
    this.builder = new ContextProvider(builder.appModule);
    this.cPrime = dagger.internal.DoubleCheck.provider(ProvideDiagnosisSessionFactory.create(builder.networkModule, this.builder));
    this.diagnosisSessionProvider = dagger.internal.DoubleCheck.provider(ProvideSessionFactory.create(builder.networkModule, this.builder));
    this.reportProvider = dagger.internal.DoubleCheck.provider(ProvideReportFactory.create(builder.networkModule));
    this.sessionStoreProvider = new ServiceProvider(builder.appModule);
    this.sessionProvider = dagger.internal.DoubleCheck.provider(DiagnosisReportProvider.create(builder.networkModule, this.builder, this.sessionStoreProvider));
    this.settingsProvider = dagger.internal.DoubleCheck.provider(ProvideResultCacheFactory.create(builder.networkModule, this.builder));
    this.resultProvider = dagger.internal.DoubleCheck.provider(ProvideReportBuilderFactory.create(builder.networkModule, this.builder));
    this.sensorProvider = dagger.internal.DoubleCheck.provider(ProvideDeviceFactory.create(builder.networkModule));
    this.deviceProvider = dagger.internal.DoubleCheck.provider(DiagnosisSummaryProvider.create(builder.networkModule, this.builder));
    this.testRunnerProvider = dagger.internal.DoubleCheck.provider(ProvideCheckerFactory.create(builder.networkModule));
    this.statusProvider = dagger.internal.DoubleCheck.provider(ProvideDeviceStoreFactory.create(builder.networkModule, this.builder));
    this.progressProvider = dagger.internal.DoubleCheck.provider(ProvideProgressFactory.create(builder.networkModule, this.builder));
    this.scanProvider = dagger.internal.DoubleCheck.provider(DiagnosisHistoryProvider.create(builder.networkModule, this.builder));
    this.prefsProvider = dagger.internal.DoubleCheck.provider(ProvideStatusStoreFactory.create(builder.networkModule, this.builder));
    this.storeProvider = dagger.internal.DoubleCheck.provider(ProvideTestRunnerFactory.create(builder.networkModule, this.builder));
    this.historyProvider = dagger.internal.DoubleCheck.provider(ProvideHistoryStoreFactory.create(builder.networkModule, this.builder));
    this.cacheProvider = dagger.internal.DoubleCheck.provider(DiagnosisResultProvider.create(builder.networkModule, this.builder));
    this.healthProvider = dagger.internal.DoubleCheck.provider(ProvideHealthFactory.create(builder.networkModule, this.builder));
    this.checkerProvider = dagger.internal.DoubleCheck.provider(ProvideTimersFactory.create(builder.networkModule, this.builder));
    this.exporterProvider = dagger.internal.DoubleCheck.provider(ProvideHealthMonitorFactory.create(builder.networkModule, this.builder));
    this.uploaderProvider = dagger.internal.DoubleCheck.provider(ProvideUploaderFactory.create(builder.networkModule));
    this.analyzerProvider = dagger.internal.DoubleCheck.provider(DiagnosisStatusProvider.create(builder.networkModule, this.builder));
    this.monitorProvider = dagger.internal.DoubleCheck.provider(ProvideScreenBrightnessCheckFactory.create(builder.networkModule, this.builder));
  }

  /**
   * Collects the two modules for AppComponentImpl. Module references are read when build() runs,
   * so setting a module again afterwards does not change a component that is already built.
   */
  public static final class Builder {
    private DiagnosisModule networkModule;

    private ApplicationComponent appModule;

    private Builder() {
    }

    /**
     * networkModule is checked before appModule, so when both are missing the message names
     * DiagnosisModule. Example message: "app.di.providers.DiagnosisModule must be set". Each call
     * builds a separate AppComponentImpl.
     */
    public AppComponent build() {
      if (networkModule == null) {
        throw new IllegalStateException(DiagnosisModule.class.getCanonicalName() + " must be set");
      }
      if (appModule == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new AppComponentImpl(this);
    }

    /**
     * Returns this, so setters can be chained before build(). A second call replaces the earlier
     * module.
     */
    public Builder setNetworkModule(DiagnosisModule networkModule) {
      dagger.internal.Preconditions.checkNotNull(networkModule);
      this.networkModule = networkModule;
      return this;
    }

    public Builder setAppModule(ApplicationComponent appModule) {
      dagger.internal.Preconditions.checkNotNull(appModule);
      this.appModule = appModule;
      return this;
    }
  }

  /**
   * Supplies the Context by asking the application component on every get(). This class keeps no
   * copy of it.
   */
  private static class ContextProvider implements javax.inject.Provider<Context> {
    private final ApplicationComponent module;

    ContextProvider(ApplicationComponent module) {
      this.module = module;
    }

    @Override
    public Context get() {
      Context context = module.getContext();
      // The message states that null is not allowed from this component method.
      dagger.internal.Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
      return context;
    }
  }

  /**
   * Supplies AppPreferences by asking the application component on every get(). In this class it
   * feeds only DiagnosisReportProvider.
   */
  private static class ServiceProvider implements javax.inject.Provider<AppPreferences> {
    private final ApplicationComponent module;

    ServiceProvider(ApplicationComponent module) {
      this.module = module;
    }

    @Override
    public AppPreferences get() {
      AppPreferences preferences = module.getAppPreferences();
      dagger.internal.Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable component method");
      return preferences;
    }
  }
}
