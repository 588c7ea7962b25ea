/*
 * Assigns the four view fields of a VH_GuideCategory from the item view; bind reads every one of
 * them, so this must run on the holder first.
 */
package alrelio.android.consumer.faqs.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

public class VH_GuideCategory_ViewBinding implements Unbinder {
    public VH_GuideCategory_ViewBinding(VH_GuideCategory target, View source) {
        target.tvFAQTopic = Utils.findRequiredViewAsType(source, ResourceIds.tvFAQTopic, "field 'tvFAQTopic'",
                                                                                                                 TextView.class);
        // tvNumber is required here but not by the FAQ or Guide topic bindings, so a layout shared
        // with them must still contain it or this lookup throws.
        target.tvNumber = Utils.findRequiredViewAsType(source, ResourceIds.tvNumber, "field 'tvNumber'",
                                                                                                             TextView.class);
        target.ivFAQImage = Utils.findRequiredViewAsType(source, ResourceIds.ivFAQImage, "field 'ivFAQImage'",
                                                                                                              ImageView.class);
        target.rlFAQHolder = Utils.findRequiredViewAsType(source, ResourceIds.rlFAQHolder, "field 'rlFAQHolder'",
                                                                                                              RelativeLayout.class);
    }

    /**
     * The fields are left set after unbind.
     */
    @Override
    public void unbind() {
    }
}
