/*
 * Shows one FAQ question row: bind writes the item's name into a text view and makes the whole row
 * holder clickable. The two view fields are filled by VH_FAQQuestion_ViewBinding, and a tap goes
 * through dispatchClick to the listener given at construction, if one was given.
 */
package alrelio.android.consumer.faqs.holders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.injection.LayoutIds;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.adapter.OnItemPositionClickListener;
import alrelio.android.consumer.faqs.models.FAQQuestion;

public class VH_FAQQuestion extends BaseViewHolder<FAQQuestion> {

    /**
     * Shares this layout with VH_GuidePost, whose binding looks up the same two view ids.
     */
    public static final int layoutRes = LayoutIds.serv_item_faq_question;


    TextView tvFAQQuestion;

    RelativeLayout rlFAQHolder;


    private final OnItemPositionClickListener listener;


    public VH_FAQQuestion(View itemView, OnItemPositionClickListener listener) {
        super(itemView, listener);
        this.listener = listener;


    }

    @Override
    public void bind(FAQQuestion item, int pos, int clickEvent) {
        super.bind(item, pos, clickEvent);

        tvFAQQuestion.setText(item.getName());

        rlFAQHolder.setOnClickListener(view -> dispatchClick(item, clickEvent, view));
    }

    @Override
    public void onBind(FAQQuestion item) {

    }


    private void dispatchClick(FAQQuestion item, int pos, View view) {
        if(listener != null) {
            listener.onItemClick(view, item, pos);
        }
    }
}
