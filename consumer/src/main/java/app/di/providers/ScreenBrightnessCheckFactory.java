package app.di.providers;

import android.content.Context;

import d.c.b_2;
import d.c.d_2;
import g.a.a_2;
import alrelio.android.consumer.diagnosis.hardware.ScreenBrightnessCheck;

/**
 * Builds feature 25 with a Context read from the provider on every get; each call returns a fresh
 * ScreenBrightnessCheck.
 */
public final class ScreenBrightnessCheckFactory implements b_2<ScreenBrightnessCheck> {
  private final DiagnosisModule module;

  private final a_2<Context> contextProvider;

  public ScreenBrightnessCheckFactory(DiagnosisModule module, a_2<Context> contextProvider) {
    // These null checks run only when assertions are enabled; otherwise a null module fails later,
    // in provide.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ScreenBrightnessCheck get() {
    return provide();
  }

  public ScreenBrightnessCheck provide() {
    ScreenBrightnessCheck feature = module.createFeature25(contextProvider.get());
    d_2.a(feature, "Cannot return null from a non-@Nullable @Provides method");
    return feature;
  }

  public static b_2<ScreenBrightnessCheck> create(DiagnosisModule module,
      a_2<Context> contextProvider) {
    return new ScreenBrightnessCheckFactory(module, contextProvider);
  }
}
