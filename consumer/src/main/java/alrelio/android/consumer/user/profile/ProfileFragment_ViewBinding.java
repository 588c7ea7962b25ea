package alrelio.android.consumer.user.profile;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import app.injection.ResourceIds;

/**
 * Looks up ProfileFragment's four views by id in the given root view and stores them in its
 * package-private fields. The fragment reads these fields in onViewCreated. The lookups must
 * succeed before that.
 */
public class ProfileFragment_ViewBinding implements Unbinder {
    private ProfileFragment target;

    public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the stated class, naming the field in its message.
        target.viewPager = Utils.findRequiredViewAsType(source, ResourceIds.viewpager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, ResourceIds.tabs, "field 'tabLayout'", TabLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, ResourceIds.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvNameToolbar = Utils.findRequiredViewAsType(source, ResourceIds.tvNameToolbar, "field 'tvNameToolbar'", TextView.class);
    }

    /**
     * Clears the four view fields so the fragment no longer holds its views after this call.
     */
    @Override
    public void unbind() {
        ProfileFragment target = this.target;
        // A second unbind call finds target already null and returns without effect.
        if (target == null) {
            return;
        }
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
        target.toolbar = null;
        target.tvNameToolbar = null;
    }
}
