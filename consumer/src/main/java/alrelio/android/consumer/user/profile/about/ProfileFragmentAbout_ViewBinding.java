package alrelio.android.consumer.user.profile.about;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import app.injection.ResourceIds;

/**
 * Binds the nine views. loadContent and the setup methods touch all of them, including on reloads
 * from onAppOnline.
 */
public class ProfileFragmentAbout_ViewBinding implements Unbinder {
    public ProfileFragmentAbout_ViewBinding(ProfileFragmentAbout target, View source) {
        target.tvAboutAlrelio = c_2.c(source, ResourceIds.tvAboutAlrelio, "field 'tvAboutAlrelio'", TextView.class);
        target.llConnect = c_2.c(source, ResourceIds.llConnect, "field 'llConnect'", LinearLayout.class);
        target.rvConnect = c_2.c(source, ResourceIds.rvConnect, "field 'rvConnect'", RecyclerView.class);
        target.llFollow = c_2.c(source, ResourceIds.llFollow, "field 'llFollow'", LinearLayout.class);
        target.rvFollow = c_2.c(source, ResourceIds.rvFollow, "field 'rvFollow'", RecyclerView.class);
        target.llOther = c_2.c(source, ResourceIds.llOther, "field 'llOther'", LinearLayout.class);
        target.rvAboutUsList = c_2.c(source, ResourceIds.rvAboutUsList, "field 'rvAboutUsList'", RecyclerView.class);
        target.tvAppVersion = c_2.c(source, ResourceIds.tvAppVersion, "field 'tvAppVersion'", TextView.class);
        target.llVersion = c_2.c(source, ResourceIds.llVersion, "field 'llVersion'", LinearLayout.class);
    }

    /**
     * Clears nothing; the fields keep their views after this call.
     */
    @Override
    public void unbind() {
    }
}
