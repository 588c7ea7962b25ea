/*
 * Dagger factory for DiagnosisReport. On each get it resolves a Context and the AppPreferences
 * from their providers and hands both to the module's provideDiagnosisReport. The constructor's
 * asserts only check when JVM assertions are enabled; otherwise a null provider is stored and
 * fails later with a NullPointerException in get.
 */
package app.di.providers;

import app.preferences.AppPreferences;
import android.content.Context;

import javax.inject.Provider;


import alrelio.android.consumer.diagnosis.hardware.DiagnosisReport;

public final class DiagnosisReportProvider implements dagger.internal.Factory<DiagnosisReport> {
  private final DiagnosisModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AppPreferences> userPreferencesProvider;

  public DiagnosisReportProvider(DiagnosisModule module, Provider<Context> contextProvider,
                                 Provider<AppPreferences> userPreferencesProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert userPreferencesProvider != null;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public DiagnosisReport get() {
    // Both providers are resolved on every call, context first, matching the module's parameter
    // order; the report is not cached here.
    DiagnosisReport report = module.provideDiagnosisReport(contextProvider.get(), userPreferencesProvider.get());
    // If the module returns null, this throws a NullPointerException with the given message
    // instead of handing null to the injection site.
    dagger.internal.Preconditions.checkNotNull(report, "Cannot return null from a non-@Nullable @Provides method");
    return report;
  }

  public static dagger.internal.Factory<DiagnosisReport> create(DiagnosisModule module,
                                           Provider<Context> contextProvider,
                                           Provider<AppPreferences> userPreferencesProvider) {
    return new DiagnosisReportProvider(module, contextProvider, userPreferencesProvider);
  }
}
