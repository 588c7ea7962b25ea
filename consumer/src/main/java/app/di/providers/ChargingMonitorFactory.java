/*
 * Supplies a ChargingMonitor by passing the Context from contextProvider to
 * DiagnosisModule.provideChargingMonitor. Nothing is kept between calls, so each get() resolves
 * the Context again and calls the module afresh.
 */
package app.di.providers;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import alrelio.android.consumer.diagnosis.hardware.ChargingMonitor;

public final class ChargingMonitorFactory implements Factory<ChargingMonitor> {
  private final DiagnosisModule module;

  private final Provider<Context> contextProvider;

  public ChargingMonitorFactory(DiagnosisModule module, Provider<Context> contextProvider) {
    // The asserts act only when assertions are enabled. Without them, a null module or provider is
    // accepted here and throws a NullPointerException inside provide().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ChargingMonitor get() {
    return provide();
  }

  public ChargingMonitor provide() {
    ChargingMonitor result = module.provideChargingMonitor(contextProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<ChargingMonitor> create(DiagnosisModule module,
      Provider<Context> contextProvider) {
    return new ChargingMonitorFactory(module, contextProvider);
  }
}
