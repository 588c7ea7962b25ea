/*
 * Supplies BluetoothCheck objects for Dagger: get() calls provide(), which has DiagnosisModule
 * build a new check without any Context and throws if the module returns null.
 */
package app.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import alrelio.android.consumer.diagnosis.hardware.BluetoothCheck;

public final class BluetoothCheckFactory implements Factory<BluetoothCheck> {
  private final DiagnosisModule module;

  public BluetoothCheckFactory(DiagnosisModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BluetoothCheck get() {
    return provide();
  }

  public BluetoothCheck provide() {
    BluetoothCheck feature = module.provideBluetoothCheck();
    // Throws a NullPointerException carrying this message when the module returns null.
    Preconditions.checkNotNull(feature, "Cannot return null from a non-@Nullable @Provides method");
    return feature;
  }

  public static Factory<BluetoothCheck> create(DiagnosisModule module) {
    return new BluetoothCheckFactory(module);
  }
}
