/*
 * Supplies the CleverTapAPI object for Dagger: get() calls provide(), which passes the Context
 * from contextProvider to ContextModule.createCleverTap and rejects a null result.
 */
package app.di.providers;

import android.content.Context;

import com.clevertap.android.sdk.CleverTapAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CleverTapFactory implements Factory<CleverTapAPI> {
  private final ContextModule module;

  private final Provider<Context> contextProvider;

  public CleverTapFactory(ContextModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public CleverTapAPI get() {
    return provide();
  }

  public CleverTapAPI provide() {
    // This factory keeps no instance of its own, so createCleverTap runs and a Context is fetched
    // on every get().
    CleverTapAPI cleverTap = module.createCleverTap(contextProvider.get());
    Preconditions.checkNotNull(cleverTap, "Cannot return null from a non-@Nullable @Provides method");
    return cleverTap;
  }

  public static Factory<CleverTapAPI> create(ContextModule module,
      Provider<Context> contextProvider) {
    return new CleverTapFactory(module, contextProvider);
  }
}
