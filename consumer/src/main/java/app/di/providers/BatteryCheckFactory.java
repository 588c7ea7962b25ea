package app.di.providers;

import android.content.Context;

import d.c.b_2;
import d.c.d_2;
import g.a.a_2;
import alrelio.android.consumer.diagnosis.hardware.BatteryCheck;

/**
 * Builds feature 2, the battery check, with the Context taken from the provider at each get, so
 * each call gives a new BatteryCheck.
 */
public final class BatteryCheckFactory implements b_2<BatteryCheck> {
  private final DiagnosisModule module;

  private final a_2<Context> contextProvider;

  public BatteryCheckFactory(DiagnosisModule module, a_2<Context> contextProvider) {
    // Checked only when assertions are enabled.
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
    BatteryCheck feature = module.createFeature2(contextProvider.get());
    d_2.a(feature, "Cannot return null from a non-@Nullable @Provides method");
    return feature;
  }

  public static b_2<BatteryCheck> create(DiagnosisModule module,
      a_2<Context> contextProvider) {
    return new BatteryCheckFactory(module, contextProvider);
  }
}
