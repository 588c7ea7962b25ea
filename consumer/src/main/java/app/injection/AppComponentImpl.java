package app.injection;

import android.content.Context;

import app.di.providers.DiagnosisHistoryProvider;
import app.di.providers.DiagnosisModule;
import app.di.providers.DiagnosisReportProvider;
import app.di.providers.DiagnosisResultProvider;
import app.di.providers.DiagnosisStatusProvider;
import app.di.providers.DiagnosisSummaryProvider;
import app.di.providers.CpuCheckFactory;
import app.di.providers.BluetoothCheckFactory;
import app.di.providers.DeviceInfoCollectorFactory;
import app.di.providers.HeadsetMonitorFactory;
import app.di.providers.BatteryCheckFactory;
import app.di.providers.ChargingMonitorFactory;
import app.di.providers.SpeechPrompterFactory;
import app.di.providers.MemoryInfoCollectorFactory;
import app.di.providers.SensorCheckerFactory;
import app.di.providers.InternalStorageCheckFactory;
import app.di.providers.NetworkInfoCollectorFactory;
import app.di.providers.ScreenBrightnessCheckFactory;
import app.di.providers.ProximityCheckFactory;
import app.di.providers.WifiCheckFactory;
import app.di.providers.DiagnosisAudioPlayerFactory;
import app.di.providers.VibratorCheckFactory;
import app.di.providers.TimeoutCheckFactory;

import app.preferences.AppPreferences;

import alrelio.android.consumer.diagnosis.hardware.TorchController;
import alrelio.android.consumer.diagnosis.hardware.CpuCheck;
import alrelio.android.consumer.diagnosis.hardware.BluetoothCheck;
import alrelio.android.consumer.diagnosis.hardware.DeviceInfoCollector;
import alrelio.android.consumer.diagnosis.hardware.HeadsetMonitor;
import alrelio.android.consumer.diagnosis.hardware.ExternalStorageCheck;
import alrelio.android.consumer.diagnosis.hardware.BatteryCheck;
import alrelio.android.consumer.diagnosis.hardware.ChargingMonitor;
import alrelio.android.consumer.diagnosis.hardware.SpeechPrompter;
import alrelio.android.consumer.diagnosis.hardware.MemoryInfoCollector;
import alrelio.android.consumer.diagnosis.hardware.InternalStorageCheck;
import alrelio.android.consumer.diagnosis.hardware.SensorChecker;
import alrelio.android.consumer.diagnosis.hardware.NetworkInfoCollector;
import alrelio.android.consumer.diagnosis.hardware.FingerprintScanner;
import alrelio.android.consumer.diagnosis.hardware.ScreenBrightnessCheck;
import alrelio.android.consumer.diagnosis.hardware.ProximityCheck;
import alrelio.android.consumer.diagnosis.hardware.DiagnosisReport;
import alrelio.android.consumer.diagnosis.hardware.WifiCheck;
import alrelio.android.consumer.diagnosis.hardware.DiagnosisAudioPlayer;
import alrelio.android.consumer.diagnosis.hardware.VibratorCheck;
import alrelio.android.consumer.diagnosis.hardware.TimeoutCheck;

/**
 * Keeps one provider per AppComponent getter. All of them are wired once, in initialize, from the
 * constructor. Each getter only forwards to its provider's get(). Field names do not always match
 * the type a field holds, so go by the type parameter.
 */
public final class AppComponentImpl implements AppComponent {
  private javax.inject.Provider<Context> builder;

  private javax.inject.Provider<HeadsetMonitor> cPrime;

  private javax.inject.Provider<ProximityCheck> diagnosisSessionProvider;

  private javax.inject.Provider<InternalStorageCheck> reportProvider;

  private javax.inject.Provider<AppPreferences> sessionStoreProvider;

  private javax.inject.Provider<DiagnosisReport> sessionProvider;

  private javax.inject.Provider<NetworkInfoCollector> settingsProvider;

  private javax.inject.Provider<SensorChecker> resultProvider;

  private javax.inject.Provider<BluetoothCheck> sensorProvider;

  private javax.inject.Provider<ExternalStorageCheck> deviceProvider;

  private javax.inject.Provider<CpuCheck> testRunnerProvider;

  private javax.inject.Provider<DeviceInfoCollector> statusProvider;

  private javax.inject.Provider<MemoryInfoCollector> progressProvider;

  private javax.inject.Provider<FingerprintScanner> scanProvider;

  private javax.inject.Provider<WifiCheck> prefsProvider;

  private javax.inject.Provider<DiagnosisAudioPlayer> storeProvider;

  private javax.inject.Provider<SpeechPrompter> historyProvider;

  private javax.inject.Provider<SpeechPrompter> cacheProvider;

  private javax.inject.Provider<BatteryCheck> healthProvider;

  private javax.inject.Provider<VibratorCheck> checkerProvider;

  private javax.inject.Provider<ChargingMonitor> exporterProvider;

  private javax.inject.Provider<TimeoutCheck> uploaderProvider;

  private javax.inject.Provider<TorchController> analyzerProvider;

  private javax.inject.Provider<ScreenBrightnessCheck> monitorProvider;

  /**
   * Each call returns a new Builder. Both modules must be set on it, or build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public WifiCheck getWifiCheck() {
    return prefsProvider.get();
  }

  @Override
  public ChargingMonitor getChargingMonitor() {
    return exporterProvider.get();
  }

  @Override
  public ScreenBrightnessCheck getScreenBrightnessCheck() {
    return monitorProvider.get();
  }

  @Override
  public InternalStorageCheck getInternalStorageCheck() {
    return reportProvider.get();
  }

  @Override
  public ProximityCheck getProximityCheck() {
    return diagnosisSessionProvider.get();
  }

  @Override
  public DiagnosisAudioPlayer getDiagnosisAudioPlayer() {
    return storeProvider.get();
  }

  @Override
  public HeadsetMonitor getHeadsetMonitor() {
    return cPrime.get();
  }

  @Override
  public NetworkInfoCollector getNetworkInfoCollector() {
    return settingsProvider.get();
  }

  @Override
  public DiagnosisReport getDiagnosisReport() {
    return sessionProvider.get();
  }

  @Override
  public CpuCheck getCpuCheck() {
    return testRunnerProvider.get();
  }

  @Override
  public BluetoothCheck getBluetoothCheck() {
    return sensorProvider.get();
  }

  @Override
  public BatteryCheck getBatteryCheck() {
    return healthProvider.get();
  }

  @Override
  public TimeoutCheck getTimeoutCheck() {
    return uploaderProvider.get();
  }

  @Override
  public MemoryInfoCollector getMemoryInfoCollector() {
    return progressProvider.get();
  }

  @Override
  public FingerprintScanner getFingerprintScanner() {
    return scanProvider.get();
  }

  @Override
  public VibratorCheck getVibratorCheck() {
    return checkerProvider.get();
  }

  @Override
  public SensorChecker getSensorChecker() {
    return resultProvider.get();
  }

  /**
   * Reads cacheProvider, which is built by DiagnosisResultProvider. getSpeakerPrompter also
   * returns a SpeechPrompter, but from SpeechPrompterFactory, so do not assume the two give the
   * same object.
   */
  @Override
  public SpeechPrompter getEarpiecePrompter() {
    return cacheProvider.get();
  }

  @Override
  public ExternalStorageCheck getExternalStorageCheck() {
    return deviceProvider.get();
  }

  @Override
  public DeviceInfoCollector getDeviceInfoCollector() {
    return statusProvider.get();
  }

  @Override
  public TorchController getTorchController() {
    return analyzerProvider.get();
  }

  @Override
  public SpeechPrompter getSpeakerPrompter() {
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
    this.cPrime = dagger.internal.DoubleCheck.provider(HeadsetMonitorFactory.create(builder.networkModule, this.builder));
    this.diagnosisSessionProvider = dagger.internal.DoubleCheck.provider(ProximityCheckFactory.create(builder.networkModule, this.builder));
    this.reportProvider = dagger.internal.DoubleCheck.provider(InternalStorageCheckFactory.create(builder.networkModule));
    this.sessionStoreProvider = new ServiceProvider(builder.appModule);
    this.sessionProvider = dagger.internal.DoubleCheck.provider(DiagnosisReportProvider.create(builder.networkModule, this.builder, this.sessionStoreProvider));
    this.settingsProvider = dagger.internal.DoubleCheck.provider(NetworkInfoCollectorFactory.create(builder.networkModule, this.builder));
    this.resultProvider = dagger.internal.DoubleCheck.provider(SensorCheckerFactory.create(builder.networkModule, this.builder));
    this.sensorProvider = dagger.internal.DoubleCheck.provider(BluetoothCheckFactory.create(builder.networkModule));
    this.deviceProvider = dagger.internal.DoubleCheck.provider(DiagnosisSummaryProvider.create(builder.networkModule, this.builder));
    this.testRunnerProvider = dagger.internal.DoubleCheck.provider(CpuCheckFactory.create(builder.networkModule));
    this.statusProvider = dagger.internal.DoubleCheck.provider(DeviceInfoCollectorFactory.create(builder.networkModule, this.builder));
    this.progressProvider = dagger.internal.DoubleCheck.provider(MemoryInfoCollectorFactory.create(builder.networkModule, this.builder));
    this.scanProvider = dagger.internal.DoubleCheck.provider(DiagnosisHistoryProvider.create(builder.networkModule, this.builder));
    this.prefsProvider = dagger.internal.DoubleCheck.provider(WifiCheckFactory.create(builder.networkModule, this.builder));
    this.storeProvider = dagger.internal.DoubleCheck.provider(DiagnosisAudioPlayerFactory.create(builder.networkModule, this.builder));
    this.historyProvider = dagger.internal.DoubleCheck.provider(SpeechPrompterFactory.create(builder.networkModule, this.builder));
    this.cacheProvider = dagger.internal.DoubleCheck.provider(DiagnosisResultProvider.create(builder.networkModule, this.builder));
    this.healthProvider = dagger.internal.DoubleCheck.provider(BatteryCheckFactory.create(builder.networkModule, this.builder));
    this.checkerProvider = dagger.internal.DoubleCheck.provider(VibratorCheckFactory.create(builder.networkModule, this.builder));
    this.exporterProvider = dagger.internal.DoubleCheck.provider(ChargingMonitorFactory.create(builder.networkModule, this.builder));
    this.uploaderProvider = dagger.internal.DoubleCheck.provider(TimeoutCheckFactory.create(builder.networkModule));
    this.analyzerProvider = dagger.internal.DoubleCheck.provider(DiagnosisStatusProvider.create(builder.networkModule, this.builder));
    this.monitorProvider = dagger.internal.DoubleCheck.provider(ScreenBrightnessCheckFactory.create(builder.networkModule, this.builder));
  }

  /**
   * Collects the two modules for AppComponentImpl. Module references are read when build() runs,
   * so setting a module again afterwards does not change a component that is already built.
   */
  public static final class Builder {
    private DiagnosisModule networkModule;

    private app.state.AppComponent appModule;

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
        throw new IllegalStateException(app.state.AppComponent.class.getCanonicalName() + " must be set");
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

    public Builder setAppModule(app.state.AppComponent appModule) {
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
    private final app.state.AppComponent module;

    ContextProvider(app.state.AppComponent module) {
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
    private final app.state.AppComponent module;

    ServiceProvider(app.state.AppComponent module) {
      this.module = module;
    }

    @Override
    public AppPreferences get() {
      AppPreferences preferences = module.getUserPreferences();
      dagger.internal.Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable component method");
      return preferences;
    }
  }
}
