/*
 * Looks up each view of an inflated service center row by id and stores it in the matching
 * package-visible field of the holder, failing on the first view that is missing or of the wrong
 * type. unbind undoes that work by clearing the same fields and the stored target. The two run in
 * order: construct first, then unbind at most once. Between them, ServiceCenterVH.bind relies on
 * every one of these fields being non-null.
 */
package alrelio.android.consumer.service.serviceCenters.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

/**
 * Fills ServiceCenterVH's view fields from the inflated row. Every id looked up here must exist in
 * ServiceCenterVH.LAYOUT_RES.
 */
public class ServiceCenterVH_ViewBinding implements Unbinder {
    /**
     * Set until unbind runs; null afterwards marks the bindings as cleared, which is what unbind
     * checks.
     */
    private ServiceCenterVH target;
    /**
     * Writes the target's fields directly, which is why those fields cannot be private.
     */
    public ServiceCenterVH_ViewBinding(ServiceCenterVH target, View source) {
        this.target = target;
        // findRequiredViewAsType both finds the view and casts it to the given class, so a layout
        // using another widget type under this id fails here rather than later in bind.
        target.tvServiceCenterName = Utils.findRequiredViewAsType(source, ResourceIds.tvServiceCenterName, "field 'tvServiceCenterName'", TextView.class);
        target.tvServiceLocationDistance = Utils.findRequiredViewAsType(source, ResourceIds.tvServiceLocationDistance, "field 'tvServiceLocationDistance'", TextView.class);
        target.tvServiceCenterDetails = Utils.findRequiredViewAsType(source, ResourceIds.tvServiceCenterDetails, "field 'tvServiceCenterDetails'", TextView.class);
        target.tvAddressDetails = Utils.findRequiredViewAsType(source, ResourceIds.tvAddressDetails, "field 'tvAddressDetails'", TextView.class);
        // rlServiceCenter must be a RelativeLayout, and llWorkingDays and llActions must be
        // LinearLayouts.
        target.rlServiceCenter = Utils.findRequiredViewAsType(source, ResourceIds.rlServiceCenter, "field 'rlServiceCenter'", RelativeLayout.class);
        target.llWorkingDays = Utils.findRequiredViewAsType(source, ResourceIds.llWorkingDays, "field 'llWorkingDays'", LinearLayout.class);
        target.tvWorkingTime = Utils.findRequiredViewAsType(source, ResourceIds.tvWorkingTime, "field 'tvWorkingTime'", TextView.class);
        // findRequiredView throws when the id is absent, and the quoted text names the field in
        // that error.
        target.vDivider = Utils.findRequiredView(source, ResourceIds.vDivider, "field 'vDivider'");
        // The seven day views are looked up one by one; bind resets and marks all of them, so each
        // must be present.
        target.tvMonday = Utils.findRequiredViewAsType(source, ResourceIds.tvMonday, "field 'tvMonday'", TextView.class);
        target.tvTuesday = Utils.findRequiredViewAsType(source, ResourceIds.tvTuesday, "field 'tvTuesday'", TextView.class);
        target.tvWednesday = Utils.findRequiredViewAsType(source, ResourceIds.tvWednesday, "field 'tvWednesday'", TextView.class);
        target.tvThursday = Utils.findRequiredViewAsType(source, ResourceIds.tvThursday, "field 'tvThursday'", TextView.class);
        target.tvFriday = Utils.findRequiredViewAsType(source, ResourceIds.tvFriday, "field 'tvFriday'", TextView.class);
        target.tvSaturday = Utils.findRequiredViewAsType(source, ResourceIds.tvSaturday, "field 'tvSaturday'", TextView.class);
        target.tvSunday = Utils.findRequiredViewAsType(source, ResourceIds.tvSunday, "field 'tvSunday'", TextView.class);
        target.ivProceedCenter = Utils.findRequiredViewAsType(source, ResourceIds.ivProceedCenter, "field 'ivProceedCenter'", ImageView.class);
        target.llActions = Utils.findRequiredViewAsType(source, ResourceIds.llActions, "field 'llActions'", LinearLayout.class);
        // tvGetDirection must be a child of llActions in the layout, since bind moves it within
        // that container.
        target.tvGetDirection = Utils.findRequiredViewAsType(source, ResourceIds.tvGetDirection, "field 'tvGetDirection'", TextView.class);
        target.tvCall = Utils.findRequiredViewAsType(source, ResourceIds.tvCall, "field 'tvCall'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is cleared, so the fields below can
        // still be nulled.
        ServiceCenterVH target = this.target;
        // A second unbind call ends here with an exception rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // After this, the holder no longer references its row views, and a later bind would hit
        // null fields.
        target.tvServiceCenterName = null;
        target.tvServiceLocationDistance = null;
        target.tvServiceCenterDetails = null;
        target.tvAddressDetails = null;
        target.rlServiceCenter = null;
        target.llWorkingDays = null;
        target.tvWorkingTime = null;
        target.vDivider = null;
        target.tvMonday = null;
        target.tvTuesday = null;
        target.tvWednesday = null;
        target.tvThursday = null;
        target.tvFriday = null;
        target.tvSaturday = null;
        target.tvSunday = null;
        target.ivProceedCenter = null;
        target.llActions = null;
        target.tvGetDirection = null;
        target.tvCall = null;
    }
}
