/*
 * Supplies a SensorChecker by giving DiagnosisModule.provideSensorChecker the Context from
 * contextProvider. Nothing is cached, so each get() resolves the Context and calls the module
 * afresh.
 */
package app.di.providers;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import alrelio.android.consumer.diagnosis.hardware.SensorChecker;

public final class SensorCheckerFactory implements Factory<SensorChecker> {
  private final DiagnosisModule module;

  private final Provider<Context> contextProvider;

  public SensorCheckerFactory(DiagnosisModule module, Provider<Context> contextProvider) {
    // These checks run only when assertions are enabled. Otherwise a null argument is stored and
    // fails inside provide().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SensorChecker get() {
    return provide();
  }

  public SensorChecker provide() {
    SensorChecker result = module.provideSensorChecker(contextProvider.get());
    // A null from the module becomes an immediate NullPointerException, so callers never see null.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<SensorChecker> create(DiagnosisModule module,
      Provider<Context> contextProvider) {
    return new SensorCheckerFactory(module, contextProvider);
  }
}
