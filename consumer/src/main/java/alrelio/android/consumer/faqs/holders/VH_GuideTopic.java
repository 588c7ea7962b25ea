/*
 * Shows one guide topic row with a name run through TextHelper.toHtmlText, an optional Picasso
 * image and a clickable holder. bind sets the text and loads and shows the image only when the URL
 * is non-empty, hiding the image view otherwise. It then replaces the click handler, which sends
 * the item to the listener through dispatchClick. VH_GuideTopic_ViewBinding assigns the three
 * views.
 */
package alrelio.android.consumer.faqs.holders;

import android.text.TextUtils;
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
import alrelio.android.consumer.faqs.models.GuideTopic;
import alrelio.android.consumer.util.TextHelper;

public class VH_GuideTopic extends BaseViewHolder<GuideTopic> {

    public static final int layoutRes = LayoutIds.serv_item_faq_topic;


    TextView tvFAQTopic;

    ImageView ivFAQImage;

    RelativeLayout rlFAQHolder;


    private final OnItemPositionClickListener listener;
    private final Picasso picasso;


    public VH_GuideTopic(View itemView, OnItemPositionClickListener listener, Picasso picasso) {
        super(itemView, listener);
        this.listener = listener;
        this.picasso = picasso;

    }

    @Override
    public void bind(GuideTopic item, int pos, int clickEvent) {

        super.bind(item, pos, clickEvent);

        // Only a non-empty name is converted; a null or empty name gives an empty string.
        tvFAQTopic.setText(TextUtils.isEmpty(item.getName()) ? "" : TextHelper.toHtmlText(item.getName()));

        if(!TextUtils.isEmpty(item.getImageUrl())) {
            RequestCreator requestCreator = picasso.load(item.getImageUrl());

            // On a failed load Picasso puts this drawable in the view instead.
            requestCreator.error(DrawableIds.serv_loading_animation);
            requestCreator.into(ivFAQImage, new Callback() {
                @Override
                public void onSuccess() {
                    // Called only on success; adds 5 pixels of padding on each side.
                    ivFAQImage.setPadding(5, 5, 5, 5);
                }

                @Override
                public void onError(Exception e) {

                }
            });
        }
        // With no URL, no request is made and the view is hidden, so the failure drawable never
        // appears in that case.
        ivFAQImage.setVisibility(TextUtils.isEmpty(item.getImageUrl()) ? View.GONE : View.VISIBLE);
        rlFAQHolder.setOnClickListener(view -> dispatchClick(item, clickEvent, view));
    }

    @Override
    public void onBind(GuideTopic item) {

    }


    private void dispatchClick(GuideTopic item, int pos, View view) {
        if(listener != null) {
            listener.onItemClick(view, item, pos);
        }
    }
}
