/*
 * Supplies a ProximityCheck by passing the Context from contextProvider to
 * DiagnosisModule.provideProximityCheck. No instance is kept, so every get() fetches the Context
 * and calls the module again.
 */
package app.di.providers;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import alrelio.android.consumer.diagnosis.hardware.ProximityCheck;

public final class ProximityCheckFactory implements Factory<ProximityCheck> {
  private final DiagnosisModule module;

  private final Provider<Context> contextProvider;

  public ProximityCheckFactory(DiagnosisModule module, Provider<Context> contextProvider) {
    // The asserts act only when assertions are enabled. Without them, a null module or provider is
    // accepted and fails when provide() runs.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProximityCheck get() {
    return provide();
  }

  public ProximityCheck provide() {
    ProximityCheck result = module.provideProximityCheck(contextProvider.get());
    // A null result is rejected at once, so callers never receive null from this binding.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<ProximityCheck> create(DiagnosisModule module,
      Provider<Context> contextProvider) {
    return new ProximityCheckFactory(module, contextProvider);
  }
}
