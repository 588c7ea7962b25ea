/*
 * Loads FAQ topics and the three levels of guide content (topics, categories, posts) and pushes
 * the results to a FaqView. Each load method refreshes the view, builds an extras map of consumer
 * and product IDs, and registers a request under a tag string. The request's result returns
 * through onSuccess, onFailure or onError with that tag. onSuccess routes the tag to a handler,
 * which widens the model list to ListItem and publishes it. filterItems runs locally on a list the
 * caller already holds and makes no request.
 */
package alrelio.android.consumer.faqs;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import alrelio.android.consumer.R;
import app.base.presenter.DocsBasePresenter;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.faqs.models.FAQTopic;
import alrelio.android.consumer.faqs.models.GuideCategory;
import alrelio.android.consumer.faqs.models.GuidePost;
import alrelio.android.consumer.faqs.models.GuideTopic;
import alrelio.android.consumer.faqs.types.ListItem;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class FaqPresenter extends FaqBasePresenter {
    private final FaqView view;

    FaqPresenter(final ConsumerDataSource dataRepository, DocsBasePresenter interactor, SessionCallback view, Context context) {
        super(dataRepository, interactor, view, context);
        // The base class receives the same callback; the cast lets this class call the list
        // methods, and construction throws ClassCastException if the callback is not a FaqView.
        this.view = (FaqView) view;
    }

    /**
     * The four handlers share one shape. When data is null nothing is published, but onSuccess has
     * already reset the view by then.
     */
    private void handleFAQTopics(AlrelioResponse<ArrayList<FAQTopic>> response) {
        if (response.getData() != null) {
            // Copying into an ArrayList of ListItem widens the element type, so each model class
            // must implement ListItem.
            ArrayList<ListItem> items = new ArrayList<>(response.getData());
            publishItems(items);
        }
    }

    private void handleGuideTopics(AlrelioResponse<ArrayList<GuideTopic>> response) {
        if (response.getData() != null) {
            ArrayList<ListItem> items = new ArrayList<>(response.getData());
            publishItems(items);
        }
    }

    private void handleGuideCategories(AlrelioResponse<ArrayList<GuideCategory>> response) {
        if (response.getData() != null) {
            ArrayList<ListItem> items = new ArrayList<>(response.getData());
            publishItems(items);
        }
    }

    private void handleGuidePosts(AlrelioResponse<ArrayList<GuidePost>> response) {
        if (response.getData() != null) {
            ArrayList<ListItem> items = new ArrayList<>(response.getData());
            publishItems(items);
        }
    }

    /**
     * The same list object goes to both the filtered and the full display, so a fresh load also
     * clears any earlier filter. The empty state follows the list's size.
     */
    private void publishItems(ArrayList<ListItem> items) {
        view.showFilteredItems(items);
        view.showItems(items);
        view.showEmptyState(items.isEmpty());
    }

    /**
     * Keeps GuideCategory items whose subcategory contains the title, and GuidePost items whose
     * post title contains it, ignoring case. Other item types and items with an empty text are
     * never kept. A null list does nothing.
     */
    void filterItems(String type, String title, List<ListItem> listItems) {
        if (listItems != null) {
            ArrayList<ListItem> filtered = new ArrayList<>();
            for (ListItem item : listItems) {
                if (item instanceof GuideCategory) {
                    GuideCategory category = ((GuideCategory) item);
                    if (!TextUtils.isEmpty(category.getSubCategory())) {
                        // Both sides are lowercased, so a title of "Bat" matches a subcategory of
                        // "Battery care" because "bat" is contained in "battery care".
                        if (category.getSubCategory().toLowerCase().contains(title.toLowerCase()))
                            filtered.add(item);
                    }
                } else if (item instanceof GuidePost) {
                    GuidePost post = ((GuidePost) item);
                    if (!TextUtils.isEmpty(post.getPostTitle())) {
                        if (post.getPostTitle().toLowerCase().contains(title.toLowerCase()))
                            filtered.add(item);
                    }
                }
            }

            if (view != null) {
                // Only "GuideCategory" and "GuidePost" update the view; any other type string
                // computes the filter and then discards it.
                switch (type) {
                    case "GuideCategory":
                        view.showFilteredItems(filtered);
                        view.showEmptyState(filtered.isEmpty());
                        break;
                    case "GuidePost":
                        view.showFilteredItems(filtered);
                        view.showEmptyState(filtered.isEmpty());
                        break;
                }
            }
        }
    }

    /**
     * Resets the view on every outcome. It shows the generic error status only when the flag is
     * true.
     */
    private void handleFailure(boolean handleFailure) {
        view.reset();
        if (handleFailure) view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
    }

    @Override
    public void onError(String tag, Throwable t, HashMap<String, Object> extras) {
        // The base class handles the error first, then the view is reset and shows the error
        // status.
        super.onError(tag, t, extras);
        handleFailure(true);
    }

    @Override
    public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> extras) {
        handleFailure(true);
    }

    @Override
    public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> extras) {
        // The reset runs before the switch, so even a tag that matches no case leaves the view
        // reset.
        handleFailure(false);
        // These cases must match the tag strings passed to RequestBuilder.build in the load
        // methods, or the result is dropped.
        switch (tag) {
            case "getFAQs":
                handleFAQTopics(response);
                break;

            case "getGuideTopic":
                handleGuideTopics(response);
                break;

            case "getGuideCategory":
                handleGuideCategories(response);
                break;

            case "getGuidePost":
                handleGuidePosts(response);
                break;
        }
    }

    /**
     * The registered product ID takes precedence over the unregistered one. For example, with
     * ConsumerProductID 0 and ConsumerUnregisteredProductID 57, the extras carry
     * ConsumerUnregisteredProductID 57.
     */
    void loadGuideTopics(int ConsumerID, ConsumerProduct consumerProduct) {
        view.refresh();
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("ConsumerID", ConsumerID);
        // With a null product the request goes out with only ConsumerID and GuideItemType.
        if (consumerProduct != null) {
            if (consumerProduct.getConsumerProductID() != 0) {
                extras.put("ConsumerProductID", consumerProduct.getConsumerProductID());
            } else {
                if (consumerProduct.getConsumerUnregisteredProductID() != 0) {
                    extras.put("ConsumerUnregisteredProductID", consumerProduct.getConsumerUnregisteredProductID());
                } else {
                    // If both product IDs are 0, no request is made and the view shows the empty
                    // state right away.
                    view.reset();
                    view.showEmptyState(true);
                    return;
                }
            }
        }
        // GuideItemType is 1 here, 2 for categories and 3 for posts.
        extras.put("GuideItemType", 1);
        // The "getGuideTopic" tag sends the result to handleGuideTopics through onSuccess.
        subscriptions.add(RequestBuilder.build("getGuideTopic", dataSource.getGuideTopic(extras), configRepository, FaqPresenter.this));
    }

    void loadGuideCategories(int ConsumerID, ConsumerProduct consumerProduct, GuideTopic topic) {
        view.refresh();
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("ConsumerID", ConsumerID);
        if (consumerProduct != null) {
            if (consumerProduct.getConsumerProductID() != 0) {
                extras.put("ConsumerProductID", consumerProduct.getConsumerProductID());
            } else {
                if (consumerProduct.getConsumerUnregisteredProductID() != 0) {
                    extras.put("ConsumerUnregisteredProductID", consumerProduct.getConsumerUnregisteredProductID());
                } else {
                    view.reset();
                    view.showEmptyState(true);
                    return;
                }
            }
        }
        // The chosen topic is passed as an object, not as an ID.
        extras.put("PostTopic", topic);
        extras.put("GuideItemType", 2);
        subscriptions.add(RequestBuilder.build("getGuideCategory", dataSource.getGuideCategory(extras), configRepository, FaqPresenter.this));
    }

    void loadGuidePosts(int ConsumerID, ConsumerProduct consumerProduct,
                        GuideTopic topic, GuideCategory category) {
        view.refresh();
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("ConsumerID", ConsumerID);
        if (consumerProduct != null) {
            if (consumerProduct.getConsumerProductID() != 0) {
                extras.put("ConsumerProductID", consumerProduct.getConsumerProductID());
            } else {
                if (consumerProduct.getConsumerUnregisteredProductID() != 0) {
                    extras.put("ConsumerUnregisteredProductID", consumerProduct.getConsumerUnregisteredProductID());
                } else {
                    view.reset();
                    view.showEmptyState(true);
                    return;
                }
            }
        } else {
            // When there is no product, the posts already held by the category go in the extras,
            // so category must be non-null on this path.
            extras.put("posts", category.getPosts());
        }
        extras.put("PostTopic", topic);
        extras.put("GuideItemType", 3);
        // The "getGuidePost" tag sends the result to handleGuidePosts, which also fills the full
        // list used later by filterItems.
        subscriptions.add(RequestBuilder.build("getGuidePost", dataSource.getGuidePost(extras), configRepository, FaqPresenter.this));
    }

    /**
     * Requests FAQ topics by consumer ID alone; the "getFAQs" tag routes the result to
     * handleFAQTopics.
     */
    public void loadFAQs(int ConsumerID) {
        view.refresh();
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("ConsumerID", ConsumerID);
        subscriptions.add(RequestBuilder.build("getFAQs", dataSource.getFAQs(extras), configRepository, FaqPresenter.this));
    }
}
