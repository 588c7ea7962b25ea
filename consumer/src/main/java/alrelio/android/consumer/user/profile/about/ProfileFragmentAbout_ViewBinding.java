/*
 * Looks up ProfileFragmentAbout's views under the given root and writes them straight into its
 * package-private fields. Utils.findRequiredViewAsType throws when an id is missing or the view
 * has another type, so a layout lacking any of these ids fails at bind time.
 */
package alrelio.android.consumer.user.profile.about;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

/**
 * Binds the nine views. loadContent and the setup methods touch all of them, including on reloads
 * from onAppOnline.
 */
public class ProfileFragmentAbout_ViewBinding implements Unbinder {
    /**
     * The target is not stored in a field, so unbind has no reference through which to reach the
     * fragment.
     */
    public ProfileFragmentAbout_ViewBinding(ProfileFragmentAbout target, View source) {
        target.tvAboutAlrelio = Utils.findRequiredViewAsType(source, ResourceIds.tvAboutAlrelio, "field 'tvAboutAlrelio'", TextView.class);
        target.llConnect = Utils.findRequiredViewAsType(source, ResourceIds.llConnect, "field 'llConnect'", LinearLayout.class);
        // setupConnectItems gives this list a horizontal manager that cannot scroll, while
        // rvFollow's manager can.
        target.rvConnect = Utils.findRequiredViewAsType(source, ResourceIds.rvConnect, "field 'rvConnect'", RecyclerView.class);
        target.llFollow = Utils.findRequiredViewAsType(source, ResourceIds.llFollow, "field 'llFollow'", LinearLayout.class);
        target.rvFollow = Utils.findRequiredViewAsType(source, ResourceIds.rvFollow, "field 'rvFollow'", RecyclerView.class);
        target.llOther = Utils.findRequiredViewAsType(source, ResourceIds.llOther, "field 'llOther'", LinearLayout.class);
        target.rvAboutUsList = Utils.findRequiredViewAsType(source, ResourceIds.rvAboutUsList, "field 'rvAboutUsList'", RecyclerView.class);
        // loadContent sets the version text even when llVersion hides the row.
        target.tvAppVersion = Utils.findRequiredViewAsType(source, ResourceIds.tvAppVersion, "field 'tvAppVersion'", TextView.class);
        target.llVersion = Utils.findRequiredViewAsType(source, ResourceIds.llVersion, "field 'llVersion'", LinearLayout.class);
    }

    /**
     * Clears nothing; the fields keep their views after this call.
     */
    @Override
    public void unbind() {
    }
}
