package alrelio.android.consumer.base.activity;

import com.flipboard.bottomsheet.BottomSheetLayout;

import d.c.b_2;
import d.c.d_2;

public final class ActivityModuleProvideBottomSheetFactory implements b_2 {
    private final ActivityModule module;

    /**
     * The module is checked only by assert, which has no effect unless assertions are enabled.
     */
    public ActivityModuleProvideBottomSheetFactory(ActivityModule module) {
        assert module != null;
        this.module = module;
    }

    public BottomSheetLayout provideBottomSheet() {
        BottomSheetLayout result = module.provideBottomSheet();
        d_2.a(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    /**
     * Each get() repeats the findViewById lookup. A missing view reaches the null-return check.
     */
    @Override
    public Object get() {
        return provideBottomSheet();
    }

    public static b_2<BottomSheetLayout> create(ActivityModule module) {
        return new ActivityModuleProvideBottomSheetFactory(module);
    }
}
