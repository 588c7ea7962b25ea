/*
 * Wraps ActivityScopeModule.self as a Dagger Factory, so get() hands back the very module the
 * factory was created with.
 */
package alrelio.android.consumer.base.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityScopeModuleProvideSelfFactory implements Factory {
    private final ActivityScopeModule module;

    public ActivityScopeModuleProvideSelfFactory(ActivityScopeModule module) {
        // Checked only when assertions are on; a null module otherwise fails on the first get().
        assert module != null;
        this.module = module;
    }

    public ActivityScopeModule provideModule() {
        ActivityScopeModule result = module.self();
        // self() returns this, so the check can only fail if that method is changed.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    @Override
    public Object get() {
        return provideModule();
    }

    public static Factory<ActivityScopeModule> create(ActivityScopeModule module) {
        return new ActivityScopeModuleProvideSelfFactory(module);
    }
}
