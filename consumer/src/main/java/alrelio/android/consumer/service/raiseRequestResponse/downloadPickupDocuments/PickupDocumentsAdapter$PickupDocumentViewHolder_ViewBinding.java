/*
 * Fills a PickupDocumentViewHolder's download row and label fields by looking up two required
 * views, by resource id, in the given item view.
 */
package alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

public class PickupDocumentsAdapter$PickupDocumentViewHolder_ViewBinding implements Unbinder {

    public PickupDocumentsAdapter$PickupDocumentViewHolder_ViewBinding(PickupDocumentsAdapter.PickupDocumentViewHolder target, View source) {
        // Each lookup throws if the id is missing or the view has another type, naming the quoted
        // field in the error.
        target.llDownloadDoc = Utils.findRequiredViewAsType(source, ResourceIds.llDownloadDoc, "field 'llDownloadDoc'", LinearLayout.class);
        target.tvDownloadText = Utils.findRequiredViewAsType(source, ResourceIds.tvDownloadText, "field 'tvDownloadText'", TextView.class);
    }

    // No reference to the target is kept, so there is nothing to release.
    @Override
    public void unbind() {
    }

}
