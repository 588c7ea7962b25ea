package app.di.providers;

import android.content.Context;

import g.a.a_2;

import alrelio.android.consumer.diagnosis.hardware.TorchController;

/**
 * Calls the module on every get() with the current context; this class keeps no TorchController
 * between calls.
 */
public final class DiagnosisStatusProvider implements d.c.b_2<TorchController> {
  private final DiagnosisModule module;

  private final a_2<Context> contextProvider;

  public DiagnosisStatusProvider(DiagnosisModule module, a_2<Context> contextProvider) {
    // Asserts run only when enabled; otherwise a null argument surfaces at the first get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public TorchController get() {
    TorchController controller = module.createTorchController(contextProvider.get());
    d.c.d_2.a(controller, "Cannot return null from a non-@Nullable @Provides method");
    return controller;
  }

  public static d.c.b_2<TorchController> create(DiagnosisModule module, a_2<Context>
      contextProvider) {
    return new DiagnosisStatusProvider(module, contextProvider);
  }
}
