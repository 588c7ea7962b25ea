/*
 * Builds the diagnosis objects from a DiagnosisModule and an outer app.state.AppComponent, and
 * hands them out through the AppComponent getters. Callers get a Builder from builder(), set both
 * inputs and call build(), which rejects a missing input and then runs initialize. Every diagnosis
 * provider is a module factory wrapped in DoubleCheck. An object is therefore made on the first
 * getter call, and later calls on the same component return that same object. The Context and
 * AppPreferences that the factories need come from the outer component through two small adapter
 * providers that do not cache.
 */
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
 * constructor. Each getter only forwards to its provider's get().
 */
public final class AppComponentImpl implements AppComponent {
  /**
   * This provider is not wrapped in DoubleCheck. Each get() asks the outer component for its
   * Context again, and a null from there fails with NullPointerException at that moment, not at
   * build time.
   */
  private javax.inject.Provider<Context> contextProvider;

  private javax.inject.Provider<HeadsetMonitor> headsetMonitorProvider;

  private javax.inject.Provider<ProximityCheck> proximityCheckProvider;

  private javax.inject.Provider<InternalStorageCheck> internalStorageCheckProvider;

  /**
   * Has no getter of its own. Only diagnosisReportProvider is handed it, so callers cannot reach
   * AppPreferences through this component.
   */
  private javax.inject.Provider<AppPreferences> userPreferencesProvider;

  private javax.inject.Provider<DiagnosisReport> diagnosisReportProvider;

  private javax.inject.Provider<NetworkInfoCollector> networkInfoCollectorProvider;

  private javax.inject.Provider<SensorChecker> sensorCheckerProvider;

  private javax.inject.Provider<BluetoothCheck> bluetoothCheckProvider;

  private javax.inject.Provider<ExternalStorageCheck> externalStorageCheckProvider;

  private javax.inject.Provider<CpuCheck> cpuCheckProvider;

  private javax.inject.Provider<DeviceInfoCollector> deviceInfoCollectorProvider;

  private javax.inject.Provider<MemoryInfoCollector> memoryInfoCollectorProvider;

  private javax.inject.Provider<FingerprintScanner> fingerprintScannerProvider;

  private javax.inject.Provider<WifiCheck> wifiCheckProvider;

  private javax.inject.Provider<DiagnosisAudioPlayer> diagnosisAudioPlayerProvider;

  private javax.inject.Provider<SpeechPrompter> speakerPrompterProvider;

  private javax.inject.Provider<SpeechPrompter> earpiecePrompterProvider;

  private javax.inject.Provider<BatteryCheck> batteryCheckProvider;

  private javax.inject.Provider<VibratorCheck> vibratorCheckProvider;

  private javax.inject.Provider<ChargingMonitor> chargingMonitorProvider;

  private javax.inject.Provider<TimeoutCheck> timeoutCheckProvider;

  private javax.inject.Provider<TorchController> torchControllerProvider;

  private javax.inject.Provider<ScreenBrightnessCheck> screenBrightnessCheckProvider;

  /**
   * Builder's constructor is private, so this is the only way to start one. Typical use:
   * builder().setDiagnosisModule(module).setAppComponent(outer).build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every getter here behaves like this one. The first getWifiCheck() call makes the DoubleCheck
   * run WifiCheckFactory once, with the module and the Context provider. A second call returns
   * that same WifiCheck without running the factory again.
   */
  @Override
  public WifiCheck getWifiCheck() {
    return wifiCheckProvider.get();
  }

  @Override
  public ChargingMonitor getChargingMonitor() {
    return chargingMonitorProvider.get();
  }

  @Override
  public ScreenBrightnessCheck getScreenBrightnessCheck() {
    return screenBrightnessCheckProvider.get();
  }

  /**
   * Its factory gets only the module and no Context provider. The same holds for the CPU,
   * Bluetooth and timeout getters.
   */
  @Override
  public InternalStorageCheck getInternalStorageCheck() {
    return internalStorageCheckProvider.get();
  }

  @Override
  public ProximityCheck getProximityCheck() {
    return proximityCheckProvider.get();
  }

  @Override
  public DiagnosisAudioPlayer getDiagnosisAudioPlayer() {
    return diagnosisAudioPlayerProvider.get();
  }

  @Override
  public HeadsetMonitor getHeadsetMonitor() {
    return headsetMonitorProvider.get();
  }

  @Override
  public NetworkInfoCollector getNetworkInfoCollector() {
    return networkInfoCollectorProvider.get();
  }

  /**
   * This is the only getter whose factory is handed the AppPreferences provider as well as the
   * Context provider.
   */
  @Override
  public DiagnosisReport getDiagnosisReport() {
    return diagnosisReportProvider.get();
  }

  @Override
  public CpuCheck getCpuCheck() {
    return cpuCheckProvider.get();
  }

  @Override
  public BluetoothCheck getBluetoothCheck() {
    return bluetoothCheckProvider.get();
  }

  @Override
  public BatteryCheck getBatteryCheck() {
    return batteryCheckProvider.get();
  }

  @Override
  public TimeoutCheck getTimeoutCheck() {
    return timeoutCheckProvider.get();
  }

  @Override
  public MemoryInfoCollector getMemoryInfoCollector() {
    return memoryInfoCollectorProvider.get();
  }

  @Override
  public FingerprintScanner getFingerprintScanner() {
    return fingerprintScannerProvider.get();
  }

  @Override
  public VibratorCheck getVibratorCheck() {
    return vibratorCheckProvider.get();
  }

  @Override
  public SensorChecker getSensorChecker() {
    return sensorCheckerProvider.get();
  }

  /**
   * Reads earpiecePrompterProvider, which is built by DiagnosisResultProvider. getSpeakerPrompter also
   * returns a SpeechPrompter, but from SpeechPrompterFactory, so do not assume the two give the
   * same object.
   */
  @Override
  public SpeechPrompter getEarpiecePrompter() {
    return earpiecePrompterProvider.get();
  }

  @Override
  public ExternalStorageCheck getExternalStorageCheck() {
    return externalStorageCheckProvider.get();
  }

  @Override
  public DeviceInfoCollector getDeviceInfoCollector() {
    return deviceInfoCollectorProvider.get();
  }

  @Override
  public TorchController getTorchController() {
    return torchControllerProvider.get();
  }

  @Override
  public SpeechPrompter getSpeakerPrompter() {
    return speakerPrompterProvider.get();
  }

  /**
   * Only Builder.build() calls this, and only after checking that both inputs are non-null. The
   * assert runs only when assertions are enabled.
   */
  private AppComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Runs once per component, from the constructor. DoubleCheck delays calling each wrapped factory
   * until its first get(), so no diagnosis object is made while this method runs.
   */
  private void initialize(final Builder builder) {
    // This must be assigned first. Most factories below take this.contextProvider, and any line
    // placed above this one would read the field while it is still null.
    this.contextProvider = new ContextProvider(builder.appComponent);
    // DoubleCheck.provider caches under a lock. If several threads make the first call at once,
    // they still share one HeadsetMonitor per component.
    this.headsetMonitorProvider = dagger.internal.DoubleCheck.provider(HeadsetMonitorFactory.create(builder.diagnosisModule, this.contextProvider));
    this.proximityCheckProvider = dagger.internal.DoubleCheck.provider(ProximityCheckFactory.create(builder.diagnosisModule, this.contextProvider));
    this.internalStorageCheckProvider = dagger.internal.DoubleCheck.provider(InternalStorageCheckFactory.create(builder.diagnosisModule));
    // Must stay above the next line. DiagnosisReportProvider.create receives this field, and
    // moving this line below it would pass null.
    this.userPreferencesProvider = new ServiceProvider(builder.appComponent);
    this.diagnosisReportProvider = dagger.internal.DoubleCheck.provider(DiagnosisReportProvider.create(builder.diagnosisModule, this.contextProvider, this.userPreferencesProvider));
    this.networkInfoCollectorProvider = dagger.internal.DoubleCheck.provider(NetworkInfoCollectorFactory.create(builder.diagnosisModule, this.contextProvider));
    this.sensorCheckerProvider = dagger.internal.DoubleCheck.provider(SensorCheckerFactory.create(builder.diagnosisModule, this.contextProvider));
    this.bluetoothCheckProvider = dagger.internal.DoubleCheck.provider(BluetoothCheckFactory.create(builder.diagnosisModule));
    // ExternalStorageCheck comes from DiagnosisSummaryProvider. The factory's name does not follow
    // the type, so when you change how this object is made, find the factory through this line,
    // not by name.
    this.externalStorageCheckProvider = dagger.internal.DoubleCheck.provider(DiagnosisSummaryProvider.create(builder.diagnosisModule, this.contextProvider));
    this.cpuCheckProvider = dagger.internal.DoubleCheck.provider(CpuCheckFactory.create(builder.diagnosisModule));
    this.deviceInfoCollectorProvider = dagger.internal.DoubleCheck.provider(DeviceInfoCollectorFactory.create(builder.diagnosisModule, this.contextProvider));
    this.memoryInfoCollectorProvider = dagger.internal.DoubleCheck.provider(MemoryInfoCollectorFactory.create(builder.diagnosisModule, this.contextProvider));
    // FingerprintScanner is built by DiagnosisHistoryProvider.
    this.fingerprintScannerProvider = dagger.internal.DoubleCheck.provider(DiagnosisHistoryProvider.create(builder.diagnosisModule, this.contextProvider));
    this.wifiCheckProvider = dagger.internal.DoubleCheck.provider(WifiCheckFactory.create(builder.diagnosisModule, this.contextProvider));
    this.diagnosisAudioPlayerProvider = dagger.internal.DoubleCheck.provider(DiagnosisAudioPlayerFactory.create(builder.diagnosisModule, this.contextProvider));
    this.speakerPrompterProvider = dagger.internal.DoubleCheck.provider(SpeechPrompterFactory.create(builder.diagnosisModule, this.contextProvider));
    this.earpiecePrompterProvider = dagger.internal.DoubleCheck.provider(DiagnosisResultProvider.create(builder.diagnosisModule, this.contextProvider));
    this.batteryCheckProvider = dagger.internal.DoubleCheck.provider(BatteryCheckFactory.create(builder.diagnosisModule, this.contextProvider));
    this.vibratorCheckProvider = dagger.internal.DoubleCheck.provider(VibratorCheckFactory.create(builder.diagnosisModule, this.contextProvider));
    this.chargingMonitorProvider = dagger.internal.DoubleCheck.provider(ChargingMonitorFactory.create(builder.diagnosisModule, this.contextProvider));
    this.timeoutCheckProvider = dagger.internal.DoubleCheck.provider(TimeoutCheckFactory.create(builder.diagnosisModule));
    // TorchController is built by DiagnosisStatusProvider, another factory whose name does not
    // match the type it supplies.
    this.torchControllerProvider = dagger.internal.DoubleCheck.provider(DiagnosisStatusProvider.create(builder.diagnosisModule, this.contextProvider));
    this.screenBrightnessCheckProvider = dagger.internal.DoubleCheck.provider(ScreenBrightnessCheckFactory.create(builder.diagnosisModule, this.contextProvider));
  }

  /**
   * Collects the diagnosis module and the app component for AppComponentImpl. Both are read when
   * build() runs, so setting one again afterwards does not change a component that is already built.
   */
  public static final class Builder {
    /**
     * Stays null until setDiagnosisModule is called. build() throws IllegalStateException if it is
     * still null.
     */
    private DiagnosisModule diagnosisModule;

    /**
     * Fully qualified because it is app.state.AppComponent, the outer component that supplies
     * Context and AppPreferences. It is not the app.injection.AppComponent this class implements.
     */
    private app.state.AppComponent appComponent;

    /**
     * Private, so instances come only from AppComponentImpl.builder().
     */
    private Builder() {
    }

    /**
     * diagnosisModule is checked before appComponent, so when both are missing the message names
     * DiagnosisModule. Example message: "app.di.providers.DiagnosisModule must be set". Each call
     * builds a separate AppComponentImpl.
     */
    public AppComponent build() {
      if (diagnosisModule == null) {
        throw new IllegalStateException(DiagnosisModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(app.state.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new AppComponentImpl(this);
    }

    /**
     * Rejects null here with NullPointerException, so a null argument fails at the setter and
     * build() only ever sees an unset field. A second call replaces the earlier module. Returns
     * this for chaining.
     */
    public Builder setDiagnosisModule(DiagnosisModule diagnosisModule) {
      dagger.internal.Preconditions.checkNotNull(diagnosisModule);
      this.diagnosisModule = diagnosisModule;
      return this;
    }

    /**
     * Same null check and chaining as setDiagnosisModule. The ContextProvider and ServiceProvider
     * of the component built next both read the value set here.
     */
    public Builder setAppComponent(app.state.AppComponent appComponent) {
      dagger.internal.Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }
  }

  /**
   * Adapts the outer component's getContext() to a Provider, so the module factories can take a
   * Context like any other dependency.
   */
  private static class ContextProvider implements javax.inject.Provider<Context> {
    private final app.state.AppComponent appComponent;

    ContextProvider(app.state.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      Context context = appComponent.getContext();
      // A null Context throws NullPointerException with this message. Nothing is cached, so a
      // later get() succeeds if the outer component then returns a value.
      dagger.internal.Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
      return context;
    }
  }

  /**
   * Supplies AppPreferences from getUserPreferences(), with the same per-call null check as
   * ContextProvider.
   */
  private static class ServiceProvider implements javax.inject.Provider<AppPreferences> {
    private final app.state.AppComponent appComponent;

    ServiceProvider(app.state.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppPreferences get() {
      AppPreferences preferences = appComponent.getUserPreferences();
      dagger.internal.Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable component method");
      return preferences;
    }
  }
}
