/*
 * Wraps ActivityModule.provideBottomSheet as a Dagger Factory, so each get() repeats the view
 * lookup in the activity's current layout rather than returning a stored view.
 */
package alrelio.android.consumer.base.activity;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModuleProvideBottomSheetFactory implements Factory {
    private final ActivityModule module;

    public ActivityModuleProvideBottomSheetFactory(ActivityModule module) {
        assert module != null;
        this.module = module;
    }

    public BottomSheetLayout provideBottomSheet() {
        BottomSheetLayout result = module.provideBottomSheet();
        // When the layout has no R.id.bottomsheet view, or the layout is not set yet, the lookup
        // returns null and this check throws a NullPointerException.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    @Override
    public Object get() {
        return provideBottomSheet();
    }

    public static Factory<BottomSheetLayout> create(ActivityModule module) {
        return new ActivityModuleProvideBottomSheetFactory(module);
    }
}
