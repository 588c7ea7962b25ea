package alrelio.android.consumer.faqs;

import static alrelio.android.consumer.TestBackEnd.laidOut;
import static alrelio.android.consumer.TestBackEnd.next;
import static alrelio.android.consumer.TestBackEnd.tap;
import static alrelio.android.consumer.TestBackEnd.tapAction;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.jsoup.Jsoup;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import alrelio.android.consumer.R;
import alrelio.android.consumer.TestBackEnd;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.home.HomeActivity;

/**
 * Reading the FAQ: the FAQ action on home opens the topics the back end lists, a topic opens its
 * questions, and a question opens its answer page under its title. The guide: a topic lists its
 * categories, which its search narrows, a category only its own posts, and a post opens its page
 * under its title.
 */
@RunWith(RobolectricTestRunner.class)
public class FaqTest {
    private static final String MOBILE = "9876500044";

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    @Test
    public void faqActionOpensTopicsQuestionsAndAnAnswer() throws Exception {
        HomeActivity home = backEnd.home(MOBILE);
        shadowOf(home).clearNextStartedActivities();
        tapAction(home, home.getString(R.string.serv_faq_action_util));
        Intent topicsIntent = next(home, FAQActivity.class);

        FAQActivity topics = Robolectric.buildActivity(FAQActivity.class, topicsIntent).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView topicList = laidOut(topics.findViewById(R.id.rvFAQs));
        assertEquals(2, topicList.getChildCount());
        TextView plans = topicList.getChildAt(1).findViewById(R.id.tvFAQTopic);
        assertEquals("Plans", plans.getText().toString());
        tap(topicList.getChildAt(1).findViewById(R.id.rlFAQHolder));

        FAQActivity questions = Robolectric.buildActivity(FAQActivity.class, shadowOf(topics).getNextStartedActivity()).setup().get();
        RecyclerView questionList = laidOut(questions.findViewById(R.id.rvFAQs));
        assertEquals(1, questionList.getChildCount());
        assertEquals("How do I buy a plan?",
                ((TextView) questionList.getChildAt(0).findViewById(R.id.tvFAQQuestion)).getText().toString());
        tap(questionList.getChildAt(0).findViewById(R.id.rlFAQHolder));

        Intent answerIntent = next(questions, WebViewActivity.class);
        WebViewActivity answer = Robolectric.buildActivity(WebViewActivity.class, answerIntent).setup().get();
        assertEquals(View.VISIBLE, answer.findViewById(R.id.toolbar).getVisibility());
        assertEquals("How do I buy a plan?", ((TextView) answer.findViewById(R.id.tvTitle)).getText().toString());
        String html = page(answer);
        assertTrue(html, html.contains("Open a device and choose Buy plan.") && html.contains("MyFont"));
    }

    /** The page that PAGE fetched off the main thread and loaded with the app's font added. */
    private static String page(WebViewActivity page) throws InterruptedException {
        WebView view = page.findViewById(R.id.wvBrowse);
        for (int i = 0; i < 100 && shadowOf(view).getLastLoadDataWithBaseURL() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull("the page was not loaded", shadowOf(view).getLastLoadDataWithBaseURL());
        return shadowOf(view).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void guideCategoriesAreSearchedAndListTheirPostsWhichOpenTheirPages() throws Exception {
        HomeActivity home = backEnd.home("9876500045");
        shadowOf(home).clearNextStartedActivities();
        tapAction(home, "Guide");
        FAQActivity topics = Robolectric.buildActivity(FAQActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView topicList = laidOut(topics.findViewById(R.id.rvFAQs));
        assertEquals("Battery", ((TextView) topicList.getChildAt(0).findViewById(R.id.tvFAQTopic)).getText().toString());
        assertFalse("the guide's topics offer a search", topics.findViewById(R.id.etSearchView).isShown());
        tap(topicList.getChildAt(0).findViewById(R.id.rlFAQHolder));

        // The categories offer a search, which narrows them to the one typed.
        FAQActivity categories = Robolectric.buildActivity(FAQActivity.class, shadowOf(topics).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        EditText search = categories.findViewById(R.id.etSearchView);
        tap(search);
        search.setText("lap");
        RecyclerView categoryList = laidOut(categories.findViewById(R.id.rvFAQs));
        assertEquals(1, categoryList.getChildCount());
        assertEquals("Laptop", ((TextView) categoryList.getChildAt(0).findViewById(R.id.tvFAQTopic)).getText().toString());
        tap(categoryList.getChildAt(0).findViewById(R.id.rlFAQHolder));

        assertEquals("Keep the vents free and work on a hard surface.", post(categories, "Keep your laptop cool"));
        // Back on the categories, the user clears the search, opens the other one and reads its post.
        search.setText("");
        laidOut(categoryList);
        assertEquals("Mobile", ((TextView) categoryList.getChildAt(0).findViewById(R.id.tvFAQTopic)).getText().toString());
        tap(categoryList.getChildAt(0).findViewById(R.id.rlFAQHolder));
        assertEquals("Lower the screen's brightness and close apps you do not use.", post(categories, "Make your battery last"));
    }

    /**
     * The category that CATEGORIES opened lists one post, TITLE, which opens its page from the
     * guide's article host: answers the text the page shows.
     */
    private static String post(FAQActivity categories, String title) throws InterruptedException {
        FAQActivity posts = Robolectric.buildActivity(FAQActivity.class, shadowOf(categories).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView postList = laidOut(posts.findViewById(R.id.rvFAQs));
        assertEquals(1, postList.getChildCount());
        assertEquals(title, ((TextView) postList.getChildAt(0).findViewById(R.id.tvFAQQuestion)).getText().toString());
        tap(postList.getChildAt(0).findViewById(R.id.rlFAQHolder));
        WebViewActivity post = Robolectric.buildActivity(WebViewActivity.class, next(posts, WebViewActivity.class)).setup().get();
        assertEquals(title, ((TextView) post.findViewById(R.id.tvTitle)).getText().toString());
        return Jsoup.parse(page(post)).body().text();
    }
}
