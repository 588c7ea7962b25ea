package alrelio.android.consumer.faqs.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import app.injection.ResourceIds;

/**
 * Fills the four view fields of VH_GuideCategory from source, including tvNumber, which the other
 * topic-layout holders leave unbound. It must run before bind.
 */
public class VH_GuideCategory_ViewBinding implements Unbinder {
    public VH_GuideCategory_ViewBinding(VH_GuideCategory target, View source) {
        // The quoted text names the target field and should follow any rename.
        target.tvFAQTopic = c_2.c(source, ResourceIds.tvFAQTopic, "field 'tvFAQTopic'",
                                                                                                                 TextView.class);
        target.tvNumber = c_2.c(source, ResourceIds.tvNumber, "field 'tvNumber'",
                                                                                                             TextView.class);
        target.ivFAQImage = c_2.c(source, ResourceIds.ivFAQImage, "field 'ivFAQImage'",
                                                                                                              ImageView.class);
        target.rlFAQHolder = c_2.c(source, ResourceIds.rlFAQHolder, "field 'rlFAQHolder'",
                                                                                                              RelativeLayout.class);
    }

}
