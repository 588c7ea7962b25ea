package app.di.providers;

import android.content.Context;

import g.a.a_2;

import alrelio.android.consumer.diagnosis.hardware.ExternalStorageCheck;

/**
 * Calls the module on every get() with the current context; this class keeps no
 * ExternalStorageCheck between calls.
 */
public final class DiagnosisSummaryProvider implements d.c.b_2<ExternalStorageCheck> {
  private final DiagnosisModule module;

  private final a_2<Context> contextProvider;

  public DiagnosisSummaryProvider(DiagnosisModule module, a_2<Context> contextProvider) {
    // Asserts run only when enabled; otherwise a null argument surfaces at the first get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ExternalStorageCheck get() {
    ExternalStorageCheck storageCheck = module.createExternalStorageCheck(contextProvider.get());
    d.c.d_2.a(storageCheck, "Cannot return null from a non-@Nullable @Provides method");
    return storageCheck;
  }

  public static d.c.b_2<ExternalStorageCheck> create(DiagnosisModule module, a_2<Context>
      contextProvider) {
    return new DiagnosisSummaryProvider(module, contextProvider);
  }
}
