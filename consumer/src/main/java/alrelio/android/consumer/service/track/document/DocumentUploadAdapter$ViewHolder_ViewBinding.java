/*
 * Looks up the six child views of one document row by resource id and stores them straight into
 * the holder's package-visible fields. Nothing is cached or shared between rows.
 */
package alrelio.android.consumer.service.track.document;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

/**
 * ButterKnife.bind in the holder constructor assigns these fields. The holder uses rlAddDoc right
 * after bind, so every field must be set here.
 */
public class DocumentUploadAdapter$ViewHolder_ViewBinding
        implements Unbinder
{
    /**
     * findRequiredViewAsType throws if an id is missing from the row layout or the view has
     * another type. The quoted field name shows up in that error message.
     */
    public DocumentUploadAdapter$ViewHolder_ViewBinding(DocumentUploadAdapter.ViewHolder paramViewHolder, View paramView) {
        paramViewHolder.tvDocHeading = ((TextView)Utils.findRequiredViewAsType(paramView, ResourceIds.tvDocHeading, "field 'tvDocHeading'", TextView.class));
        paramViewHolder.tvDocHelp = ((TextView)Utils.findRequiredViewAsType(paramView, ResourceIds.tvDocHelp, "field 'tvDocHelp'", TextView.class));
        paramViewHolder.tvDownload = ((TextView)Utils.findRequiredViewAsType(paramView, ResourceIds.tvDownload, "field 'tvDownload'", TextView.class));
        paramViewHolder.rlDocument = ((RelativeLayout)Utils.findRequiredViewAsType(paramView, ResourceIds.rlDocument, "field 'rlDocument'", RelativeLayout.class));
        // This is the nested list that DocumentUploadAdapter gives a new horizontal adapter on
        // every bind.
        paramViewHolder.rvDocs = ((RecyclerView)Utils.findRequiredViewAsType(paramView, ResourceIds.rvDocs, "field 'rvDocs'", RecyclerView.class));
        paramViewHolder.rlAddDoc = ((RelativeLayout)Utils.findRequiredViewAsType(paramView, ResourceIds.rlAddDoc, "field 'rlAddDoc'", RelativeLayout.class));
    }

    /**
     * Leaves the holder's fields pointing at their views.
     */
    @Override
    public void unbind()
    {
    }
}
