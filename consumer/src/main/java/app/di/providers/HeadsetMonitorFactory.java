/*
 * Supplies a HeadsetMonitor by passing the Context from contextProvider to
 * DiagnosisModule.provideHeadsetMonitor. The factory keeps no instance, so every get() fetches the
 * Context and calls the module again.
 */
package app.di.providers;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import alrelio.android.consumer.diagnosis.hardware.HeadsetMonitor;

public final class HeadsetMonitorFactory implements Factory<HeadsetMonitor> {
  private final DiagnosisModule module;

  private final Provider<Context> contextProvider;

  public HeadsetMonitorFactory(DiagnosisModule module, Provider<Context> contextProvider) {
    // The asserts are active only when assertions are enabled. Without them, a null argument is
    // stored and surfaces as a NullPointerException in provide().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public HeadsetMonitor get() {
    return provide();
  }

  public HeadsetMonitor provide() {
    HeadsetMonitor result = module.provideHeadsetMonitor(contextProvider.get());
    // A null from the module is turned into an exception right here, so callers never see null.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<HeadsetMonitor> create(DiagnosisModule module,
      Provider<Context> contextProvider) {
    return new HeadsetMonitorFactory(module, contextProvider);
  }
}
