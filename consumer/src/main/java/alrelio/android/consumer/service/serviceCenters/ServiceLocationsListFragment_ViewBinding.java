/*
 * Binds ServiceLocationsListFragment's recycler view, empty-state text and contact button by
 * resource id from the inflated layout. A click on the contact button opens the contact sheet
 * through setupContactUs. Each lookup throws with its description if the layout lacks that id.
 */
package alrelio.android.consumer.service.serviceCenters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

public class ServiceLocationsListFragment_ViewBinding implements Unbinder {
    public ServiceLocationsListFragment_ViewBinding(final ServiceLocationsListFragment target, View source) {
        target.rvServiceCenters = Utils.findRequiredViewAsType(source, ResourceIds.rvServiceCenters, "field 'rvServiceCenters'", RecyclerView.class);
        target.tvNoServiceCenters = Utils.findRequiredViewAsType(source, ResourceIds.tvNoServiceCenters, "field 'tvNoServiceCenters'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, ResourceIds.btnContactUs, "field 'btnContactUs' and method 'setupContactUs'");
        target.btnContactUs = Utils.castView(view, ResourceIds.btnContactUs, "field 'btnContactUs'", Button.class);
        // The debouncing listener ignores rapid repeat taps, so one double tap opens the contact
        // sheet only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.setupContactUs();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
