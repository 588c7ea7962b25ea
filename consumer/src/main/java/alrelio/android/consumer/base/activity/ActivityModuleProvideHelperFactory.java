/*
 * Wraps ActivityModule.provideHelper as a Dagger Factory. Each get() calls
 * DeviceIdentifiers.getInstance with the module's activity, so whether callers share one instance
 * depends on getInstance.
 */
package alrelio.android.consumer.base.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import alrelio.android.consumer.util.DeviceIdentifiers;

public final class ActivityModuleProvideHelperFactory implements Factory {
    private final ActivityModule module;

    public ActivityModuleProvideHelperFactory(ActivityModule module) {
        assert module != null;
        this.module = module;
    }

    public DeviceIdentifiers provideHelper() {
        DeviceIdentifiers result = module.provideHelper();
        // A null from getInstance makes this throw a NullPointerException carrying the message
        // instead of returning null.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    @Override
    public Object get() {
        return provideHelper();
    }

    public static Factory<DeviceIdentifiers> create(ActivityModule module) {
        return new ActivityModuleProvideHelperFactory(module);
    }
}
