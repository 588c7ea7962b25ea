/*
 * Dagger factory that obtains an ExternalStorageCheck by handing a freshly provided Context to the
 * module's provideExternalStorageCheck on every get call.
 */
package app.di.providers;

import android.content.Context;

import javax.inject.Provider;

import alrelio.android.consumer.diagnosis.hardware.ExternalStorageCheck;

public final class DiagnosisSummaryProvider implements dagger.internal.Factory<ExternalStorageCheck> {
  private final DiagnosisModule module;

  private final Provider<Context> contextProvider;

  public DiagnosisSummaryProvider(DiagnosisModule module, Provider<Context> contextProvider) {
    // These asserts take effect only with JVM assertions enabled; without them a null argument is
    // stored and fails later, when get dereferences it.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ExternalStorageCheck get() {
    ExternalStorageCheck storageCheck = module.provideExternalStorageCheck(contextProvider.get());
    dagger.internal.Preconditions.checkNotNull(storageCheck, "Cannot return null from a non-@Nullable @Provides method");
    return storageCheck;
  }

  public static dagger.internal.Factory<ExternalStorageCheck> create(DiagnosisModule module, Provider<Context>
      contextProvider) {
    return new DiagnosisSummaryProvider(module, contextProvider);
  }
}
