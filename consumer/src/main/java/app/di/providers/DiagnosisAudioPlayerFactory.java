/*
 * Supplies a DiagnosisAudioPlayer by passing the current Context to
 * DiagnosisModule.provideDiagnosisAudioPlayer. Each get() repeats that call, because the factory
 * holds only the module and the Context provider.
 */
package app.di.providers;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import alrelio.android.consumer.diagnosis.hardware.DiagnosisAudioPlayer;

public final class DiagnosisAudioPlayerFactory implements Factory<DiagnosisAudioPlayer> {
  private final DiagnosisModule module;

  private final Provider<Context> contextProvider;

  public DiagnosisAudioPlayerFactory(DiagnosisModule module, Provider<Context> contextProvider) {
    // These checks run only with assertions enabled. Otherwise a null is stored silently and the
    // first get() fails with a NullPointerException.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DiagnosisAudioPlayer get() {
    return provide();
  }

  public DiagnosisAudioPlayer provide() {
    DiagnosisAudioPlayer result = module.provideDiagnosisAudioPlayer(contextProvider.get());
    // A null from the module is rejected here, not handed on, so a bad module method fails at the
    // point of creation.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<DiagnosisAudioPlayer> create(DiagnosisModule module,
      Provider<Context> contextProvider) {
    return new DiagnosisAudioPlayerFactory(module, contextProvider);
  }
}
