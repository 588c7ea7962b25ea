/*
 * Fills a grid with a product's bill documents, loading each file path through Picasso with
 * rounded corners. When showAddButton is set, the constructor inserts a blank document at index 0
 * of the caller's list, and that position shows an add-a-bill tile instead of an image. Taps on
 * the tile or on a loaded image go to the OnItemClickListener with the tapped view and its
 * document, and the fragment's listener tells them apart by view ID.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceBills;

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
import alrelio.android.consumer.ownership.models.ConsumerProductDoc;

public class DeviceBillsAdapter extends RecyclerView.Adapter<DeviceBillsAdapter.ViewHolder> {

    private final ArrayList<ConsumerProductDoc> docs;
    private final OnItemClickListener listener;
    private final boolean showAddButton;
    private final Picasso picasso;
    private final RoundedCornersTransformation imageTransform;


    DeviceBillsAdapter(Context context, ArrayList<ConsumerProductDoc> docs, OnItemClickListener listener, boolean showAddButton, Picasso picasso) {
        super();
        this.docs = docs;
        this.listener = listener;
        this.showAddButton = showAddButton;
        this.picasso = picasso;
        imageTransform = new RoundedCornersTransformation(context);

        // Empty entry at the top stands for the "add a bill" tile
        if (showAddButton) {
            // The caller's list itself grows by one here, so getItemCount includes the tile;
            // building a second adapter on the same list would add another blank entry.
            docs.add(0, new ConsumerProductDoc());
        }
    }


    private void onDocClick(ConsumerProductDoc item, View view) {
        listener.onItemClick(view, item);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(LayoutIds.serv_item_user_document, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        ConsumerProductDoc doc = docs.get(i);

        // Holders are recycled, so any pending load, old image and old click listeners from the
        // previous row are cleared before binding.
        picasso.cancelRequest(viewHolder.ivDoc);
        viewHolder.ivDoc.setImageDrawable(null);
        viewHolder.ivDoc.setOnClickListener(null);
        viewHolder.rlAddDoc.setOnClickListener(null);

        if (showAddButton && i == 0) {
            viewHolder.rlAddDoc.setVisibility(View.VISIBLE);
            viewHolder.ivDoc.setVisibility(View.GONE);
            // The blank document goes to the listener together with the rlAddDoc view, whose ID
            // marks it as the add tile.
            viewHolder.rlAddDoc.setOnClickListener(v -> onDocClick(doc, v));
        } else {
            viewHolder.rlAddDoc.setVisibility(View.GONE);
            viewHolder.ivDoc.setVisibility(View.VISIBLE);
        }

        // A document with a non-empty path always ends up showing its image, overriding the
        // add-tile choice made above.
        if(doc.getFilePath() != null && !doc.getFilePath().isEmpty())
        {

            viewHolder.rlAddDoc.setVisibility(View.GONE);
            viewHolder.ivDoc.setVisibility(View.VISIBLE);

            RequestCreator requestCreator = picasso.load(doc.getFilePath());

            requestCreator.error(DrawableIds.serv_loading_animation);
            requestCreator.placeholder(DrawableIds.serv_place_holder_image);
            requestCreator.fit();
            requestCreator.noFade();
            requestCreator.transform(imageTransform);
            // The image becomes clickable only after a successful load; the transition name
            // matches the one DeviceBillsFragment uses for its shared-element animation.
            requestCreator.into(viewHolder.ivDoc, new Callback() {
                @Override
                public void onSuccess() {
                    // setTransitionName exists only from API 21 on.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                        viewHolder.ivDoc.setTransitionName("sharedImage");
                    }
                    viewHolder.ivDoc.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolder.ivDoc.setOnClickListener(v -> onDocClick(doc, v));
                }

                @Override
                public void onError(Exception e) {

                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return this.docs.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rlDoc;

        RelativeLayout rlAddDoc;

        TextView tvDocText;

        ImageView ivDoc;

        final Context context;

        /**
         * ButterKnife fills the view fields from the layout, so they are usable only after bind.
         * Each cell is then sized to a square of serv_image_size pixels with an _8dp right margin.
         */
        public ViewHolder(View view) {
            super(view);
            this.context = view.getContext();
            ButterKnife.bind(this, view);
            tvDocText.setText(context.getString(R.string.serv_add_a_bill));

            int rlSize = context.getResources().getDimensionPixelSize(R.dimen.serv_image_size);
            int margin = context.getResources().getDimensionPixelSize(R.dimen._8dp);
            int rightMargin = margin;

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(rlSize, rlSize);
            layoutParams.setMargins(0, 0, rightMargin, 0);
            rlDoc.setLayoutParams(layoutParams);
        }
    }

}
