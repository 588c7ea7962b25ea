/*
 * Supplies BatteryCheck objects through Dagger's Factory interface: get() delegates to provide(),
 * which passes the Context from contextProvider to the shared DiagnosisModule and rejects a null
 * result.
 */
package app.di.providers;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import alrelio.android.consumer.diagnosis.hardware.BatteryCheck;

public final class BatteryCheckFactory implements Factory<BatteryCheck> {
  private final DiagnosisModule module;

  private final Provider<Context> contextProvider;

  public BatteryCheckFactory(DiagnosisModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public BatteryCheck get() {
    return provide();
  }

  public BatteryCheck provide() {
    // Builds a new check bound to the record under id 2; nothing is cached, so each get() returns
    // a separate object.
    BatteryCheck feature = module.provideBatteryCheck(contextProvider.get());
    Preconditions.checkNotNull(feature, "Cannot return null from a non-@Nullable @Provides method");
    return feature;
  }

  public static Factory<BatteryCheck> create(DiagnosisModule module,
      Provider<Context> contextProvider) {
    return new BatteryCheckFactory(module, contextProvider);
  }
}
