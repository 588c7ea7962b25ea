/*
 * Supplies ScreenBrightnessCheck objects for Dagger: get() calls provide(), which takes a Context
 * from contextProvider and has DiagnosisModule build a new check bound to the record under id 25,
 * rejecting a null result.
 */
package app.di.providers;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import alrelio.android.consumer.diagnosis.hardware.ScreenBrightnessCheck;

public final class ScreenBrightnessCheckFactory implements Factory<ScreenBrightnessCheck> {
  private final DiagnosisModule module;

  private final Provider<Context> contextProvider;

  public ScreenBrightnessCheckFactory(DiagnosisModule module, Provider<Context> contextProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument
    // surfaces later as a NullPointerException inside provide().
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
    ScreenBrightnessCheck feature = module.provideScreenBrightnessCheck(contextProvider.get());
    Preconditions.checkNotNull(feature, "Cannot return null from a non-@Nullable @Provides method");
    return feature;
  }

  public static Factory<ScreenBrightnessCheck> create(DiagnosisModule module,
      Provider<Context> contextProvider) {
    return new ScreenBrightnessCheckFactory(module, contextProvider);
  }
}
