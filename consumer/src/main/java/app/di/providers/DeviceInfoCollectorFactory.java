/*
 * Supplies a DeviceInfoCollector by giving DiagnosisModule.provideDeviceInfoCollector the Context
 * fetched from contextProvider. No result is stored, so repeated get() calls go back to the module
 * each time.
 */
package app.di.providers;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import alrelio.android.consumer.diagnosis.hardware.DeviceInfoCollector;

public final class DeviceInfoCollectorFactory implements Factory<DeviceInfoCollector> {
  private final DiagnosisModule module;

  private final Provider<Context> contextProvider;

  public DeviceInfoCollectorFactory(DiagnosisModule module, Provider<Context> contextProvider) {
    // The asserts are skipped unless assertions are enabled. In that case a null argument is kept
    // and the failure appears only when provide() dereferences it.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceInfoCollector get() {
    return provide();
  }

  public DeviceInfoCollector provide() {
    DeviceInfoCollector result = module.provideDeviceInfoCollector(contextProvider.get());
    // A null from the module becomes an immediate NullPointerException, so callers never receive
    // null from this binding.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<DeviceInfoCollector> create(DiagnosisModule module,
      Provider<Context> contextProvider) {
    return new DeviceInfoCollectorFactory(module, contextProvider);
  }
}
