/*
 * Wraps ActivityModule.provideDialog as a Dagger Factory, taking the Activity from a separate
 * Provider instead of from the module's own field. Each get() reads the provider and asks AppUtils
 * for a new loading dialog, so calls do not share one dialog.
 */
package alrelio.android.consumer.base.activity;

import android.app.Activity;
import android.app.Dialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModuleProvideDialogFactory implements Factory {
    private final ActivityModule module;
    /**
     * Read on every provideDialog call, so whatever Activity that provider gives at that moment is
     * the one the dialog is built for.
     */
    private final Provider<Activity> activityProvider;

    public ActivityModuleProvideDialogFactory(
            ActivityModule module, Provider<Activity> activityProvider) {
        assert module != null;
        this.module = module;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    public Dialog provideDialog() {
        Dialog result = module.provideDialog(activityProvider.get());
        // If AppUtils returns null, Dagger's check throws a NullPointerException with this
        // message.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    @Override
    public Object get() {
        return provideDialog();
    }

    public static Factory<Dialog> create(
            ActivityModule module, Provider<Activity> activityProvider) {
        return new ActivityModuleProvideDialogFactory(module, activityProvider);
    }
}
