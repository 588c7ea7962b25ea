package app.preferences;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;
import app.preferences.AppPreferences;

/**
 * Builds the user preferences from the application context.
 */
public final class UserPreferencesModule_Factory implements Factory<AppPreferences> {
  private final Provider<Context> contextProvider;

  public UserPreferencesModule_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppPreferences get() {
    return new AppPreferences(contextProvider.get());
  }

  public static Factory<AppPreferences> create(Provider<Context> contextProvider) {
    return new UserPreferencesModule_Factory(contextProvider);
  }
}
