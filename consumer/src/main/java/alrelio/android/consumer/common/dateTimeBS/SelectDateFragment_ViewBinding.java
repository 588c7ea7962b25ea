/*
 * Links the heading, date picker and button of a SelectDateFragment's inflated layout to its
 * fields, then clears them. ButterKnife.bind in onCreateView creates this binding, so the fields
 * are set before onActivityCreated reads them.
 */
package alrelio.android.consumer.common.dateTimeBS;

import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

public class SelectDateFragment_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can reach the fragment. Null means the bindings were already cleared.
     */
    private SelectDateFragment target;

    /**
     * Assigns the package-private fields directly. The layout must contain tvHeading, dpDeviceDate
     * and btnNext with the listed view types.
     */
    public SelectDateFragment_ViewBinding(SelectDateFragment selectDateFragment, View view) {
        this.target = selectDateFragment;
        // The quoted text names the field in the exception thrown when the view is missing or has
        // another type.
        selectDateFragment.tvHeading = Utils.findRequiredViewAsType(view, ResourceIds.tvHeading,
                "field 'tvHeading'", TextView.class);
        selectDateFragment.datePicker = Utils.findRequiredViewAsType(view, ResourceIds.dpDeviceDate,
                "field 'datePicker'", DatePicker.class);
        selectDateFragment.btnNext = Utils.findRequiredViewAsType(view, ResourceIds.btnNext,
                "field 'btnNext'", Button.class);
    }

    @Override
    public void unbind() {
        SelectDateFragment target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvHeading = null;
        target.datePicker = null;
        target.btnNext = null;
    }
}
