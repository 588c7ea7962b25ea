/*
 * Assigns the question text view and the row holder of a VH_GuidePost from its item view, before
 * bind uses them.
 */
package alrelio.android.consumer.faqs.holders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

public class VH_GuidePost_ViewBinding implements Unbinder {
    public VH_GuidePost_ViewBinding(VH_GuidePost target, View source) {
        // Throws if either id is missing from the layout or names a view of another type.
        target.tvFAQQuestion = Utils.findRequiredViewAsType(source, ResourceIds.tvFAQQuestion, "field 'tvFAQQuestion'",
                                                                                                                 TextView.class);
        target.rlFAQHolder = Utils.findRequiredViewAsType(source, ResourceIds.rlFAQHolder, "field 'rlFAQHolder'",
                                                                                                              RelativeLayout.class);
    }

    /**
     * No fields are cleared on unbind.
     */
    @Override
    public void unbind() {
    }
}
