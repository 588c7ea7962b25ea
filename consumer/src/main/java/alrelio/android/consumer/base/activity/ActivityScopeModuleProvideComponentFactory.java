/*
 * Wraps ActivityScopeModule.getComponent as a Dagger Factory, returning the SessionCallback passed
 * to the module's constructor on each get().
 */
package alrelio.android.consumer.base.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.session.presenter.SessionCallback;

public final class ActivityScopeModuleProvideComponentFactory implements Factory {
    private final ActivityScopeModule module;

    public ActivityScopeModuleProvideComponentFactory(ActivityScopeModule module) {
        assert module != null;
        this.module = module;
    }

    public SessionCallback provideComponent() {
        SessionCallback result = module.getComponent();
        // A module built with a null SessionCallback passes construction but fails here with a
        // NullPointerException the first time the callback is requested.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    @Override
    public Object get() {
        return provideComponent();
    }

    public static Factory<SessionCallback> create(ActivityScopeModule module) {
        return new ActivityScopeModuleProvideComponentFactory(module);
    }
}
