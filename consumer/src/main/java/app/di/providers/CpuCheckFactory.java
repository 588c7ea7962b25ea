/*
 * Supplies CpuCheck objects for Dagger: get() calls provide(), which has DiagnosisModule build a
 * new check bound to the record under id 9, with no Context, and throws if the result is null.
 */
package app.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import alrelio.android.consumer.diagnosis.hardware.CpuCheck;

public final class CpuCheckFactory implements Factory<CpuCheck> {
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
    CpuCheck feature = module.provideCpuCheck();
    Preconditions.checkNotNull(feature, "Cannot return null from a non-@Nullable @Provides method");
    return feature;
  }

  public static Factory<CpuCheck> create(DiagnosisModule module) {
    return new CpuCheckFactory(module);
  }
}
