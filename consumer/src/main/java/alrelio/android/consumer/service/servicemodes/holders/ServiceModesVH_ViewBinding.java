/*
 * Wires ServiceModesVH's six view fields to the views of one row, and clears them again through
 * unbind. The constructor looks each view up once. A binding can be unbound only once: after
 * unbind has run, its target is gone, a second call throws, and the holder's fields stay null
 * until a new binding is made.
 */
package alrelio.android.consumer.service.servicemodes.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

/**
 * Assigns ServiceModesVH's view fields by id from the row in ServiceModesVH.LAYOUT_ID. Each id
 * must exist there with the type named.
 */
public class ServiceModesVH_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how unbind detects a repeat call.
     */
    private ServiceModesVH target;

    /**
     * This must run before bind, since bind dereferences every one of these fields.
     */
    public ServiceModesVH_ViewBinding(ServiceModesVH target, View source) {
        this.target = target;

        // The quoted field text names the field in the exception thrown when the id is absent or
        // the view has another type.
        target.tvServiceModeTitle = Utils.findRequiredViewAsType(source, R.id.tvServiceModeTitle, "field 'tvServiceModeTitle'", TextView.class);
        target.tvServiceModeDescription = Utils.findRequiredViewAsType(source, R.id.tvServiceModeDescription,
                "field 'tvServiceModeDescription'", TextView.class);
        target.tvServiceModeRemark = Utils.findRequiredViewAsType(source, R.id.tvServiceModeRemark,
                "field 'tvServiceModeRemark'", TextView.class);
        target.tvMoreServiceLocations = Utils.findRequiredViewAsType(source, R.id.tvMoreServiceLocations,
                "field 'tvMoreServiceLocations'", TextView.class);
        target.llServiceMode = Utils.findRequiredViewAsType(source, R.id.llServiceMode, "field 'llServiceMode'", LinearLayout.class);
        target.ivProceedMode = Utils.findRequiredViewAsType(source, R.id.ivProceedMode, "field 'ivProceedMode'", ImageView.class);
    }


    @Override
    public void unbind() {
        ServiceModesVH target = this.target;
        // A second unbind throws here because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // After this, bind on the same holder would fail on a null field until the views are bound
        // again.
        target.tvServiceModeTitle = null;
        target.tvServiceModeDescription = null;
        target.tvServiceModeRemark = null;
        target.tvMoreServiceLocations = null;
        target.llServiceMode = null;
        target.ivProceedMode = null;
    }
}
