package alrelio.android.consumer.base.activity;

import d.c.b_2;
import d.c.d_2;

public final class ActivityScopeModuleProvideSelfFactory implements b_2 {
    private final ActivityScopeModule module;

    /**
     * The module is checked only by assert, which has no effect unless assertions are enabled.
     */
    public ActivityScopeModuleProvideSelfFactory(ActivityScopeModule module) {
        assert module != null;
        this.module = module;
    }

    /**
     * self() returns the module, so every get() yields the instance passed at construction.
     */
    public ActivityScopeModule provideModule() {
        ActivityScopeModule result = module.self();
        d_2.a(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    @Override
    public Object get() {
        return provideModule();
    }

    public static b_2<ActivityScopeModule> create(ActivityScopeModule module) {
        return new ActivityScopeModuleProvideSelfFactory(module);
    }
}
