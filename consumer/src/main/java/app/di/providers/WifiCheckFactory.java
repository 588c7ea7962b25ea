/*
 * Supplies WifiCheck objects for Dagger: get() calls provide(), which fetches a Context from
 * contextProvider and has DiagnosisModule build a new check bound to the record under id 5,
 * rejecting a null result.
 */
package app.di.providers;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import alrelio.android.consumer.diagnosis.hardware.WifiCheck;

public final class WifiCheckFactory implements Factory<WifiCheck> {
  private final DiagnosisModule module;

  private final Provider<Context> contextProvider;

  public WifiCheckFactory(DiagnosisModule module, Provider<Context> contextProvider) {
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
    // Nothing is cached here, so two get() calls yield two separate WifiCheck objects.
    WifiCheck feature = module.provideWifiCheck(contextProvider.get());
    Preconditions.checkNotNull(feature, "Cannot return null from a non-@Nullable @Provides method");
    return feature;
  }

  public static Factory<WifiCheck> create(DiagnosisModule module,
      Provider<Context> contextProvider) {
    return new WifiCheckFactory(module, contextProvider);
  }
}
