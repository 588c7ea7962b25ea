/*
 * Wraps ActivityModule.provideContext as a Dagger Factory; the Context it hands out is the
 * module's Activity itself.
 */
package alrelio.android.consumer.base.activity;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModuleProvideContextFactory implements Factory {
    private final ActivityModule module;

    public ActivityModuleProvideContextFactory(ActivityModule module) {
        // Only checked when JVM assertions are enabled, so in normal runs a null module fails
        // later inside provideContext.
        assert module != null;
        this.module = module;
    }

    public Context provideContext() {
        Context result = module.provideContext();
        // A null activity in the module makes this throw a NullPointerException rather than hand
        // out a null Context.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    @Override
    public Object get() {
        return provideContext();
    }

    public static Factory<Context> create(ActivityModule module) {
        return new ActivityModuleProvideContextFactory(module);
    }
}
