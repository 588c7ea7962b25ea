/*
 * Supplies an InternalStorageCheck from DiagnosisModule.provideInternalStorageCheck, which takes
 * no arguments. This factory therefore holds only the module, and each get() calls the module
 * anew.
 */
package app.di.providers;

import dagger.internal.Factory;

import alrelio.android.consumer.diagnosis.hardware.InternalStorageCheck;

public final class InternalStorageCheckFactory implements Factory<InternalStorageCheck> {
  private final DiagnosisModule module;

  public InternalStorageCheckFactory(DiagnosisModule module) {
    // This assert runs only when assertions are enabled. Otherwise a null module fails at get().
    assert module != null;
    this.module = module;
  }

  @Override
  public InternalStorageCheck get() {
    return provide();
  }

  public InternalStorageCheck provide() {
    InternalStorageCheck result = module.provideInternalStorageCheck();
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<InternalStorageCheck> create(DiagnosisModule module) {
    return new InternalStorageCheckFactory(module);
  }
}
