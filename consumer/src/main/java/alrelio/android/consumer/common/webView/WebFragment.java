/*
 * Shows either a URL or an HTML string in one of two WebViews, with an optional like/dislike row
 * for a guide post. The factory methods pack options into arguments, and onViewCreated calls
 * loadArguments. That picks activeWebView, applies margins and divider through updateLayout, then
 * starts loadContent. When a URL must be restyled, FetchContentTask downloads it off the main
 * thread, injects font CSS and hands the HTML back to activeWebView. Like and dislike taps send a
 * status to the presenter, and updatePostStatus takes the reply, posts the updated post on
 * RxEventBus and shows a bottom sheet.
 */
package alrelio.android.consumer.common.webView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.logger.Logger;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.wang.avi.AVLoadingIndicatorView;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.injection.LayoutIds;
import app.injection.ResourceIds;
import app.ui.base.BaseFragment;
import app.session.presenter.SessionCallback;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import alrelio.android.consumer.common.customViews.LinkInterceptWebViewClient;
import alrelio.android.consumer.faqs.models.GuidePost;
import alrelio.android.consumer.util.RxEventBus;
import alrelio.android.consumer.util.AppUtils;

public class WebFragment extends BaseFragment
        implements LikeDislikeView {

    /**
     * Bound from the layout id wvBrowse; becomes the active view when the font override is on.
     */
    WebView wvBrowseFont;
    /**
     * Active view when no font override is requested, for both direct URLs and plain HTML.
     */
    WebView wvBrowseUrl;
    /**
     * Shown by refresh and hidden by reset.
     */
    AVLoadingIndicatorView loader;
    RelativeLayout rlHelpfulContent;
    View divider;

    /**
     * Must be set before likedPost or dislikedPost run, since both call it unguarded.
     */
    LikeDislikePresenter presenter;

    /**
     * Null unless the fragment was built by newInstanceWithGuidePost with a post; null hides the
     * helpful row and sends id 0 on like or dislike.
     */
    private GuidePost guidePost;

    private boolean showDivider;
    private boolean showMargin;
    private boolean showHelpfulContent;
    /**
     * Whichever of the two WebViews loadArguments made visible; updateLayout, loadContent,
     * FetchContentTask and getActiveWebView act on this one only.
     */
    private WebView activeWebView;


    /**
     * Reads the options written by the factory methods, so the key strings must match exactly,
     * including the lower-case shouldOpenInBrowser. Missing keys fall back to the defaults below;
     * a fragment from newInstance therefore gets helpful content true but a null guidePost.
     */
    private void loadArguments() {
        Bundle bundle = getArguments();
        // Without arguments nothing is loaded and only an error toast is shown.
        if (bundle == null) {
            setStatus(getString(R.string.serv_something_went_wrong), true);
            return;
        }

        String url = bundle.getString("URL");
        String htmlContent = bundle.getString("HtmlContent");

        boolean shouldRedirectUrl = bundle.getBoolean("ShouldRedirectUrl", false);
        boolean shouldOpenInBrowser = bundle.getBoolean("shouldOpenInBrowser", false);
        boolean shouldOverrideFont = bundle.getBoolean("ShouldOverrideFont", false);

        showDivider = bundle.getBoolean("Divider", true);
        showMargin = bundle.getBoolean("ShouldShowMargin", true);
        showHelpfulContent = bundle.getBoolean("ShouldShowHelpfulContent", true);
        guidePost = bundle.getParcelable("guidePost");
        // activeWebView must be chosen before updateLayout and loadContent, which both dereference
        // it.
        activeWebView = (shouldOverrideFont ? wvBrowseFont : wvBrowseUrl);
        wvBrowseFont.setVisibility(shouldOverrideFont ? View.VISIBLE : View.GONE);
        wvBrowseUrl.setVisibility(shouldOverrideFont ? View.GONE : View.VISIBLE);
        updateLayout();
        loadContent(url, htmlContent, shouldRedirectUrl, shouldOpenInBrowser, shouldOverrideFont);
    }

    /**
     * Public so the layout can be re-applied, but it assumes loadArguments has already set
     * activeWebView.
     */
    public void updateLayout() {

        divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);

        if (showMargin) {
            // Margins are edited in place only when the current params support them: left, top and
            // right all use serv_margin_left, and bottom is 0.
            if (activeWebView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) activeWebView.getLayoutParams();
                layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.serv_margin_left),
                        getResources().getDimensionPixelSize(R.dimen.serv_margin_left),
                        getResources().getDimensionPixelSize(R.dimen.serv_margin_left),
                        0);

                // Changing params in place does not trigger a layout pass, so one is requested.
                activeWebView.requestLayout();
            }
        } else {
            // Without margins the params are replaced by fresh RelativeLayout params that fill the
            // parent. This also drops any rules the layout file set on the view.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.setMargins(0, 0, 0, 0);

            activeWebView.setLayoutParams(lp);

        }
    }

    /**
     * Chooses among three load paths. A blank url loads htmlContent wrapped by
     * AppUtils.buildFontHtml, a url with font override is fetched and restyled in
     * FetchContentTask, and any other url is loaded directly.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void loadContent(String url, String htmlContent, boolean shouldRedirectUrl, boolean shouldOpenInBrowser, boolean shouldOverrideFont) {

        // The last client flag is true only on the FetchContentTask path, for a non-blank url with
        // font override; a url of "  " with override gives false.
        activeWebView.setWebViewClient(new LinkInterceptWebViewClient(getActivity(), this, shouldRedirectUrl, shouldOpenInBrowser, (url != null && !url.trim().isEmpty() && shouldOverrideFont)));

        WebSettings settings = activeWebView.getSettings();
        settings.setJavaScriptEnabled(true); // enable javascript
        settings.setDomStorageEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Pages are always fetched from the network rather than from the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);


        // A whitespace-only url counts as empty, so "  " takes the HTML branch.
        if (TextUtils.isEmpty(url) || url.trim().isEmpty()) {
            String html = AppUtils.buildFontHtml(baseContext, htmlContent);
            activeWebView.loadData(html, "text/html", "UTF-8");
        } else {
            // shouldOverrideFont=true: fetch the page with jsoup and inject the custom font before loading
            if (shouldOverrideFont) {
                new FetchContentTask(this, url).execute();
            } else {
                activeWebView.loadUrl(url);
            }
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.serv_fragment_webview, container, false);
    }

    /**
     * Hides the loader; the helpful row is shown only when a guide post exists and the
     * helpful-content flag allows it.
     */
    @Override
    public void reset() {
        loader.setVisibility(View.GONE);
        rlHelpfulContent.setVisibility((guidePost != null && showHelpfulContent) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refresh() {
        loader.setVisibility(View.VISIBLE);
    }

    @Override
    protected void bindComponent(ActivityInjector injector) {
        injector.inject(this);
    }

    /**
     * Supplies the fragment itself as the SessionCallback.
     */
    @Override
    protected SessionCallback getCallbacks() {
        return this;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read only once the view exists, because loadArguments touches the
        // WebViews, divider and loader.
        loadArguments();
    }

    /**
     * Writes neither the helpful-content flag nor a guide post, so loadArguments reads true and
     * null for them and the helpful row stays hidden.
     */
    public static WebFragment newInstance(String url, String htmlContent, boolean shouldRedirectUrl, boolean showMargin, boolean shouldShowDivider, boolean shouldOpenInBrowser, boolean shouldOverrideFont) {
        WebFragment webFragment = new WebFragment();
        Bundle args = new Bundle();

        args.putString("URL", url);
        args.putString("HtmlContent", htmlContent);
        args.putBoolean("Divider", shouldShowDivider);
        args.putBoolean("ShouldShowMargin", showMargin);
        args.putBoolean("ShouldOverrideFont", shouldOverrideFont);
        args.putBoolean("ShouldRedirectUrl", shouldRedirectUrl);
        args.putBoolean("shouldOpenInBrowser", shouldOpenInBrowser);
        webFragment.setArguments(args);
        return webFragment;
    }

    /**
     * Lets the hosting activity step back through web history; it is null until loadArguments
     * runs.
     */
    public WebView getActiveWebView() {
        return activeWebView;
    }

    /**
     * Same keys as newInstance plus the helpful-content flag and the guide post. Parameters are
     * positional, so showMargin comes before shouldShowDivider.
     */
    public static WebFragment newInstanceWithGuidePost(String url, String htmlContent, boolean shouldRedirectUrl, boolean showMargin, boolean shouldShowDivider, boolean shouldOpenInBrowser, boolean shouldOverrideFont, boolean shouldShowHelpfulContent, GuidePost guidePost) {
        WebFragment webFragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString("URL", url);
        args.putString("HtmlContent", htmlContent);
        args.putBoolean("Divider", shouldShowDivider);
        args.putBoolean("ShouldShowMargin", showMargin);
        args.putBoolean("ShouldOverrideFont", shouldOverrideFont);
        args.putBoolean("ShouldRedirectUrl", shouldRedirectUrl);
        args.putBoolean("shouldOpenInBrowser", shouldOpenInBrowser);
        args.putBoolean("ShouldShowHelpfulContent", shouldShowHelpfulContent);
        args.putParcelable("guidePost", guidePost);
        webFragment.setArguments(args);

        return webFragment;
    }




    /**
     * Hides the row at once and reports status 1 for a like; without a guide post, id 0 is sent.
     */
    public void likedPost() {
        rlHelpfulContent.setVisibility(View.GONE);
        presenter.likeDislikePost(session.getConsumerId(), guidePost == null ? 0 : guidePost.getID(), 1);
    }

    /**
     * Same flow as likedPost with status 2 for a dislike.
     */
    public void dislikedPost() {
        rlHelpfulContent.setVisibility(View.GONE);
        presenter.likeDislikePost(session.getConsumerId(), guidePost == null ? 0 : guidePost.getID(), 2);
    }

    @Override
    public void setStatus(String message, boolean positive) {
        showToast(message, Toast.LENGTH_SHORT, positive);
    }

    @Override
    public void updatePostStatus(int postStatus, HashMap<String, Object> objectHashMap) {
        // Stores the new status on the post and publishes the post on the event bus under the key
        // postLikeDislike.
        guidePost.setPostStatusID(postStatus);
        RxEventBus.post("postLikeDislike", guidePost);
        // Status 1 selects the liked texts; any other value, such as 2, selects the disliked ones.
        String title = (postStatus == 1) ? "Super!" : "Noted!";
        String description = (postStatus == 1) ? "Thank you for your feedback." : "We'll come up with more helpful solutions.";

        // Map values replace the defaults only when they are non-empty Strings; a Title of null or
        // 42 keeps "Super!".
        if (objectHashMap != null) {
            if (objectHashMap.containsKey("Title")) {
                if (objectHashMap.get("Title") != null && objectHashMap.get("Title") instanceof String) {
                    String mTitle = (String) objectHashMap.get("Title");
                    if (!TextUtils.isEmpty(mTitle)) title = mTitle;
                }
            }
            if (objectHashMap.containsKey("Message")) {
                if (objectHashMap.get("Message") != null && objectHashMap.get("Message") instanceof String) {
                    String mMessage = (String) objectHashMap.get("Message");
                    if (!TextUtils.isEmpty(mMessage)) description = mMessage;
                }
            }
        }

        // The status update and bus event above still happen when detached; only the bottom sheet
        // is skipped.
        if (getActivity() == null) return;

        // The sheet host is in the activity's layout, so it is looked up there rather than in the
        // fragment's view.
        BottomSheetLayout bottomSheetLayout = getActivity().findViewById(ResourceIds.bottomsheet);
        View sheetView = LayoutInflater.from(baseContext).inflate(LayoutIds.serv_bottomsheet_single_action, bottomSheetLayout, false);
        ((TextView) sheetView.findViewById(ResourceIds.tvBottomSheetTitle)).setText(title);
        ((TextView) sheetView.findViewById(ResourceIds.tvBottomSheetDescription)).setText(description);
        Button btnDone = (Button) sheetView.findViewById(ResourceIds.btnDone);
        btnDone.setText(getString(R.string.serv_okay));
        btnDone.setOnClickListener(view -> onDoneClicked(bottomSheetLayout, view));
        bottomSheetLayout.showWithSheetView(sheetView);
    }

    /**
     * Just closes the sheet; the clicked view is not used.
     */
    private static void onDoneClicked(BottomSheetLayout bottomSheetLayout, View view) {
        bottomSheetLayout.dismissSheet();
    }

    /**
     * Holds the fragment weakly so a pending fetch does not keep it reachable. The context is
     * taken once at construction to read the font size string during the fetch.
     */
    private static class FetchContentTask extends AsyncTask<Void, Void, Document> {
        private final WeakReference<WebFragment> fragmentRef;
        private final String url;
        private final Context context;

        FetchContentTask(WebFragment fragment, String url) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.url = url;
            this.context = fragment.getContext();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Shows the loader on the main thread before the fetch starts.
            WebFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.refresh();
        }

        @Override
        protected Document doInBackground(Void... voids) {
            return fetchContent(voids);
        }

        /**
         * Downloads and parses the page with jsoup, then appends a style block defining MyFont and
         * class1 to head. Any exception, or a null context, yields null, which loadFetchedContent
         * reports as an error.
         */
        protected Document fetchContent(Void... voids) {
            try {
                Document document = Jsoup.connect(url).get();
                Element head = document.head();

                if (context == null) return null;

                String css = "<style type=\"text/css\">\n" +
                        "@font-face {\n" +
                        "    font-family: MyFont;\n" +
                        "    src: url(\""+ AppUtils.getFontUrl(91) +"\")\n" +
                        "}\n" +
                        "*{\n" +
                        "font-family: inherit;\n" +
                        "}\n" +
                        " .class1 {\n" +
                        "    font-family: MyFont;\n" +
                        "    font-size: " + context.getString(R.string.serv_fontSize) + ";\n" +
                        "}</style>";
                head.append(css);

                // Only the direct children of body get class1; their descendants pick up MyFont
                // through the universal inherit rule, as a p inside a top-level div does.
                document.body().children().addClass("class1");

                return document;
            } catch (Exception e) {
                Logger.d((Object) e.getLocalizedMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Document aDocument) {
            // Runs on the main thread, so loadFetchedContent may touch the fragment's views.
            loadFetchedContent(aDocument);
        }

        protected void loadFetchedContent(Document document) {
            WebFragment fragment = fragmentRef.get();
            // Does nothing if the fragment was collected. If the fetch returned null, the loader is
            // hidden and an error is shown.
            if (fragment == null) return;
            if (document == null) {
                // getString and showToast need an attached fragment, hence the isAdded check.
                if (fragment.isAdded()) {
                    fragment.reset();
                    fragment.setStatus(fragment.getString(R.string.serv_something_went_wrong), false);
                }
                return;
            }

            Logger.i(document.html());

            // With a null base URL the WebView uses about:blank, so relative links and resources
            // in the page do not resolve against the fetched url.
            fragment.activeWebView.loadDataWithBaseURL(null, document.html(), "text/html", "UTF-8", null);
        }
    }


}
