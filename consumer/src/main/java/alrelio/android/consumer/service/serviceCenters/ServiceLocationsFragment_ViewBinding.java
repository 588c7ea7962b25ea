/*
 * Binds ServiceLocationsFragment's views from its inflated layout. It looks up the back button,
 * the header and sub header texts, the pager and the tab strip by resource id, and assigns them to
 * the fragment's package-visible fields. Utils.findRequiredView throws with the given description
 * if an id is absent from the layout.
 */
package alrelio.android.consumer.service.serviceCenters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import app.injection.ResourceIds;

public class ServiceLocationsFragment_ViewBinding implements Unbinder {
    public ServiceLocationsFragment_ViewBinding(final ServiceLocationsFragment target, View source) {
        View view;
        view = Utils.findRequiredView(source, ResourceIds.ivBackButton, "field 'ivBackButton' and method 'goBack'");
        target.ivBackButton = Utils.castView(view, ResourceIds.ivBackButton, "field 'ivBackButton'", ImageView.class);
        // A debouncing listener ignores rapid repeat taps, so goBack is not fired twice from a
        // double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.goBack();
            }
        });
        target.tvHeader = Utils.findRequiredViewAsType(source, ResourceIds.tvHeader, "field 'tvHeader'", TextView.class);
        target.tvSubHeader = Utils.findRequiredViewAsType(source, ResourceIds.tvSubHeader, "field 'tvSubHeader'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, ResourceIds.viewpager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, ResourceIds.tabs, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
    }
}
