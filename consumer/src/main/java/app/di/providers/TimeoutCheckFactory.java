package app.di.providers;

import d.c.b_2;
import d.c.d_2;
import alrelio.android.consumer.diagnosis.hardware.TimeoutCheck;

/**
 * Builds feature 21 through the module; this check takes no Context, so only the module is held.
 */
public final class TimeoutCheckFactory implements b_2<TimeoutCheck> {
  private final DiagnosisModule module;

  public TimeoutCheckFactory(DiagnosisModule module) {
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public TimeoutCheck get() {
    return provide();
  }

  public TimeoutCheck provide() {
    TimeoutCheck feature = module.createFeature21();
    d_2.a(feature, "Cannot return null from a non-@Nullable @Provides method");
    return feature;
  }

  public static b_2<TimeoutCheck> create(DiagnosisModule module) {
    return new TimeoutCheckFactory(module);
  }
}
