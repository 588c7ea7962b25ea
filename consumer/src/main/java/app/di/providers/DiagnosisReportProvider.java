package app.di.providers;

import android.content.Context;

import g.a.a_2;

import app.preferences.AppPreferences;

import alrelio.android.consumer.diagnosis.hardware.DiagnosisReport;

/**
 * Calls the module on every get() with the current context and user preferences; this class keeps
 * no DiagnosisReport.
 */
public final class DiagnosisReportProvider implements d.c.b_2<DiagnosisReport> {
  private final DiagnosisModule module;

  private final a_2<Context> contextProvider;

  private final a_2<AppPreferences> userPreferencesProvider;

  public DiagnosisReportProvider(DiagnosisModule module, a_2<Context> contextProvider,
                                 a_2<AppPreferences> userPreferencesProvider) {
    // Asserts run only when enabled; otherwise a null module or provider fails at the first get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert userPreferencesProvider != null;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public DiagnosisReport get() {
    DiagnosisReport report = module.createDiagnosisReport(contextProvider.get(), userPreferencesProvider.get());
    d.c.d_2.a(report, "Cannot return null from a non-@Nullable @Provides method");
    return report;
  }

  public static d.c.b_2<DiagnosisReport> create(DiagnosisModule module,
                                           a_2<Context> contextProvider,
                                           a_2<AppPreferences> userPreferencesProvider) {
    return new DiagnosisReportProvider(module, contextProvider, userPreferencesProvider);
  }
}
