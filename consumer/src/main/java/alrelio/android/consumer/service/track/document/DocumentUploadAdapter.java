/*
 * Binds a list of DocumentResponse items into rows, each showing the document type as a heading,
 * an optional remark, a download link and a nested horizontal list of the files already uploaded
 * for that document. onCreateViewHolder stores the parent's context, and onBindViewHolder uses it
 * to build each nested list's layout manager, so binding relies on a holder having been created
 * first. Each bind builds a fresh UserDocumentUploadAdapter with the listener held at that moment.
 * Row taps and download taps both go to the same listener with the DocumentResponse and its
 * position.
 */
package alrelio.android.consumer.service.track.document;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import alrelio.android.consumer.R;
import app.injection.LayoutIds;

import alrelio.android.consumer.base.adapter.OnItemPositionClickListener;
import alrelio.android.consumer.common.customViews.RoundedCornersTransformation;
import alrelio.android.consumer.service.models.track.DocumentResponse;
import alrelio.android.consumer.util.AppUtils;

public class DocumentUploadAdapter extends RecyclerView.Adapter<DocumentUploadAdapter.ViewHolder>
{
    class ViewHolder
            extends RecyclerView.ViewHolder
    {
        RelativeLayout rlAddDoc;

        RelativeLayout rlDocument;

        RecyclerView rvDocs;

        TextView tvDocHeading;

        TextView tvDocHelp;

        TextView tvDownload;

        public ViewHolder(View paramView)
        {
            super(paramView);
            ButterKnife.bind(this, paramView);
            RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            int i = paramView.getContext().getResources().getDimensionPixelSize(R.dimen._8dp);
            localLayoutParams.setMargins(0, i, i, i);
            // The add-document area is made visible once, when the holder is created; binding
            // never hides it again.
            this.rlAddDoc.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set through setItemClickListener and may stay null, in which case notifyItemClick drops
     * every tap.
     */
    private OnItemPositionClickListener listener;

    private final RoundedCornersTransformation loadingView;

    private final Picasso picasso;

    /**
     * The custom typeface is applied to headings only when this is true and the typeface loaded.
     */
    private boolean customFont;

    /**
     * Taken from the parent in onCreateViewHolder and null until the first holder is created.
     */
    private Context context;

    /**
     * The constructor replaces this with the caller's list without copying it, so later changes by
     * the caller show up in getItemCount and binding.
     */
    private ArrayList<DocumentResponse> documents = new ArrayList();

    /**
     * Stays null if loading fails in the constructor, and binding then keeps the layout's font.
     */
    private Typeface typeface;

    /**
     * Headings keep the layout's default font with this constructor.
     */
    public DocumentUploadAdapter(Context paramContext, Picasso paramImageLoader, ArrayList<DocumentResponse> paramArrayList)
    {
        this(paramContext, paramImageLoader, paramArrayList, false);
    }

    public DocumentUploadAdapter(Context paramContext, Picasso paramImageLoader, ArrayList<DocumentResponse> paramArrayList, boolean paramBoolean)
    {
        this.documents = paramArrayList;
        this.picasso = paramImageLoader;
        // One transformation is created here and handed to every nested thumbnail adapter.
        this.loadingView = new RoundedCornersTransformation(paramContext);
        this.customFont = paramBoolean;
        try
        {
            // Both failures below are logged and leave typeface null, so construction still
            // completes.
            this.typeface = AppUtils.getTypeface(paramContext, 91);
            return;
        }
        catch (NullPointerException e)
        {
            Logger.d((Object) "Type Face Not Found");
            return;
        }
        catch (Resources.NotFoundException e)
        {
            Logger.d((Object) "Type Face Not Found");
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder paramViewHolder, int paramInt)
    {
        // The position indexes straight into documents, so it must be below getItemCount.
        final DocumentResponse localDocumentResponse = this.documents.get(paramInt);
        // A missing document gives an empty heading instead of a NullPointerException.
        paramViewHolder.tvDocHeading.setText(localDocumentResponse.getDocument() != null ? localDocumentResponse.getDocument().getDocumentType() : "");

        if ((this.customFont) && (this.typeface != null)) {
            paramViewHolder.tvDocHeading.setTypeface(this.typeface);
        }
        // The remark shows only for a pending document (flag equal to 1) with non-empty text;
        // otherwise the help line is hidden, which also hides a remark left on a recycled row.
        if ((localDocumentResponse.getIsPendingDocument() == 1) && (!TextUtils.isEmpty(localDocumentResponse.getRemark())))
        {
            paramViewHolder.tvDocHelp.setVisibility(View.VISIBLE);
            paramViewHolder.tvDocHelp.setText(localDocumentResponse.getRemark());
        }
        else
        {
            paramViewHolder.tvDocHelp.setVisibility(View.GONE);
        }
        // A new nested adapter is built on every bind and keeps the listener as it is now, so a
        // listener set later reaches only rows bound after that.
        final UserDocumentUploadAdapter localUserDocumentUploadAdapter = new UserDocumentUploadAdapter(this.picasso, localDocumentResponse.getConsumerServicerequestDocuments(), this.listener, this.loadingView);
        // Horizontal list of the files uploaded for this document
        paramViewHolder.rvDocs.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
        {
            @Override
            public boolean canScrollHorizontally()
            {
                // Returning false stops the nested list from scrolling sideways even when its
                // thumbnails overflow the row.
                return false;
            }
        });
        paramViewHolder.rvDocs.setAdapter(localUserDocumentUploadAdapter);

        // With no URL the download link is hidden and the file list and document area are forced
        // visible; with a URL those two keep whatever visibility they already had.
        if ((localDocumentResponse.getDocument() != null) && (!TextUtils.isEmpty(localDocumentResponse.getDocument().getDocumentUrl())))
        {
            paramViewHolder.tvDownload.setVisibility(View.VISIBLE);
        }
        else
        {
            paramViewHolder.tvDownload.setVisibility(View.GONE);
            paramViewHolder.rvDocs.setVisibility(View.VISIBLE);
            paramViewHolder.rlDocument.setVisibility(View.VISIBLE);
        }

        // Listeners are replaced on every bind and capture this bind's item and position, so a
        // recycled row reports its current item.
        paramViewHolder.tvDownload.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramAnonymousView) {
                DocumentUploadAdapter.this.onDownloadClick(localDocumentResponse, paramInt, paramAnonymousView);
            }

        });
        paramViewHolder.rlDocument.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramAnonymousView) {
                DocumentUploadAdapter.this.onDocumentClick(localDocumentResponse, paramInt, paramAnonymousView);
            }

        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
    {
        LayoutInflater inflater = LayoutInflater.from(paramViewGroup.getContext());
        // Kept for onBindViewHolder, which needs a context for the nested layout manager.
        this.context = paramViewGroup.getContext();
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ViewHolder(inflater.inflate(LayoutIds.serv_item_document_upload, paramViewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.documents.size();
    }

    /**
     * Returns the adapter's own list, so changes to it affect what the adapter shows.
     */
    public ArrayList<DocumentResponse> getDocuments(){
        return documents;
    }

    /**
     * Both click paths end here with the same item and position, so the listener must look at the
     * view to tell a download tap from a row tap.
     */
    private void notifyItemClick(View paramView, DocumentResponse paramDocumentResponse, int paramInt)
    {
        if (this.listener != null) {
            this.listener.onItemClick(paramView, paramDocumentResponse, paramInt);
        }
    }

    private void onDocumentClick(DocumentResponse paramDocumentResponse, int paramInt, View paramView)
    {
        notifyItemClick(paramView, paramDocumentResponse, paramInt);
    }

    private void onDownloadClick(DocumentResponse paramDocumentResponse, int paramInt, View paramView){
        notifyItemClick(paramView, paramDocumentResponse, paramInt);
    }

    /**
     * Row and download handlers read this field at tap time and see the new value at once; nested
     * adapters only get it on their next bind.
     */
    public void setItemClickListener(OnItemPositionClickListener paramOnItemClickListener)
    {
        this.listener = paramOnItemClickListener;
    }
}
