/*
 * Fills the two package-private view fields of a VH_FAQQuestion from its item view, so that the
 * holder's bind can use them.
 */
package alrelio.android.consumer.faqs.holders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

public class VH_FAQQuestion_ViewBinding implements Unbinder {
    public VH_FAQQuestion_ViewBinding(VH_FAQQuestion target, View source) {
        // Each lookup throws if the id is absent from source or the view has another type, so the
        // layout must hold both views.
        target.tvFAQQuestion = Utils.findRequiredViewAsType(source, ResourceIds.tvFAQQuestion, "field 'tvFAQQuestion'",
                                                                                                                 TextView.class);
        target.rlFAQHolder = Utils.findRequiredViewAsType(source, ResourceIds.rlFAQHolder, "field 'rlFAQHolder'",
                                                                                                              RelativeLayout.class);
    }

    @Override
    public void unbind() {
    }
}
