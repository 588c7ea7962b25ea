package app.di.providers;

import d.c.b_2;
import d.c.d_2;
import alrelio.android.consumer.diagnosis.hardware.BluetoothCheck;

/**
 * Builds feature 3; the module creates this check without a Context, so no context provider is
 * kept.
 */
public final class BluetoothCheckFactory implements b_2<BluetoothCheck> {
  private final DiagnosisModule module;

  public BluetoothCheckFactory(DiagnosisModule module) {
    // Only runs with assertions enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public BluetoothCheck get() {
    return provide();
  }

  public BluetoothCheck provide() {
    BluetoothCheck feature = module.createFeature3();
    d_2.a(feature, "Cannot return null from a non-@Nullable @Provides method");
    return feature;
  }

  public static b_2<BluetoothCheck> create(DiagnosisModule module) {
    return new BluetoothCheckFactory(module);
  }
}
