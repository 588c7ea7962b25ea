/*
 * Shows one guide post row: bind puts the post title into the question text view and makes the row
 * holder report taps to the listener through dispatchClick. It uses the same layout and view ids
 * as VH_FAQQuestion, and VH_GuidePost_ViewBinding fills in the views.
 */
package alrelio.android.consumer.faqs.holders;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.injection.LayoutIds;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.adapter.OnItemPositionClickListener;
import alrelio.android.consumer.faqs.models.GuidePost;

public class VH_GuidePost extends BaseViewHolder<GuidePost> {

    public static final int layoutRes = LayoutIds.serv_item_faq_question;


    TextView tvFAQQuestion;

    RelativeLayout rlFAQHolder;


    private final OnItemPositionClickListener listener;


    public VH_GuidePost(View itemView, OnItemPositionClickListener listener) {
        super(itemView, listener);
        this.listener = listener;


    }

    @Override
    public void bind(GuidePost item, int pos, int clickEvent) {
        super.bind(item, pos, clickEvent);

        // A null title becomes an empty string rather than being passed to setText.
        String postText = TextUtils.isEmpty(item.getPostTitle())? "" : item.getPostTitle();

        tvFAQQuestion.setText(postText);

        // Replaced on each bind; with a null listener, taps do nothing.
        rlFAQHolder.setOnClickListener(view -> dispatchClick(item, clickEvent, view));
    }

    @Override
    public void onBind(GuidePost item) {

    }


    private void dispatchClick(GuidePost item, int pos, View view) {
        if(listener != null) {
            listener.onItemClick(view, item, pos);
        }
    }
}
