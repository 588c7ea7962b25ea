/*
 * RecyclerView adapter that shows each DocumentItem either as a loaded thumbnail or as an "add"
 * tile, and sends clicks to the OnItemClickListener together with the clicked item.
 * onBindViewHolder resets the tile size, then picks the mode from the item's user document id.
 * Images load through the injected Picasso with the rounded-corner transformation, and the
 * thumbnail click listener is attached only after a successful load. The adapter keeps the list it
 * was given, so getItemCount reflects whatever the caller later puts into that same list.
 */
package alrelio.android.consumer.user.profile.documents;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

import alrelio.android.consumer.R;
import app.injection.DrawableIds;
import app.injection.LayoutIds;

import alrelio.android.consumer.base.adapter.OnItemClickListener;
import alrelio.android.consumer.common.customViews.RoundedCornersTransformation;
import alrelio.android.consumer.user.profile.documents.model.DocumentItem;

public class UserDocumentAdapter extends RecyclerView.Adapter<UserDocumentAdapter.ViewHolder> {

    /**
     * The initial empty list is replaced in the constructor; passing a null list makes
     * getItemCount throw.
     */
    private ArrayList<DocumentItem> documents = new ArrayList<>();
    private final OnItemClickListener clickListener;
    private final Picasso glide;
    private final RoundedCornersTransformation loadingView;

    UserDocumentAdapter(ArrayList<DocumentItem> docs, OnItemClickListener clicks,
                        Picasso gl, RoundedCornersTransformation rt) {
        loadingView = rt;
        this.documents = docs;
        this.clickListener = clicks;
        this.glide = gl;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(LayoutIds.serv_item_user_document, parent, false));
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Layout params are reapplied on every bind because holders are recycled between
        // positions.
        applyImageLayout(holder);

        final DocumentItem doc = documents.get(position);
        final View.OnClickListener myClickListener = view -> dispatchClick(doc, view);

        holder.tvDocText.setText(doc.getButtonText());
        // A non-zero user document id means the item has an uploaded file, so its thumbnail is
        // shown; zero shows the add tile instead.
        if (doc.getUserDocumentId() != 0) {
            holder.ivDoc.setVisibility(View.VISIBLE);
            holder.rlAddDoc.setVisibility(View.GONE);
            holder.rlDoc.setClickable(false);
            // Clearing the image listener stops a recycled holder from firing the previous item's
            // click before the new image finishes loading.
            holder.ivDoc.setOnClickListener(null);
            loadImage(doc.getFilePath(), holder, myClickListener);
        } else {
            holder.ivDoc.setVisibility(View.GONE);
            holder.rlAddDoc.setVisibility(View.VISIBLE);

            holder.rlDoc.setClickable(true);
            holder.rlDoc.setOnClickListener(myClickListener);
        }
    }

    /**
     * Forwards the tapped view and the bound item, captured at bind time, to the shared listener.
     */
    private void dispatchClick(DocumentItem doc, View view) {
        clickListener.onItemClick(view, doc);
    }


    private void loadImage(String imagePath, ViewHolder holder, final View.OnClickListener listener) {

        RequestCreator imageRequest = glide.load(imagePath);
        imageRequest.error(DrawableIds.serv_loading_animation);
        imageRequest.placeholder(DrawableIds.serv_place_holder_image);
        // fit() sizes the decode to the ImageView, so the request waits until the view has been
        // measured.
        imageRequest.fit();
        imageRequest.noFade();
        imageRequest.transform(loadingView);
        imageRequest.into(holder.ivDoc, new Callback() {
            @Override
            public void onSuccess() {

                // setTransitionName only exists from API 21, hence the version guard.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.ivDoc.setTransitionName("sharedImage");
                }

                holder.ivDoc.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The image becomes clickable only here, so an image that fails to load never gets
                // a click listener.
                holder.ivDoc.setOnClickListener(listener);
            }

            // Failures are ignored; the error drawable stays visible and the image remains without
            // a listener.
            @Override
            public void onError(Exception e) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.documents.size();
    }

    private void applyImageLayout(ViewHolder holder) {
        // Produces a square tile of serv_image_size pixels with a right margin only, so adjacent
        // tiles sit apart horizontally.
        int size = holder.context.getResources().getDimensionPixelSize(R.dimen.serv_image_size);
        int margin = holder.context.getResources().getDimensionPixelSize(R.dimen._8dp);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.setMargins(0, 0, margin, 0);
        holder.rlDoc.setLayoutParams(params);
    }


    // Class: Keeps a reference to all the views that must be displayed
    class ViewHolder extends RecyclerView.ViewHolder {

        final Context context;

        TextView tvDocText;

        ImageView ivDoc;

        RelativeLayout rlAddDoc;

        RelativeLayout rlDoc;

        /**
         * The ButterKnife bind fills the four view fields; context is taken from the row view for
         * resource lookups in applyImageLayout.
         */
        public ViewHolder(View v) {
            super(v);
            this.context = v.getContext();
            ButterKnife.bind(this, v);
        }
    }
}
