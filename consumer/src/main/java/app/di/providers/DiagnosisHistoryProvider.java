/*
 * Dagger factory that yields a FingerprintScanner by passing a Context from the injected provider
 * to the module's provideFingerprintScanner, then rejecting a null result.
 */
package app.di.providers;

import android.content.Context;

import javax.inject.Provider;

import alrelio.android.consumer.diagnosis.hardware.FingerprintScanner;

public final class DiagnosisHistoryProvider implements dagger.internal.Factory<FingerprintScanner> {
  private final DiagnosisModule module;

  private final Provider<Context> contextProvider;

  public DiagnosisHistoryProvider(DiagnosisModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public FingerprintScanner get() {
    // Nothing is cached here: every get asks the module again, so any single-instance behaviour
    // has to come from wrapping this factory, for example in DoubleCheck.
    FingerprintScanner scanner = module.provideFingerprintScanner(contextProvider.get());
    dagger.internal.Preconditions.checkNotNull(scanner, "Cannot return null from a non-@Nullable @Provides method");
    return scanner;
  }

  public static dagger.internal.Factory<FingerprintScanner> create(DiagnosisModule module,
                                              Provider<Context> contextProvider) {
    return new DiagnosisHistoryProvider(module, contextProvider);
  }
}
