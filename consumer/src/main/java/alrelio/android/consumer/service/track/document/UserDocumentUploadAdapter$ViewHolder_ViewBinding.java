/*
 * Finds the thumbnail, add placeholder and container of one uploaded-file cell by resource id and
 * stores them in the holder.
 */
package alrelio.android.consumer.service.track.document;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

/**
 * ButterKnife.bind in the holder constructor assigns these. rlDoc is used right after bind, so it
 * must be set here.
 */
public class UserDocumentUploadAdapter$ViewHolder_ViewBinding
        implements Unbinder
{
    public UserDocumentUploadAdapter$ViewHolder_ViewBinding(UserDocumentUploadAdapter.ViewHolder paramViewHolder, View paramView) {
        paramViewHolder.ivDoc = ((ImageView)Utils.findRequiredViewAsType(paramView, ResourceIds.ivDoc, "field 'ivDoc'", ImageView.class));
        // It uses the same id name as the document row's binding, but the lookup is limited to
        // this cell's view.
        paramViewHolder.rlAddDoc = ((RelativeLayout)Utils.findRequiredViewAsType(paramView, ResourceIds.rlAddDoc, "field 'rlAddDoc'", RelativeLayout.class));
        paramViewHolder.rlDoc = ((RelativeLayout)Utils.findRequiredViewAsType(paramView, ResourceIds.rlDoc, "field 'rlDoc'", RelativeLayout.class));
    }

    @Override
    public void unbind()
    {
    }
}
