/*
 * Maps each FAQ and guide model to a view type, and builds the view holder that shows a row of it.
 * The adapter asks one of the type methods for a model's view type, then calls createViewHolder
 * with the inflated view and a type name. The FAQ topic, guide topic and guide category holders
 * also get the shared Picasso loader for images, while the question and post holders do not.
 */
package alrelio.android.consumer.faqs.types;

import android.view.View;

import com.squareup.picasso.Picasso;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.adapter.OnItemPositionClickListener;
import alrelio.android.consumer.base.adapter.TypeNotSupportedException;
import alrelio.android.consumer.faqs.holders.VH_FAQQuestion;
import alrelio.android.consumer.faqs.holders.VH_FAQTopic;
import alrelio.android.consumer.faqs.holders.VH_GuideCategory;
import alrelio.android.consumer.faqs.holders.VH_GuidePost;
import alrelio.android.consumer.faqs.holders.VH_GuideTopic;
import alrelio.android.consumer.faqs.models.FAQQuestion;
import alrelio.android.consumer.faqs.models.FAQTopic;
import alrelio.android.consumer.faqs.models.GuideCategory;
import alrelio.android.consumer.faqs.models.GuidePost;
import alrelio.android.consumer.faqs.models.GuideTopic;

/**
 * View types are the layoutRes ids of the holders, and the adapter inflates them directly. Two
 * models that share a holder therefore share a view type.
 */
public class FaqViewTypeFactory implements ViewTypeFactory {
    private final Picasso picasso;
    /**
     * Passed to every holder it creates. If setAdapter has not been called first, holders receive
     * null.
     */
    private OnItemPositionClickListener adapter;

    public FaqViewTypeFactory(Picasso imageLoader) {
        this.picasso = imageLoader;
    }

    /**
     * Each type method ignores its argument and returns a constant, so every item of one model
     * class gets the same view type.
     */
    @Override
    public int questionType(FAQQuestion question) {
        return VH_FAQQuestion.layoutRes;
    }

    @Override
    public int topicType(FAQTopic question) {
        return VH_FAQTopic.layoutRes;
    }

    @Override
    public int guideTopicType(GuideTopic question) {
        return VH_GuideTopic.layoutRes;
    }

    @Override
    public int guideCategoryType(GuideCategory category) {
        return VH_GuideCategory.layoutRes;
    }

    @Override
    public int guidePostType(GuidePost post) {
        return VH_GuidePost.layoutRes;
    }

    /**
     * viewType is ignored and the holder is chosen only by the type string, matched exactly and
     * case-sensitively. For example, "guidePost" throws TypeNotSupportedException, and a null type
     * throws NullPointerException in the switch.
     */
    @Override
    public BaseViewHolder createViewHolder(View v, int viewType, String type) {
        BaseViewHolder holder;
        switch (type) {
            case "FAQQuestion":
                holder = new VH_FAQQuestion(v, adapter);
                break;
            case "FAQTopic":
                holder = new VH_FAQTopic(v, adapter, picasso);
                break;

            case "GuideTopic":
                holder = new VH_GuideTopic(v, adapter, picasso);
                break;

            case "GuideCategory":
                holder = new VH_GuideCategory(v, adapter, picasso);
                break;

            case "GuidePost":
                holder = new VH_GuidePost(v, adapter);
                break;

            default:
                throw TypeNotSupportedException.create("Layout type: " + type);
        }
        return holder;
    }

    /**
     * Only holders created after this call get the new listener. Holders that already exist keep
     * the reference they were built with.
     */
    public void setAdapter(OnItemPositionClickListener adapter) {
        this.adapter = adapter;
    }
}
