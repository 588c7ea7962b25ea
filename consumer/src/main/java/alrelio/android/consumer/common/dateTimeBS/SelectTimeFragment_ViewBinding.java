/*
 * Links the heading, time picker and button of a SelectTimeFragment's inflated layout to its
 * fields, then clears them. ButterKnife.bind in onCreateView creates this binding, so the fields
 * are set before onActivityCreated uses them.
 */
package alrelio.android.consumer.common.dateTimeBS;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

public class SelectTimeFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which lets a repeated unbind be detected.
     */
    private SelectTimeFragment target;

    /**
     * Assigns the package-private fields directly. The layout must contain tvHeading, tpDamageTime
     * and btnNext with the listed view types.
     */
    public SelectTimeFragment_ViewBinding(SelectTimeFragment selectTimeFragment, View view) {
        this.target = selectTimeFragment;
        selectTimeFragment.tvHeading = Utils.findRequiredViewAsType(view, ResourceIds.tvHeading,
                "field 'tvHeading'", TextView.class);
        // The picker's id is tpDamageTime, not a name matching the field. The quoted text labels
        // the field if the lookup fails.
        selectTimeFragment.timePicker = Utils.findRequiredViewAsType(view, ResourceIds.tpDamageTime,
                "field 'timePicker'", TimePicker.class);
        selectTimeFragment.btnNext = Utils.findRequiredViewAsType(view, ResourceIds.btnNext,
                "field 'btnNext'", Button.class);
    }

    @Override
    public void unbind() {
        SelectTimeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind call throws above.
        this.target = null;
        target.tvHeading = null;
        target.timePicker = null;
        target.btnNext = null;
    }
}
