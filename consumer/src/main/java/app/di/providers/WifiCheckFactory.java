package app.di.providers;

import android.content.Context;

import d.c.b_2;
import d.c.d_2;
import g.a.a_2;
import alrelio.android.consumer.diagnosis.hardware.WifiCheck;

/**
 * Builds feature 5 with a Context taken from the provider on each call, so every get yields a new
 * WifiCheck.
 */
public final class WifiCheckFactory implements b_2<WifiCheck> {
  private final DiagnosisModule module;

  private final a_2<Context> contextProvider;

  public WifiCheckFactory(DiagnosisModule module, a_2<Context> contextProvider) {
    // Asserts run only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public WifiCheck get() {
    return provide();
  }

  public WifiCheck provide() {
    WifiCheck feature = module.createFeature5(contextProvider.get());
    d_2.a(feature, "Cannot return null from a non-@Nullable @Provides method");
    return feature;
  }

  public static b_2<WifiCheck> create(DiagnosisModule module,
      a_2<Context> contextProvider) {
    return new WifiCheckFactory(module, contextProvider);
  }
}
