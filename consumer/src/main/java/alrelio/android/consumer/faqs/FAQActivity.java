/*
 * Shows one level of a help browser, chosen by the faqType extra: FAQ topics, the questions in a
 * topic, guide topics, guide categories or guide posts. readIntentExtras reads the extras and
 * calls setupForType. That method asks FaqPresenter to load items, or for questions lists the ones
 * passed in the intent, and the FaqView methods here take the results. A tap opens the next level
 * as a new FAQActivity, or a WebViewActivity for a question or post. Like changes made elsewhere
 * arrive over RxEventBus.
 */
package alrelio.android.consumer.faqs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.injection.DrawableIds;
import app.injection.LayoutIds;
import app.session.presenter.SessionCallback;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.faqs.models.FAQQuestion;
import alrelio.android.consumer.faqs.models.FAQTopic;
import alrelio.android.consumer.faqs.models.GuideCategory;
import alrelio.android.consumer.faqs.models.GuidePost;
import alrelio.android.consumer.faqs.models.GuideTopic;
import alrelio.android.consumer.faqs.types.FaqViewTypeFactory;
import alrelio.android.consumer.faqs.types.ListItem;
import alrelio.android.consumer.util.DefaultValue;
import alrelio.android.consumer.util.RxEventBus;

public class FAQActivity extends BaseActivity implements FaqView {

	RecyclerView rvFAQs;
	TextView tvEmpty;
	LinearLayout llLoader;
	RelativeLayout rlSearchArea;
	EditText etSearchView;

	Picasso requestManager;

	FaqPresenter presenter;

	private String faqType;
	private String faqTopicName;
	private boolean isPushed;
	/**
	 * The full list from showItems that search text is filtered against. It stays null until
	 * showItems runs.
	 */
	private ArrayList<ListItem> faqList;
	/**
	 * The adapter currently on the list. It is replaced on each non-empty showFilteredItems, used
	 * by updateGuidePost, and null until then.
	 */
	private ItemListAdapter faqAdapter;
	private GuideTopic guideTopic;
	private GuideCategory guideCategory;
	private ConsumerProduct consumerProduct;

	@Override protected void injectComponent(ActivityInjector activityInjector) {
		activityInjector.inject(this);
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.serv_activity_faq);
		// setupForType sets texts and visibility on the bound views, so they must be bound before
		// this call.
		readIntentExtras();
		// Like or dislike changes to a guide post, posted under this event name, are applied to
		// the rows on screen.
		RxEventBus.subscribe("postLikeDislike", this, this::updateGuidePost);
	}

	@Override
	public void setStatus(String message, boolean error) {
		showToast(message, Toast.LENGTH_SHORT, error);
	}

	/**
	 * Typing filters only on guide category and guide post screens, the two that show the search
	 * area; on other types the switch matches nothing. Each change passes the whole text and
	 * faqList to the presenter.
	 */
	private void setupSearchWatcher() {
		etSearchView.addTextChangedListener(new TextWatcher() {
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				switch (faqType) {
					case "GuideCategory":
						presenter.filterItems(faqType, etSearchView.getText().toString(), faqList);
						break;
					case "GuidePost":
						presenter.filterItems(faqType, etSearchView.getText().toString(), faqList);
						break;
				}

			}

			@Override public void afterTextChanged(Editable s) {

			}

		});
	}

	/**
	 * A null or empty result leaves the current adapter and rows as they are. Otherwise each call
	 * builds a new view type factory, adapter and layout manager, so earlier rows are dropped and
	 * the click handler is reattached.
	 */
	@Override public void showFilteredItems(ArrayList<ListItem> filteredlist) {
		if (filteredlist != null) {
			if (!filteredlist.isEmpty()) {
				FaqViewTypeFactory faqViewTypeFactory = new FaqViewTypeFactory(requestManager);
				faqViewTypeFactory.setAdapter(this::onItemClick);
				faqAdapter = new ItemListAdapter(filteredlist, faqViewTypeFactory, faqType);

				rvFAQs.setAdapter(faqAdapter);
				LinearLayoutManager layoutManager
						= new LinearLayoutManager(FAQActivity.this);
				rvFAQs.setLayoutManager(layoutManager);
			}
		}
	}

	private void onItemClick(View view, Object itemObject, int position) {
		this.checkVersion(itemObject);
	}

	/**
	 * Dispatches on this screen's type, not on the item's class, and each open method drops items
	 * of the wrong class. Relies on faqType being non-null, which setupForType ensures.
	 */
	private void checkVersion(Object itemObject) {

		Logger.d((Object) ("Type : " + faqType));
		String faqTypeStrings = faqType;
		switch (faqTypeStrings) {
			case "FAQTopic":
				openFaqTopic(itemObject);
				break;
			case "FAQQuestion":
				openFaqQuestion(itemObject);
				break;
			case "GuideTopic":
				openGuideTopic(itemObject);
				break;
			case "GuideCategory":
				openGuideCategory(itemObject);
				break;
			case "GuidePost":
				openGuidePost(itemObject);
				break;
		}
	}

	private void openGuidePost(Object itemObject) {
		if (itemObject instanceof GuidePost) {
			GuidePost guidePost = (GuidePost) itemObject;
			// The address is the fixed endpoint followed by the post ID, so ID 42 gives a path
			// ending in /post/42. The third-from-last argument is true when the post status ID is
			// zero or below.
			String articleUrl = "http://articles.example/wp-json/guide/v1/post/" + guidePost.getID();
			startActivity(WebViewActivity.newIntentWithGuidePost(context,
					articleUrl, "", guidePost.getPostTitle(), true, false, true,
					true, true, true,
					guidePost.getPostStatusID() <= 0, true, guidePost));
			overridePendingTransition(R.anim.serv_enter_from_right,
					R.anim.serv_stay);
		}
	}

	/**
	 * Hides only the loader. The list and empty text keep whatever visibility showEmptyState last
	 * set.
	 */
	@Override public void reset() {
		llLoader.setVisibility(View.GONE);
	}

	/**
	 * Shows the loader and hides both the list and the empty text until results or an empty state
	 * arrive.
	 */
	@Override public void refresh() {
		llLoader.setVisibility(View.VISIBLE);
		rvFAQs.setVisibility(View.GONE);
		tvEmpty.setVisibility(View.GONE);
	}

	/**
	 * Topics without content open nothing. Otherwise the content is copied into a list for the
	 * intent, and the next screen is a pushed question list titled with the topic name.
	 */
	private void openFaqTopic(Object itemObject) {
		if (itemObject instanceof FAQTopic) {
			FAQTopic faqTopic = (FAQTopic) itemObject;
			if (faqTopic.getContent() != null) {
				ArrayList<ListItem> items = new ArrayList<>(faqTopic.getContent());
				startActivity(createFaqIntent(context, "FAQQuestion", faqTopic.getName(), items, true));
				overridePendingTransition(R.anim.serv_enter_from_right,
						R.anim.serv_stay);
			}
		}
	}

	private void openFaqQuestion(Object itemObject) {
		if (itemObject instanceof FAQQuestion) {
			FAQQuestion faqQuestion = (FAQQuestion) itemObject;
			startActivity(WebViewActivity.newIntent(context,
					faqQuestion.getUrl(), faqQuestion.getDescription(), faqQuestion.getName(), true, false, true,
					true, true));
			overridePendingTransition(R.anim.serv_enter_from_right,
					R.anim.serv_stay);
		}
	}

	private void openGuideTopic(Object itemObject) {
		if (itemObject instanceof GuideTopic) {
			GuideTopic guideTopic = (GuideTopic) itemObject;
			// With no product, the chosen topic leads to a category list; with a product it goes
			// straight to posts with no category. For example, a null product gives type
			// GuideCategory and the title Select Category.
			startActivity(
					createGuideIntent(context, consumerProduct == null ? "GuideCategory" : "GuidePost",
							consumerProduct == null ? "Select Category" : "Select Article",
							null, true, consumerProduct, guideTopic, null));
			overridePendingTransition(R.anim.serv_enter_from_right,
					R.anim.serv_stay);
		}
	}

	private void openGuideCategory(Object itemObject) {
		if (itemObject instanceof GuideCategory) {
			GuideCategory guideCategory = (GuideCategory) itemObject;
			// A category whose posts are null opens nothing. The next post list gets this screen's
			// topic and product along with the chosen category.
			if (guideCategory.getPosts() != null) {
				startActivity(createGuideIntent(context, "GuidePost",
						"Select Article", null, true,
						consumerProduct, guideTopic, guideCategory));
				overridePendingTransition(R.anim.serv_enter_from_right,
						R.anim.serv_stay);
			}
		}
	}

	/**
	 * Called from readIntentExtras once the extras are read. An unknown type leaves the title
	 * empty and loads nothing.
	 */
	public void setupForType() {
		faqType = DefaultValue.of(faqType, "").get();
		String faqTypeStrings = faqType;
		String title = "";
		switch (faqTypeStrings) {
			case "FAQTopic":
				presenter.loadFAQs(session.getConsumerId());
				tvEmpty.setText(getString(R.string.serv_no_topic_available));
				title = "Frequently Asked Questions";
				break;
			case "FAQQuestion":
				String titles = getString(R.string.serv_frequently_asked_questions);
				title = TextUtils.isEmpty(faqTopicName) ? titles : faqTopicName;
				// Questions are not loaded here. They arrive as FAQQuestion parcelables in the
				// faqList extra, and if that list is missing the empty state shows.
				Bundle bundle = getIntent().getExtras();
				ArrayList<ListItem> list = new ArrayList<>();
				if (bundle != null) {
					ArrayList<FAQQuestion> alist = bundle.getParcelableArrayList("faqList");
					if (alist != null) {
						list.addAll(alist);
					}
				}
				tvEmpty.setText(getString(R.string.serv_no_question_available));
				showFilteredItems(list);
				showEmptyState(list.isEmpty());
				break;
			case "GuideTopic":
				title = getString(R.string.serv_select_topic);
				tvEmpty.setText(getString(R.string.serv_no_guide_topic_available));
				presenter.loadGuideTopics(session.getConsumerId(), consumerProduct);
				break;
			case "GuideCategory":
				titles = getString(R.string.serv_select_category);
				tvEmpty.setText(getString(R.string.serv_no_guide_category_available));
				title = TextUtils.isEmpty(faqTopicName) ? titles : faqTopicName;
				// Only the category and post screens show the search box, matching the types the
				// search watcher handles.
				rlSearchArea.setVisibility(View.VISIBLE);
				presenter.loadGuideCategories(session.getConsumerId(), consumerProduct, guideTopic);
				break;
			case "GuidePost":
				titles = getString(R.string.serv_select_article);
				tvEmpty.setText(getString(R.string.serv_no_guide_post_available));
				title = TextUtils.isEmpty(faqTopicName) ? titles : faqTopicName;
				rlSearchArea.setVisibility(View.VISIBLE);
				presenter.loadGuidePosts(session.getConsumerId(), consumerProduct, guideTopic, guideCategory);
				break;
		}
		setupSearchWatcher();
		// Pushed screens show a back arrow and the others a cross, matching the exit animation
		// that onBackPressed picks.
		setupToolbar(title, R.color.serv_toolbar_text, R.color.serv_toolbar,
				isPushed ? DrawableIds.serv_ic_back : DrawableIds.serv_ic_back_cross);
	}

	@Override public void showEmptyState(boolean show) {
		tvEmpty.setVisibility(show ? View.VISIBLE : View.GONE);
		rvFAQs.setVisibility(show ? View.GONE : View.VISIBLE);
	}

	@Override protected SessionCallback createConfig() {
		return this;
	}

	@Override
	public void showItems(ArrayList<ListItem> items) {
		// Only stores the list for later filtering; rows are put on screen by showFilteredItems.
		this.faqList = items;
	}

	private void updateGuidePost(Object itemObject) throws Exception {
		if (itemObject instanceof GuidePost) {
			GuidePost guidePost = (GuidePost) itemObject;

			if (faqAdapter != null) {
				faqAdapter.updatePost(guidePost);
			}

		}
	}

	@Override protected void onDestroy() {
		if (presenter != null)
			presenter.dispose();
		super.onDestroy();
	}

	@Override public void onBackPressed() {
		super.onBackPressed();
		// This follows super.onBackPressed so the animation applies to the finishing activity.
		// Pushed screens slide out to the right, and the others slide down.
		if (isPushed) {
			overridePendingTransition(R.anim.serv_stay, R.anim.serv_exit_to_right);
		} else {
			overridePendingTransition(R.anim.serv_stay, R.anim.serv_slide_down_bottom);
		}
	}

	/**
	 * Adds the guide topic, category and product to the base intent. Any of them may be null;
	 * openGuideTopic, for one, passes a null category.
	 */
	public static Intent createGuideIntent(Context context, String type, String title, ArrayList<ListItem> isFaq,
	                                        boolean isGuide, ConsumerProduct product, GuideTopic topic, GuideCategory category) {
		Intent intent = createFaqIntent(context, type, title, isFaq, isGuide);
		intent.putExtra("guideTopic", topic);
		intent.putExtra("guideCategory", category);
		intent.putExtra("ConsumerProduct", product);
		return intent;
	}

	/**
	 * isGuide is stored as isPushed, which picks the back icon and exit animation on the next
	 * screen. The list extra is added only when non-null and the title only when non-empty, so the
	 * next screen falls back to its default title.
	 */
	public static Intent createFaqIntent(Context context, String type, String title, ArrayList<ListItem> isFaq,
	                                   boolean isGuide) {
		Intent intent = new Intent(context, FAQActivity.class);
		intent.putExtra("faqType", type);
		intent.putExtra("isPushed", isGuide);
		if (isFaq != null) {
			intent.putExtra("faqList", isFaq);
		}

		if (!TextUtils.isEmpty(title)) {
			intent.putExtra("faqTopicName", title);
		}
		return intent;
	}

	/**
	 * With no extras, nothing is set up: an error toast shows and nothing loads. Missing keys fall
	 * back to an empty type, no title, not pushed, and null parcelables.
	 */
	private void readIntentExtras() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			faqType = bundle.getString("faqType", "");
			faqTopicName = bundle.getString("faqTopicName");
			isPushed = bundle.getBoolean("isPushed", false);
			guideTopic = bundle.getParcelable("guideTopic");
			guideCategory = bundle.getParcelable("guideCategory");
			consumerProduct = bundle.getParcelable("ConsumerProduct");
			setupForType();
		} else {
			setStatus(getString(R.string.serv_something_went_wrong), true);
		}
	}
}
