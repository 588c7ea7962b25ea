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
     * Writes the target's fields directly, which is why those fields cannot be private.
     */
    public ServiceCenterVH_ViewBinding(ServiceCenterVH target, View source) {
        target.tvServiceCenterName = Utils.c(source, ResourceIds.tvServiceCenterName, "field 'tvServiceCenterName'", TextView.class);
        target.tvServiceLocationDistance = Utils.c(source, ResourceIds.tvServiceLocationDistance, "field 'tvServiceLocationDistance'", TextView.class);
        target.tvServiceCenterDetails = Utils.c(source, ResourceIds.tvServiceCenterDetails, "field 'tvServiceCenterDetails'", TextView.class);
        target.tvAddressDetails = Utils.c(source, ResourceIds.tvAddressDetails, "field 'tvAddressDetails'", TextView.class);
        target.rlServiceCenter = Utils.c(source, ResourceIds.rlServiceCenter, "field 'rlServiceCenter'", RelativeLayout.class);
        target.llWorkingDays = Utils.c(source, ResourceIds.llWorkingDays, "field 'llWorkingDays'", LinearLayout.class);
        target.tvWorkingTime = Utils.c(source, ResourceIds.tvWorkingTime, "field 'tvWorkingTime'", TextView.class);
        // findRequiredView throws when the id is absent, and the quoted text names the field in
        // that error.
        target.vDivider = Utils.findRequiredView(source, ResourceIds.vDivider, "field 'vDivider'");
        target.tvMonday = Utils.c(source, ResourceIds.tvMonday, "field 'tvMonday'", TextView.class);
        target.tvTuesday = Utils.c(source, ResourceIds.tvTuesday, "field 'tvTuesday'", TextView.class);
        target.tvWednesday = Utils.c(source, ResourceIds.tvWednesday, "field 'tvWednesday'", TextView.class);
        target.tvThursday = Utils.c(source, ResourceIds.tvThursday, "field 'tvThursday'", TextView.class);
        target.tvFriday = Utils.c(source, ResourceIds.tvFriday, "field 'tvFriday'", TextView.class);
        target.tvSaturday = Utils.c(source, ResourceIds.tvSaturday, "field 'tvSaturday'", TextView.class);
        target.tvSunday = Utils.c(source, ResourceIds.tvSunday, "field 'tvSunday'", TextView.class);
        target.ivProceedCenter = Utils.c(source, ResourceIds.ivProceedCenter, "field 'ivProceedCenter'", ImageView.class);
        target.llActions = Utils.c(source, ResourceIds.llActions, "field 'llActions'", LinearLayout.class);
        target.tvGetDirection = Utils.c(source, ResourceIds.tvGetDirection, "field 'tvGetDirection'", TextView.class);
        target.tvCall = Utils.c(source, ResourceIds.tvCall, "field 'tvCall'", TextView.class);
    }
}
