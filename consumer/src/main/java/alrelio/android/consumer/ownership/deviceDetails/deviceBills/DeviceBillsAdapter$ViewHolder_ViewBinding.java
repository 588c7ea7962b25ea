/*
 * Connects one bills grid cell's holder to the views of its inflated item layout when the binding
 * is constructed, and keeps nothing to undo afterwards.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceBills;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.injection.ResourceIds;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Fills the holder's four view fields by resource ID. The layout must contain all of them.
 */
public class DeviceBillsAdapter$ViewHolder_ViewBinding implements Unbinder {
    public DeviceBillsAdapter$ViewHolder_ViewBinding(DeviceBillsAdapter.ViewHolder target, View view) {

        // Each lookup searches the given view's hierarchy for the ID and casts the result to the
        // class passed; a missing or mistyped view fails with the quoted field name in the error.
        target.rlDoc = Utils.findRequiredViewAsType(view, ResourceIds.rlDoc, "field 'rlDoc'", RelativeLayout.class);
        target.rlAddDoc = Utils.findRequiredViewAsType(view, ResourceIds.rlAddDoc, "field 'rlAddDoc'", RelativeLayout.class);
        target.tvDocText = Utils.findRequiredViewAsType(view, ResourceIds.tvDocText, "field 'tvDocText'", TextView.class);
        target.ivDoc = Utils.findRequiredViewAsType(view, ResourceIds.ivDoc, "field 'ivDoc'", ImageView.class);
    }

    /**
     * This binding keeps no reference to the holder, so unbinding leaves all four fields set.
     */
    @Override
    public void unbind() {
    }
}
