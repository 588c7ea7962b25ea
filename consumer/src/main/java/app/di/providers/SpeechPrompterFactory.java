/*
 * Supplies a SpeechPrompter through DiagnosisModule.provideSpeakerPrompter, passing the Context
 * fetched from contextProvider. No result is stored, so repeated get() calls go back to the module
 * each time.
 */
package app.di.providers;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import alrelio.android.consumer.diagnosis.hardware.SpeechPrompter;

public final class SpeechPrompterFactory implements Factory<SpeechPrompter> {
  private final DiagnosisModule module;

  private final Provider<Context> contextProvider;

  public SpeechPrompterFactory(DiagnosisModule module, Provider<Context> contextProvider) {
    // The asserts act only with assertions enabled. Without them, a null module or provider is
    // kept and causes a NullPointerException at the first get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SpeechPrompter get() {
    return provide();
  }

  public SpeechPrompter provide() {
    SpeechPrompter result = module.provideSpeakerPrompter(contextProvider.get());
    // A null result is turned into an exception here, not passed to the caller.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<SpeechPrompter> create(DiagnosisModule module,
      Provider<Context> contextProvider) {
    return new SpeechPrompterFactory(module, contextProvider);
  }
}
