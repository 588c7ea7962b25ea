/*
 * Assigns the three view fields of a VH_GuideTopic from the item view; they stay null until this
 * runs, and bind dereferences them.
 */
package alrelio.android.consumer.faqs.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

public class VH_GuideTopic_ViewBinding implements Unbinder {
    public VH_GuideTopic_ViewBinding(VH_GuideTopic target, View source) {
        // Each lookup throws if the id is missing or of another type, so the layout must hold a
        // TextView, an ImageView and a RelativeLayout under these ids.
        target.tvFAQTopic = Utils.findRequiredViewAsType(source, ResourceIds.tvFAQTopic, "field 'tvFAQTopic'",
                                                                                                                 TextView.class);
        target.ivFAQImage = Utils.findRequiredViewAsType(source, ResourceIds.ivFAQImage, "field 'ivFAQImage'",
                                                                                                              ImageView.class);
        target.rlFAQHolder = Utils.findRequiredViewAsType(source, ResourceIds.rlFAQHolder, "field 'rlFAQHolder'",
                                                                                                              RelativeLayout.class);
    }

    /**
     * Clears nothing, so the views stay assigned.
     */
    @Override
    public void unbind() {
    }
}
