/*
 * Dagger factory that builds a SpeechPrompter by passing the provided Context to the module's
 * provideEarpiecePrompter on every get call, with no caching.
 */
package app.di.providers;

import android.content.Context;

import javax.inject.Provider;

import alrelio.android.consumer.diagnosis.hardware.SpeechPrompter;

public final class DiagnosisResultProvider implements dagger.internal.Factory<SpeechPrompter> {
  private final DiagnosisModule module;

  private final Provider<Context> contextProvider;

  public DiagnosisResultProvider(DiagnosisModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SpeechPrompter get() {
    SpeechPrompter prompter = module.provideEarpiecePrompter(contextProvider.get());
    // Throws a NullPointerException with this message if the module returns null, so callers never
    // receive a null prompter.
    dagger.internal.Preconditions.checkNotNull(prompter, "Cannot return null from a non-@Nullable @Provides method");
    return prompter;
  }

  public static dagger.internal.Factory<SpeechPrompter> create(DiagnosisModule module, Provider<Context>
      contextProvider) {
    return new DiagnosisResultProvider(module, contextProvider);
  }
}
