package app.di.providers;

import android.content.Context;

import com.clevertap.android.sdk.e_2;

import d.c.b_2;
import d.c.d_2;
import g.a.a_2;

/**
 * Supplies the CleverTap object created by ContextModule, passing the Context taken from the
 * provider at the moment get is called.
 */
public final class CleverTapFactory implements b_2<e_2> {
  private final ContextModule module;

  private final a_2<Context> contextProvider;

  public CleverTapFactory(ContextModule module, a_2<Context> contextProvider) {
    // Enforced only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public e_2 get() {
    return provide();
  }

  public e_2 provide() {
    e_2 cleverTap = module.createCleverTap(contextProvider.get());
    d_2.a(cleverTap, "Cannot return null from a non-@Nullable @Provides method");
    return cleverTap;
  }

  public static b_2<e_2> create(ContextModule module,
      a_2<Context> contextProvider) {
    return new CleverTapFactory(module, contextProvider);
  }
}
