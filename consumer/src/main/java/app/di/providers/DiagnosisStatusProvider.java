/*
 * Dagger factory that produces a TorchController from the module's provideTorchController, using a
 * Context fetched from the provider each time get runs.
 */
package app.di.providers;

import android.content.Context;

import javax.inject.Provider;

import alrelio.android.consumer.diagnosis.hardware.TorchController;

public final class DiagnosisStatusProvider implements dagger.internal.Factory<TorchController> {
  private final DiagnosisModule module;

  private final Provider<Context> contextProvider;

  public DiagnosisStatusProvider(DiagnosisModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public TorchController get() {
    TorchController controller = module.provideTorchController(contextProvider.get());
    // A null controller from the module becomes a NullPointerException carrying this message.
    dagger.internal.Preconditions.checkNotNull(controller, "Cannot return null from a non-@Nullable @Provides method");
    return controller;
  }

  /**
   * Static entry point used when wiring the graph; it delegates to the constructor, so the same
   * assertions apply.
   */
  public static dagger.internal.Factory<TorchController> create(DiagnosisModule module, Provider<Context>
      contextProvider) {
    return new DiagnosisStatusProvider(module, contextProvider);
  }
}
