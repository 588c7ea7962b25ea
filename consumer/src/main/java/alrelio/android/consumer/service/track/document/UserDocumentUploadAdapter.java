/*
 * Shows the files uploaded for one document as thumbnails in a nested list that
 * DocumentUploadAdapter builds for each of its rows. An entry with a non-zero document ID is
 * loaded by Picasso into an image view with the shared rounded-corner transformation, and a tap on
 * it goes to the same OnItemPositionClickListener as the outer rows. An entry with ID 0 shows the
 * add-document area instead. The outer rows pass a DocumentResponse and this adapter passes a
 * ConsumerServiceRequestDocument, so the listener has to check the item's type.
 */
package alrelio.android.consumer.service.track.document;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

import alrelio.android.consumer.R;
import app.injection.DrawableIds;
import app.injection.LayoutIds;

import alrelio.android.consumer.base.adapter.OnItemPositionClickListener;
import alrelio.android.consumer.common.customViews.RoundedCornersTransformation;
import alrelio.android.consumer.service.models.track.ConsumerServiceRequestDocument;

public class UserDocumentUploadAdapter extends RecyclerView.Adapter<UserDocumentUploadAdapter.ViewHolder>
{
    /**
     * Passed down from the outer adapter and may be null, in which case notifyItemClick ignores
     * taps.
     */
    private final OnItemPositionClickListener listener;

    /**
     * One instance shared by all thumbnails, supplied by the outer adapter.
     */
    private final RoundedCornersTransformation loadingView;

    private final Picasso picasso;

    /**
     * Replaced in the constructor by the file list of one document, which is kept, not copied.
     */
    private ArrayList<ConsumerServiceRequestDocument> documents = new ArrayList();


    UserDocumentUploadAdapter(Picasso paramImageLoader, ArrayList<ConsumerServiceRequestDocument> paramArrayList, OnItemPositionClickListener paramOnItemClickListener, RoundedCornersTransformation paramRoundedCornersTransformation)
    {
        this.picasso = paramImageLoader;
        this.documents = paramArrayList;
        this.listener = paramOnItemClickListener;
        this.loadingView = paramRoundedCornersTransformation;
    }

    @Override
    public void onBindViewHolder(final ViewHolder paramViewHolder, int paramInt)
    {
        final ConsumerServiceRequestDocument localConsumerServiceRequestDocument = this.documents.get(paramInt);
        // Reset on each bind so a recycled holder starts with its container not clickable.
        paramViewHolder.rlDoc.setClickable(false);

        // A document ID of 0 counts as no file yet, so that entry goes to the add-area branch at
        // the end.
        if (localConsumerServiceRequestDocument.getDocumentID() != 0){
            paramViewHolder.ivDoc.setVisibility(View.VISIBLE);
            paramViewHolder.rlAddDoc.setVisibility(View.GONE);
            // Loads the uploaded file into the thumbnail
            RequestCreator localImageRequest = this.picasso.load(localConsumerServiceRequestDocument.getFilePath());
            // The same drawable serves as placeholder and error image, so a failed load looks like
            // one still loading.
            localImageRequest.error(DrawableIds.serv_place_holder_image);
            localImageRequest.placeholder(DrawableIds.serv_place_holder_image);
            // fit() sizes the request to the image view, so Picasso waits until the view is laid
            // out before loading.
            localImageRequest.fit();
            localImageRequest.noFade();
            localImageRequest.transform(this.loadingView);

            localImageRequest.into(paramViewHolder.ivDoc, new Callback()
            {
                // A failed load leaves the error drawable showing and skips the setup done on
                // success.
                @Override
                public void onError(Exception paramAnonymousException)
                {
                }

                @Override
                public void onSuccess()
                {
                    // setTransitionName exists only from Lollipop on, hence the version check;
                    // every thumbnail gets the same name.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        paramViewHolder.ivDoc.setTransitionName("sharedImage");
                    }
                    // Centre crop is set only after a successful load, so placeholders keep the
                    // layout's scale type.
                    paramViewHolder.ivDoc.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    paramViewHolder.ivDoc.setClickable(true);
                }
            });

            // Captures this bind's file entry and position for the tap.
            paramViewHolder.ivDoc.setOnClickListener(new View.OnClickListener(){
                public void onClick(View paramAnonymousView) {
                    UserDocumentUploadAdapter.this.onDocumentClick(localConsumerServiceRequestDocument, paramInt, paramAnonymousView);
                }
            });

            return;
        }

        paramViewHolder.ivDoc.setVisibility(View.GONE);
        paramViewHolder.rlAddDoc.setVisibility(View.VISIBLE);
    }

    @Override
    public UserDocumentUploadAdapter.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
    {
        // Inflated without attaching, because RecyclerView adds the item view itself.
        return new UserDocumentUploadAdapter.ViewHolder(LayoutInflater.from(paramViewGroup.getContext()).inflate(LayoutIds.serv_item_user_document, paramViewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.documents.size();
    }

    /**
     * Passes the single file entry, not the DocumentResponse it belongs to.
     */
    private void notifyItemClick(View paramView, ConsumerServiceRequestDocument paramConsumerServiceRequestDocument, int paramInt)
    {
        if (this.listener != null) {
            this.listener.onItemClick(paramView, paramConsumerServiceRequestDocument, paramInt);
        }
    }

    private void onDocumentClick(ConsumerServiceRequestDocument paramConsumerServiceRequestDocument, int paramInt, View paramView)
    {
        notifyItemClick(paramView, paramConsumerServiceRequestDocument, paramInt);
    }

    class ViewHolder
            extends RecyclerView.ViewHolder
    {
        /**
         * Kept for the resource lookup below.
         */
        final Context context;

        ImageView ivDoc;

        RelativeLayout rlAddDoc;

        RelativeLayout rlDoc;

        public ViewHolder(View paramView) {
            super(paramView);

            this.context = paramView.getContext();
            ButterKnife.bind(this, paramView);
            // Replaces rlDoc's layout params with a wrap-content size and an equal margin on all
            // four sides, using the _8dp dimension in pixels.
            RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            int i = this.context.getResources().getDimensionPixelSize(R.dimen._8dp);
            localLayoutParams.setMargins(i,i, i, i);
            this.rlDoc.setLayoutParams(localLayoutParams);
        }
    }
}
