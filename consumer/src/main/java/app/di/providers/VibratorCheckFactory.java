/*
 * Supplies a VibratorCheck by passing the current Context to DiagnosisModule.provideVibratorCheck.
 * The factory keeps no instance, so every get() fetches the Context and calls the module again.
 */
package app.di.providers;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import alrelio.android.consumer.diagnosis.hardware.VibratorCheck;

public final class VibratorCheckFactory implements Factory<VibratorCheck> {
  private final DiagnosisModule module;

  private final Provider<Context> contextProvider;

  public VibratorCheckFactory(DiagnosisModule module, Provider<Context> contextProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null argument is stored and
    // fails when provide() runs.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public VibratorCheck get() {
    return provide();
  }

  public VibratorCheck provide() {
    VibratorCheck result = module.provideVibratorCheck(contextProvider.get());
    // A null from the module is rejected at once, so callers never receive null from this binding.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<VibratorCheck> create(DiagnosisModule module,
      Provider<Context> contextProvider) {
    return new VibratorCheckFactory(module, contextProvider);
  }
}
