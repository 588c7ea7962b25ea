/*
 * Supplies activity-level objects from one Activity, given at construction: the activity itself,
 * the activity as a Context, its bottom sheet view, a DeviceIdentifiers instance and a loading
 * dialog. Each Factory class in this package wraps one of these methods.
 */
package alrelio.android.consumer.base.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import alrelio.android.consumer.R;

import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DeviceIdentifiers;

/**
 * Dagger Activity Provide module
 */
public class ActivityModule {
    private final Activity activity;

    ActivityModule(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    Context provideContext() {
        return activity;
    }

    /**
     * Looks up the view in the activity's current layout, so setContentView must already have run;
     * a missing id gives null and a view of another type fails the cast.
     */
    BottomSheetLayout provideBottomSheet() {
        return (BottomSheetLayout) activity.findViewById(R.id.bottomsheet);
    }

    public DeviceIdentifiers provideHelper() {
        return DeviceIdentifiers.getInstance(activity);
    }

    public Dialog provideDialog(Activity activity) {
        return AppUtils.createLoadingDialog(activity);
    }
}
