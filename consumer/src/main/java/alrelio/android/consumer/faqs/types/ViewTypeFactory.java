/*
 * Each model has its own type method, whose result ItemListAdapter inflates as a layout.
 */
package alrelio.android.consumer.faqs.types;

import android.view.View;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.faqs.models.FAQQuestion;
import alrelio.android.consumer.faqs.models.FAQTopic;
import alrelio.android.consumer.faqs.models.GuideCategory;
import alrelio.android.consumer.faqs.models.GuidePost;
import alrelio.android.consumer.faqs.models.GuideTopic;

/**
 * Factory that define method signature for each type that we have as viewtypes.
 */
public interface ViewTypeFactory {
    int questionType(FAQQuestion question);

    int topicType(FAQTopic question);

    int guideCategoryType(GuideCategory question);

    int guidePostType(GuidePost question);

    int guideTopicType(GuideTopic guideTopic);

    /**
     * layoutType is the value a type method returned and that the adapter already inflated into
     * view.
     */
    BaseViewHolder createViewHolder(View view, int layoutType, String type);
}
