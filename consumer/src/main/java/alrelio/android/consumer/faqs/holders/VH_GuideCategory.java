/*
 * Shows one guide category row: the subcategory name, an article count and an optional Picasso
 * image, inside a clickable holder. bind derives the two texts from the item and loads the image
 * only when a URL exists. It then sets whether the count and image views are visible and replaces
 * the click handler, which passes the item to the listener through dispatchClick.
 * VH_GuideCategory_ViewBinding assigns the views.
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
import alrelio.android.consumer.faqs.models.GuideCategory;

public class VH_GuideCategory extends BaseViewHolder<GuideCategory> {

    public static final int layoutRes = LayoutIds.serv_item_faq_topic;


    TextView tvFAQTopic;

    TextView tvNumber;

    ImageView ivFAQImage;

    RelativeLayout rlFAQHolder;


    private final OnItemPositionClickListener listener;
    private final Picasso picasso;


    public VH_GuideCategory(View itemView, OnItemPositionClickListener listener, Picasso picasso) {
        super(itemView, listener);
        this.listener = listener;
        this.picasso = picasso;

    }

    @Override
    public void bind(GuideCategory item, int pos, int clickEvent) {

        super.bind(item, pos, clickEvent);

        // A null or empty subcategory shows as an empty string.
        String catTitle = TextUtils.isEmpty(item.getSubCategory()) ? "" : item.getSubCategory();
        // The plural is used only above one: 1 gives "1 Article" and 3 gives "3 Articles".
        String postText = item.getPostCount() + " " + ((item.getPostCount() > 1) ? "Articles" : "Article");


        tvFAQTopic.setText(catTitle);
        tvNumber.setText(postText);
        // A count of 0 would read "0 Article", so the view is hidden instead; any count of 0 or
        // less hides it.
        tvNumber.setVisibility((item.getPostCount() > 0) ? View.VISIBLE : View.GONE);

        if(!TextUtils.isEmpty(item.getSubcategoryURL())) {
            RequestCreator requestCreator = picasso.load(item.getSubcategoryURL());

            requestCreator.error(DrawableIds.serv_loading_animation);
            requestCreator.into(ivFAQImage, new Callback() {
                @Override
                public void onSuccess() {
                    ivFAQImage.setPadding(5, 5, 5, 5);
                }

                @Override
                public void onError(Exception e) {

                }
            });
        }
        // Visibility is set on every bind, so a reused holder that hid the image shows it again
        // when the next item has a URL.
        ivFAQImage.setVisibility(TextUtils.isEmpty(item.getSubcategoryURL()) ? View.GONE : View.VISIBLE);

        rlFAQHolder.setOnClickListener(view -> dispatchClick(item, clickEvent, view));
    }

    @Override
    public void onBind(GuideCategory item) {

    }


    private void dispatchClick(GuideCategory item, int pos, View view) {
        if(listener != null) {
            listener.onItemClick(view, item, pos);
        }
    }
}
