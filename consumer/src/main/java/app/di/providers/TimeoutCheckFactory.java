/*
 * Supplies TimeoutCheck objects for Dagger: get() calls provide(), which has DiagnosisModule build
 * a new check from the record under id 21, with no Context, and throws a NullPointerException if
 * the module returns null.
 */
package app.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import alrelio.android.consumer.diagnosis.hardware.TimeoutCheck;

public final class TimeoutCheckFactory implements Factory<TimeoutCheck> {
  private final DiagnosisModule module;

  public TimeoutCheckFactory(DiagnosisModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TimeoutCheck get() {
    return provide();
  }

  public TimeoutCheck provide() {
    TimeoutCheck feature = module.provideTimeoutCheck();
    Preconditions.checkNotNull(feature, "Cannot return null from a non-@Nullable @Provides method");
    return feature;
  }

  public static Factory<TimeoutCheck> create(DiagnosisModule module) {
    return new TimeoutCheckFactory(module);
  }
}
