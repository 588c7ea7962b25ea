/*
 * Shows one FAQ topic row with a name, an image fetched by Picasso and a clickable holder. bind
 * sets the text, starts the image load into ivFAQImage and replaces the row's click handler, and a
 * tap reaches the listener through dispatchClick. VH_FAQTopic_ViewBinding supplies the views, and
 * the caller passes in the Picasso instance.
 */
package alrelio.android.consumer.faqs.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.injection.DrawableIds;
import app.injection.LayoutIds;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.adapter.OnItemPositionClickListener;
import alrelio.android.consumer.faqs.models.FAQTopic;

public class VH_FAQTopic extends BaseViewHolder<FAQTopic> {

    public static final int layoutRes = LayoutIds.serv_item_faq_topic;


    TextView tvFAQTopic;

    ImageView ivFAQImage;

    RelativeLayout rlFAQHolder;


    private final OnItemPositionClickListener listener;
    private final Picasso picasso;


    public VH_FAQTopic(View itemView, OnItemPositionClickListener listener, Picasso picasso) {
        super(itemView, listener);
        this.listener = listener;
        this.picasso = picasso;

    }

    @Override
    public void bind(FAQTopic item, int pos, int clickEvent) {

        super.bind(item, pos, clickEvent);

        tvFAQTopic.setText(item.getName());


        // Unlike the Guide holders, this never hides the image view; an empty URL is loaded as no
        // image.
        String imageUrl = item.getImageUrl();
        // Null and empty both become null, because Picasso rejects an empty path with an
        // exception.
        RequestCreator requestCreator = picasso.load(imageUrl == null || imageUrl.isEmpty() ? null : imageUrl);

        requestCreator.error(DrawableIds.serv_loading_animation);
        requestCreator.into(ivFAQImage, new Callback() {
            @Override
            public void onSuccess() {
                // Runs only after the image is set; setPadding takes raw pixels, so this is 5px on
                // every side.
                ivFAQImage.setPadding(5, 5, 5, 5);
            }

            @Override
            public void onError(Exception e) {

            }
        });


        // Set on every bind, so a reused holder reports the item it was last bound to; the
        // clickEvent value, not pos, goes to the listener.
        rlFAQHolder.setOnClickListener(view -> dispatchClick(item, clickEvent, view));
    }

    @Override
    public void onBind(FAQTopic item) {

    }


    private void dispatchClick(FAQTopic item, int pos, View view) {
        if(listener != null) {
            listener.onItemClick(view, item, pos);
        }
    }
}
