/*
 * Exposes the Context held by ContextModule as a Dagger Factory; provide() reads it from the
 * module on each get() and throws a NullPointerException if it is null, so callers never receive a
 * null Context.
 */
package app.di.providers;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final ContextModule module;

  public ContextFactory(ContextModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    return provide();
  }

  public Context provide() {
    Context context = module.getContext();
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }

  public static Factory<Context> create(ContextModule module) {
    return new ContextFactory(module);
  }
}
