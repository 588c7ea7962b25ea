package app.di.providers;

import d.c.b_2;
import d.c.d_2;
import alrelio.android.consumer.diagnosis.hardware.CpuCheck;

/**
 * Builds feature 9; the module creates this check with no Context, so only the module is held.
 */
public final class CpuCheckFactory implements b_2<CpuCheck> {
  private final DiagnosisModule module;

  public CpuCheckFactory(DiagnosisModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CpuCheck get() {
    return provide();
  }

  public CpuCheck provide() {
    CpuCheck feature = module.createFeature9();
    d_2.a(feature, "Cannot return null from a non-@Nullable @Provides method");
    return feature;
  }

  public static b_2<CpuCheck> create(DiagnosisModule module) {
    return new CpuCheckFactory(module);
  }
}
