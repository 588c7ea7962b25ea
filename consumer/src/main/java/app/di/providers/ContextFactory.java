package app.di.providers;

import android.content.Context;

import d.c.b_2;
import d.c.d_2;

/**
 * Supplies whatever Context the ContextModule returns; it needs no other dependency.
 */
public final class ContextFactory implements b_2<Context> {
  private final ContextModule module;

  public ContextFactory(ContextModule module) {
    // Checked only with assertions enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    return provide();
  }

  public Context provide() {
    Context context = module.getContext();
    d_2.a(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }

  public static b_2<Context> create(ContextModule module) {
    return new ContextFactory(module);
  }
}
