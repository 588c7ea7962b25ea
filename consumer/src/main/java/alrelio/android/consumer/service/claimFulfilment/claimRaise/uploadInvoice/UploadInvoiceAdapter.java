/*
 * Lists invoice documents in a RecyclerView where position 0 is always an "add document" tile and
 * every later position shows the image at documentPaths of that position. Clicks go back to the
 * caller through the two listeners: the add tile calls the page-select listener and a document
 * calls the item-click listener with its path. Picasso loads images from a URL or a local file
 * depending on the path.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;

import alrelio.android.consumer.R;
import app.injection.DrawableIds;
import app.injection.LayoutIds;

import alrelio.android.consumer.base.adapter.OnItemClickListener;
import alrelio.android.consumer.common.ImageUtility.PageSelectListener;

public class UploadInvoiceAdapter extends RecyclerView.Adapter<UploadInvoiceAdapter.ViewHolder> {

    /**
     * Indexed directly by adapter position, so entry 0 is counted as the add tile and its own
     * value is never shown or passed to a listener.
     */
    private final ArrayList<String> documentPaths;
    private final PageSelectListener imageUtilityListener;
    private final Picasso imageLoader;
    private final OnItemClickListener documentListener;

    UploadInvoiceAdapter(Picasso imageLoader, ArrayList<String> documentPaths, PageSelectListener imageUtilityListener, OnItemClickListener documentListener) {
        this.imageLoader = imageLoader;
        this.documentPaths = documentPaths;
        this.imageUtilityListener = imageUtilityListener;
        this.documentListener = documentListener;
    }

    @Override
    public UploadInvoiceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new UploadInvoiceAdapter.ViewHolder(layoutInflater.inflate(LayoutIds.serv_item_user_document, parent, false));
    }

    @Override
    public void onBindViewHolder(UploadInvoiceAdapter.ViewHolder holder, int position) {
        // Visibility is set on both branches because holders are recycled between the add tile and
        // document items.
        if (position == 0) {
            holder.rlAddDoc.setVisibility(View.VISIBLE);
            holder.ivDoc.setVisibility(View.GONE);
        } else {
            holder.rlAddDoc.setVisibility(View.GONE);
            holder.ivDoc.setVisibility(View.VISIBLE);
            loadDocumentImage(position, holder);
        }

        // Both listeners are set on every holder and capture the position at bind time;
        // notifyDocumentClicked then sends the click by position, not by which view was tapped.
        holder.rlAddDoc.setOnClickListener(view -> onAddDocumentClick(position, view));
        holder.ivDoc.setOnClickListener(view -> onDocumentClick(position, view));
    }

    private void onDocumentClick(int position, View view) {
        notifyDocumentClicked(position, view);
    }

    private void onAddDocumentClick(int position, View view) {
        notifyDocumentClicked(position, view);
    }

    private void notifyDocumentClicked(int position, View view) {
        // Either listener may be null, and then the click is ignored.
        if (position == 0) {
            if (imageUtilityListener != null)
                imageUtilityListener.onPageSelected(position);
        } else {
            if (documentListener != null)
                documentListener.onItemClick(view, documentPaths.get(position));
        }
    }

    private void loadDocumentImage(int position, UploadInvoiceAdapter.ViewHolder holder) {
        if (!TextUtils.isEmpty(documentPaths.get(position))) {
            // Set default image scaleType
            holder.ivDoc.setScaleType(ImageView.ScaleType.CENTER);
            // Remote document: load bitmap from url
            if (documentPaths.get(position).contains("https://")) {
                // Creates a new load request on the image loader.
                RequestCreator load = imageLoader.load(documentPaths.get(position));
                load.error(DrawableIds.serv_loading_animation);
                load.noFade();
                // Set the image in the view in the holder for the loaded bitmap.
                load.into(holder.ivDoc);
            } else {
                // Load bitmap from file
                RequestCreator load = imageLoader.load(new File(documentPaths.get(position)));
                load.error(DrawableIds.serv_loading_animation);
                load.noFade();
                load.into(holder.ivDoc);
            }
        }
    }

    @Override
    public int getItemCount() {
        return documentPaths.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlAddDoc;
        ImageView ivDoc;
        RelativeLayout rlDoc;

        final Context context;

        public ViewHolder(View itemView) {
            super(itemView);
            // Store the context
            context = itemView.getContext();
            // Bind the butterknife Views.
            ButterKnife.bind(this, itemView);
            // Set margins for layout
            RelativeLayout.LayoutParams rlParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Replacing rlDoc's layout params with wrap-content ones discards the layout's own
            // params and leaves only an end margin read from the dimension resource.
            int endMargin = context.getResources().getDimensionPixelSize(R.dimen._8dp);
            rlParam.setMargins(0, 0, endMargin, 0);
            rlDoc.setLayoutParams(rlParam);
        }
    }
}
