/*
 * Looks up each view of a product card by its resource id and stores it in the matching
 * package-private field of VH_ConsumerProduct, so the holder's helpers can use those views.
 */
package alrelio.android.consumer.ownership.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

public class VH_ConsumerProduct_ViewBinding implements Unbinder {


    /**
     * Each lookup goes through Butterknife's findRequiredViewAsType. It throws if source has no
     * view with that id or the view is not of the given class, and the quoted field name appears
     * in that error. All ten fields are assigned here in a single pass.
     */
    public VH_ConsumerProduct_ViewBinding(VH_ConsumerProduct target, View source) {
        target.cvConsumerProduct = Utils.findRequiredViewAsType(source, ResourceIds.cvConsumerProduct, "field 'cvConsumerProduct'", CardView.class);
        target.ivProductThumbnail = Utils.findRequiredViewAsType(source, ResourceIds.ivProductThumbnail, "field 'ivProductThumbnail'", ImageView.class);
        target.tvDeviceTag = Utils.findRequiredViewAsType(source, ResourceIds.tvDeviceTag, "field 'tvDeviceTag'", TextView.class);
        target.tvDeviceDetails = Utils.findRequiredViewAsType(source, ResourceIds.tvDeviceDetails, "field 'tvDeviceDetails'", TextView.class);
        target.tvUnderProtect = Utils.findRequiredViewAsType(source, ResourceIds.tvUnderProtect, "field 'tvUnderProtect'", TextView.class);
        target.tvUnderSecure = Utils.findRequiredViewAsType(source, ResourceIds.tvUnderSecure, "field 'tvUnderSecure'", TextView.class);
        target.tvInRepair = Utils.findRequiredViewAsType(source, ResourceIds.tvInRepair, "field 'tvInRepair'", TextView.class);
        target.tvInWarranty = Utils.findRequiredViewAsType(source, ResourceIds.tvInWarranty, "field 'tvInWarranty'", TextView.class);
        target.llInRepair = Utils.findRequiredViewAsType(source, ResourceIds.llInRepair, "field 'llInRepair'", LinearLayout.class);
        target.ivForward = Utils.findRequiredViewAsType(source, ResourceIds.ivForward, "field 'ivForward'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
