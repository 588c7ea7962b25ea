/*
 * Supplies a MemoryInfoCollector by passing the Context from contextProvider to
 * DiagnosisModule.provideMemoryInfoCollector. The factory stores nothing but the module and the
 * provider, so every get() resolves the Context and calls the module again.
 */
package app.di.providers;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import alrelio.android.consumer.diagnosis.hardware.MemoryInfoCollector;

public final class MemoryInfoCollectorFactory implements Factory<MemoryInfoCollector> {
  private final DiagnosisModule module;

  private final Provider<Context> contextProvider;

  public MemoryInfoCollectorFactory(DiagnosisModule module, Provider<Context> contextProvider) {
    // The asserts are skipped unless assertions are enabled. In that case a null argument is kept
    // and the failure appears only when provide() runs.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public MemoryInfoCollector get() {
    return provide();
  }

  public MemoryInfoCollector provide() {
    MemoryInfoCollector result = module.provideMemoryInfoCollector(contextProvider.get());
    // A null result becomes an immediate NullPointerException, so no caller receives null from
    // this binding.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<MemoryInfoCollector> create(DiagnosisModule module,
      Provider<Context> contextProvider) {
    return new MemoryInfoCollectorFactory(module, contextProvider);
  }
}
