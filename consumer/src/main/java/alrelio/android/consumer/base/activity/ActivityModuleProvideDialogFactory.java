package alrelio.android.consumer.base.activity;

import android.app.Activity;
import android.app.Dialog;

import d.c.b_2;
import d.c.d_2;

import g.a.a_2;

public final class ActivityModuleProvideDialogFactory implements b_2 {
    private final ActivityModule module;
    private final a_2<Activity> activityProvider;

    /**
     * Both arguments are checked only by assert, which has no effect unless assertions are
     * enabled.
     */
    public ActivityModuleProvideDialogFactory(
            ActivityModule module, a_2<Activity> activityProvider) {
        assert module != null;
        this.module = module;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    /**
     * Each call fetches the activity from activityProvider and asks the module for a new loading
     * dialog.
     */
    public Dialog provideDialog() {
        Dialog result = module.provideDialog(activityProvider.get());
        d_2.a(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    @Override
    public Object get() {
        return provideDialog();
    }

    public static b_2<Dialog> create(
            ActivityModule module, a_2<Activity> activityProvider) {
        return new ActivityModuleProvideDialogFactory(module, activityProvider);
    }
}
