/*
 * Binds the map fragment's view fields to views in its inflated layout and later clears them
 * again. The constructor looks each view up under the given root and writes it into the fragment.
 * unbind nulls the same fields and drops its own reference to the fragment. A binding can be
 * unbound once only, since a second unbind finds no target and throws. The fragment dereferences
 * these fields without null checks, so they must hold views before its onViewCreated runs and must
 * not be used after unbind.
 */
package alrelio.android.consumer.service.serviceCenters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;

import app.injection.ResourceIds;

/**
 * Looks up each view by resource id and assigns it straight into the fragment. This is why those
 * fields are not private.
 */
public class ServiceLocationsMapFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment whose fields were filled. It is null after unbind, which is how a
     * repeated unbind is detected.
     */
    private ServiceLocationsMapFragment target;

    /**
     * Butter Knife's findRequiredView calls throw IllegalStateException, naming the quoted field,
     * when the id is absent from the layout or the view has another type.
     */
    public ServiceLocationsMapFragment_ViewBinding(ServiceLocationsMapFragment serviceLocationsMapFragment, View view) {
        this.target = serviceLocationsMapFragment;
        // Each id and class below must match the layout inflated by the fragment's createView. The
        // quoted field name only serves the exception message.
        serviceLocationsMapFragment.mvServiceCenters = Utils.findRequiredViewAsType(view, ResourceIds.mvServiceCenters, "field 'mvServiceCenters'", MapView.class);
        serviceLocationsMapFragment.tvServiceCenterName = Utils.findRequiredViewAsType(view, ResourceIds.tvServiceCenterName, "field 'tvServiceCenterName'", TextView.class);
        serviceLocationsMapFragment.tvServiceLocationDistance = Utils.findRequiredViewAsType(view, ResourceIds.tvServiceLocationDistance, "field 'tvServiceLocationDistance'", TextView.class);
        serviceLocationsMapFragment.tvServiceCenterDetails = Utils.findRequiredViewAsType(view, ResourceIds.tvServiceCenterDetails, "field 'tvServiceCenterDetails'", TextView.class);
        serviceLocationsMapFragment.tvAddressDetails = Utils.findRequiredViewAsType(view, ResourceIds.tvAddressDetails, "field 'tvAddressDetails'", TextView.class);
        // This view gets a new click listener from the fragment on each marker tap, which hands
        // over the shown center.
        serviceLocationsMapFragment.rlServiceCenter = Utils.findRequiredViewAsType(view, ResourceIds.rlServiceCenter, "field 'rlServiceCenter'", RelativeLayout.class);
        serviceLocationsMapFragment.llWorkingDays = Utils.findRequiredViewAsType(view, ResourceIds.llWorkingDays, "field 'llWorkingDays'", LinearLayout.class);
        serviceLocationsMapFragment.tvWorkingTime = Utils.findRequiredViewAsType(view, ResourceIds.tvWorkingTime, "field 'tvWorkingTime'", TextView.class);
        // Plain lookup with no cast, since vDivider is declared as View.
        serviceLocationsMapFragment.vDivider = Utils.findRequiredView(view, ResourceIds.vDivider, "field 'vDivider'");
        // The seven day views are bound in week order, and the fragment's bindWorkingDays resets
        // and then marks them by day token.
        serviceLocationsMapFragment.tvMonday = Utils.findRequiredViewAsType(view, ResourceIds.tvMonday, "field 'tvMonday'", TextView.class);
        serviceLocationsMapFragment.tvTuesday = Utils.findRequiredViewAsType(view, ResourceIds.tvTuesday, "field 'tvTuesday'", TextView.class);
        serviceLocationsMapFragment.tvWednesday = Utils.findRequiredViewAsType(view, ResourceIds.tvWednesday, "field 'tvWednesday'", TextView.class);
        serviceLocationsMapFragment.tvThursday = Utils.findRequiredViewAsType(view, ResourceIds.tvThursday, "field 'tvThursday'", TextView.class);
        serviceLocationsMapFragment.tvFriday = Utils.findRequiredViewAsType(view, ResourceIds.tvFriday, "field 'tvFriday'", TextView.class);
        serviceLocationsMapFragment.tvSaturday = Utils.findRequiredViewAsType(view, ResourceIds.tvSaturday, "field 'tvSaturday'", TextView.class);
        serviceLocationsMapFragment.tvSunday = Utils.findRequiredViewAsType(view, ResourceIds.tvSunday, "field 'tvSunday'", TextView.class);
        serviceLocationsMapFragment.ivProceedCenter = Utils.findRequiredViewAsType(view, ResourceIds.ivProceedCenter, "field 'ivProceedCenter'", ImageView.class);
        serviceLocationsMapFragment.tvNoServiceCenters = Utils.findRequiredViewAsType(view, ResourceIds.tvNoServiceCenters, "field 'tvNoServiceCenters'", TextView.class);
        serviceLocationsMapFragment.rlMapContainer = Utils.findRequiredViewAsType(view, ResourceIds.rlMapContainer, "field 'rlMapContainer'", RelativeLayout.class);
        // The fragment removes and re-adds tvGetDirection inside this layout, so tvGetDirection
        // must be a direct child of it.
        serviceLocationsMapFragment.llActions = Utils.findRequiredViewAsType(view, ResourceIds.llActions, "field 'llActions'", LinearLayout.class);
        serviceLocationsMapFragment.tvGetDirection = Utils.findRequiredViewAsType(view, ResourceIds.tvGetDirection, "field 'tvGetDirection'", TextView.class);
        serviceLocationsMapFragment.tvCall = Utils.findRequiredViewAsType(view, ResourceIds.tvCall, "field 'tvCall'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied into a local before the field is cleared, so the lines below still reach the
        // fragment.
        ServiceLocationsMapFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the view fields, so any later unbind fails the check above instead of
        // nulling fields again.
        this.target = null;
        // Nulls every field the constructor set, so the fragment keeps no references to the old
        // views. Its code that reads these fields would throw NullPointerException until a new
        // binding fills them.
        target.mvServiceCenters = null;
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
        target.tvNoServiceCenters = null;
        target.rlMapContainer = null;
        target.llActions = null;
        target.tvGetDirection = null;
        target.tvCall = null;
    }
}
