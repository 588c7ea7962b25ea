/*
 * Wraps ActivityModule.getActivity as a Dagger Factory, so every get() asks the module again and
 * returns that module's Activity.
 */
package alrelio.android.consumer.base.activity;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModuleProvideActivityFactory implements Factory {
    private final ActivityModule module;

    public ActivityModuleProvideActivityFactory(ActivityModule module) {
        // The assert only runs when JVM assertions are enabled; otherwise a null module is first
        // noticed when get() is called.
        assert module != null;
        this.module = module;
    }

    public Activity provideActivity() {
        Activity result = module.getActivity();
        // Dagger's Preconditions throws a NullPointerException with this message when the module
        // holds no activity.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    @Override
    public Object get() {
        return provideActivity();
    }

    public static Factory<Activity> create(ActivityModule module) {
        return new ActivityModuleProvideActivityFactory(module);
    }
}
