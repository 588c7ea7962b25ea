package app.di.providers;

import android.content.Context;

import g.a.a_2;

import alrelio.android.consumer.diagnosis.hardware.FingerprintScanner;

/**
 * Calls the module on every get() with the current context; this class keeps no FingerprintScanner
 * between calls.
 */
public final class DiagnosisHistoryProvider implements d.c.b_2<FingerprintScanner> {
  private final DiagnosisModule module;

  private final a_2<Context> contextProvider;

  public DiagnosisHistoryProvider(DiagnosisModule module, a_2<Context> contextProvider) {
    // Asserts run only when assertions are enabled; otherwise a null argument surfaces at the
    // first get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public FingerprintScanner get() {
    FingerprintScanner scanner = module.createFingerprintScanner(contextProvider.get());
    d.c.d_2.a(scanner, "Cannot return null from a non-@Nullable @Provides method");
    return scanner;
  }

  public static d.c.b_2<FingerprintScanner> create(DiagnosisModule module,
                                              a_2<Context> contextProvider) {
    return new DiagnosisHistoryProvider(module, contextProvider);
  }
}
