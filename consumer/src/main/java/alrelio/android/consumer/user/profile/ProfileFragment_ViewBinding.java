package alrelio.android.consumer.user.profile;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.a.c_2;

import com.google.android.material.tabs.TabLayout;

import app.injection.ResourceIds;

/**
 * Assigns the four views ProfileFragment uses in onViewCreated; they must be set before that runs.
 */
public class ProfileFragment_ViewBinding implements Unbinder {
    public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
        target.viewPager = c_2.c(source, ResourceIds.viewpager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = c_2.c(source, ResourceIds.tabs, "field 'tabLayout'", TabLayout.class);
        target.toolbar = c_2.c(source, ResourceIds.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvNameToolbar = c_2.c(source, ResourceIds.tvNameToolbar, "field 'tvNameToolbar'", TextView.class);
    }

    /**
     * Clears nothing; the fields keep their views after this call.
     */
    @Override
    public void unbind() {
    }
}
