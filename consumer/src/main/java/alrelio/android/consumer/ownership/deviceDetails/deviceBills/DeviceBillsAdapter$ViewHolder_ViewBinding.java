package alrelio.android.consumer.ownership.deviceDetails.deviceBills;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.injection.ResourceIds;

import butterknife.Unbinder;
import butterknife.a.c_2;

/**
 * Fills the holder's four view fields by resource ID. The layout must contain all of them.
 */
public class DeviceBillsAdapter$ViewHolder_ViewBinding implements Unbinder {
    public DeviceBillsAdapter$ViewHolder_ViewBinding(DeviceBillsAdapter.ViewHolder target, View view) {

        target.rlDoc = c_2.c(view, ResourceIds.rlDoc, "field 'rlDoc'", RelativeLayout.class);
        target.rlAddDoc = c_2.c(view, ResourceIds.rlAddDoc, "field 'rlAddDoc'", RelativeLayout.class);
        target.tvDocText = c_2.c(view, ResourceIds.tvDocText, "field 'tvDocText'", TextView.class);
        target.ivDoc = c_2.c(view, ResourceIds.ivDoc, "field 'ivDoc'", ImageView.class);
    }
}
