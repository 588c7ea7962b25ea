package app.di.providers;

import android.content.Context;

import g.a.a_2;

import alrelio.android.consumer.diagnosis.hardware.SpeechPrompter;

/**
 * Calls the module on every get() with the current context; this class keeps no SpeechPrompter
 * between calls.
 */
public final class DiagnosisResultProvider implements d.c.b_2<SpeechPrompter> {
  private final DiagnosisModule module;

  private final a_2<Context> contextProvider;

  public DiagnosisResultProvider(DiagnosisModule module, a_2<Context> contextProvider) {
    // Asserts run only when enabled; otherwise a null argument surfaces at the first get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SpeechPrompter get() {
    SpeechPrompter prompter = module.createSpeechPrompter(contextProvider.get());
    d.c.d_2.a(prompter, "Cannot return null from a non-@Nullable @Provides method");
    return prompter;
  }

  public static d.c.b_2<SpeechPrompter> create(DiagnosisModule module, a_2<Context>
      contextProvider) {
    return new DiagnosisResultProvider(module, contextProvider);
  }
}
