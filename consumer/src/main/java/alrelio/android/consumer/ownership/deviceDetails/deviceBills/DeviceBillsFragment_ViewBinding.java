/*
 * Attaches DeviceBillsFragment's bill info text and bills grid to the inflated layout, and on
 * unbind nulls both so the fragment stops holding views.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceBills;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.injection.ResourceIds;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Fills tvBillInfo and rvBills by resource ID. showBills uses both, so the layout must contain
 * them.
 */
public class DeviceBillsFragment_ViewBinding implements Unbinder {
    private DeviceBillsFragment target;

    public DeviceBillsFragment_ViewBinding(DeviceBillsFragment target, View view) {
        this.target = target;

        target.tvBillInfo = Utils.findRequiredViewAsType(view, ResourceIds.tvBillInfo, "field 'tvBillInfo'", TextView.class);
        target.rvBills = Utils.findRequiredViewAsType(view, ResourceIds.rvBills, "field 'rvBills'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DeviceBillsFragment target = this.target;
        // A second unbind stops here, since the first one cleared target.
        if (target == null) {
            return;
        }
        this.target = null;

        // After unbind, a showBills call would throw NullPointerException on tvBillInfo.
        target.tvBillInfo = null;
        target.rvBills = null;
    }
}
