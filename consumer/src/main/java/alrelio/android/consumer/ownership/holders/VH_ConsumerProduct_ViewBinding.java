package alrelio.android.consumer.ownership.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import app.injection.ResourceIds;

/**
 * Assigns the holder's view fields from the inflated item view by resource ID. The fields in
 * VH_ConsumerProduct are package-private so this class, in the same package, can set them
 * directly.
 */
public class VH_ConsumerProduct_ViewBinding implements Unbinder {


    /**
     * Every listed view must exist in the layout under these IDs. ivForward is bound but not
     * touched by the holder's bind.
     */
    public VH_ConsumerProduct_ViewBinding(VH_ConsumerProduct target, View source) {
        target.cvConsumerProduct = c_2.c(source, ResourceIds.cvConsumerProduct, "field 'cvConsumerProduct'", CardView.class);
        target.ivProductThumbnail = c_2.c(source, ResourceIds.ivProductThumbnail, "field 'ivProductThumbnail'", ImageView.class);
        target.tvDeviceTag = c_2.c(source, ResourceIds.tvDeviceTag, "field 'tvDeviceTag'", TextView.class);
        target.tvDeviceDetails = c_2.c(source, ResourceIds.tvDeviceDetails, "field 'tvDeviceDetails'", TextView.class);
        target.tvUnderProtect = c_2.c(source, ResourceIds.tvUnderProtect, "field 'tvUnderProtect'", TextView.class);
        target.tvUnderSecure = c_2.c(source, ResourceIds.tvUnderSecure, "field 'tvUnderSecure'", TextView.class);
        target.tvInRepair = c_2.c(source, ResourceIds.tvInRepair, "field 'tvInRepair'", TextView.class);
        target.tvInWarranty = c_2.c(source, ResourceIds.tvInWarranty, "field 'tvInWarranty'", TextView.class);
        target.llInRepair = c_2.c(source, ResourceIds.llInRepair, "field 'llInRepair'", LinearLayout.class);
        target.ivForward = c_2.c(source, ResourceIds.ivForward, "field 'ivForward'", ImageView.class);
    }

}
