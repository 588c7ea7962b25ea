/*
 * Full-screen host for WebFragment. The newIntent factories write extras, and readIntentExtras
 * reads them back, sets up the custom toolbar and adds the fragment with the same options. The
 * back key and the back/close icon first walk the active WebView's history, then finish with an
 * animation picked by isPushed. A guide post, when present, shows the share icon and lets the
 * fragment show its helpful row.
 */
package alrelio.android.consumer.common.webView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.wang.avi.AVLoadingIndicatorView;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.injection.DrawableIds;
import app.injection.LayoutIds;
import app.injection.ResourceIds;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.faqs.models.GuidePost;
import alrelio.android.consumer.util.FragmentNavigator;

public class WebViewActivity extends BaseActivity implements SessionCallback {

    RelativeLayout toolbar;
    TextView tvTitle;
    ImageView ivBack;
    ImageView ivShare;
    AVLoadingIndicatorView loader;

    WebFragment webFragment;

    private GuidePost guidePost;
    /**
     * True when opened as a pushed screen. It selects the back arrow and exit-to-right animation
     * instead of the cross and slide-down.
     */
    private boolean isPushed = false;

    @Override
    protected int getContainerId() {
        return ResourceIds.fragment_container;
    }

    public void initViews() {
        readIntentExtras();
    }

    /**
     * A missing Divider defaults to false here, and this value is always passed on explicitly, so
     * WebFragment's own default of true never applies.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("URL");
        String htmlContent = intent.getStringExtra("HtmlContent");
        String title = intent.getStringExtra("Title");
        isPushed = intent.getBooleanExtra("isPushed", false);
        boolean showToolbar = intent.getBooleanExtra("Toolbar", false);
        boolean showDivider = intent.getBooleanExtra("Divider", false);
        boolean showHelpfulContent = intent.getBooleanExtra("ShouldShowHelpfulContent", true);

        boolean shouldRedirectUrl = intent.getBooleanExtra("ShouldRedirectUrl", false);
        boolean shouldOverrideFont = intent.getBooleanExtra("ShouldOverrideFont", false);

        boolean showMargin = intent.getBooleanExtra("ShouldShowMargin", true);

        boolean shouldOpenInBrowser = intent.getBooleanExtra("shouldOpenInBrowser", false);
        // guidePost and isPushed must be read before updateToolbar, which uses both.
        guidePost = intent.getParcelableExtra("guidePost");
        updateToolbar(showToolbar, showDivider, title);
        setToolbarTitle(title);
        showWebFragment(url, htmlContent, showMargin, showHelpfulContent, shouldOpenInBrowser, showDivider, shouldRedirectUrl, shouldOverrideFont, guidePost);
    }

    @Override
    public void onBackPressed() {
        // Steps back in web history while possible, so the activity closes only from the first
        // page; after following two links, three presses are needed.
        if (webFragment != null && webFragment.getActiveWebView() != null && webFragment.getActiveWebView().canGoBack()) {
            webFragment.getActiveWebView().goBack();
        } else {
            super.onBackPressed();
            // The transition is overridden right after super finishes the activity, replacing the
            // default exit animation.
            if (isPushed) overridePendingTransition(R.anim.serv_stay, R.anim.serv_exit_to_right);
            else overridePendingTransition(R.anim.serv_stay, R.anim.serv_slide_down_bottom);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout is set before initViews, which reads the toolbar views.
        setContentView(LayoutIds.serv_activity_webview);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a screen view named Webview on every resume, including the return from the share
        // chooser.
        commonComponent.pushScreenView("Webview", "");
    }

    @Override
    protected void injectComponent(ActivityInjector injector) {
        injector.inject(this);
    }

    private void updateToolbar(boolean showToolbar, boolean showDivider, String title) {
        // The system action bar is hidden so that only the layout's own toolbar shows.
        if (getSupportActionBar() != null) getSupportActionBar().hide();

        if (isPushed) {
            ivBack.setImageResource(DrawableIds.serv_ic_back);
            ivBack.setColorFilter(ContextCompat.getColor(context, R.color.serv_toolbar_back_2));
        } else {
            ivBack.setImageResource(DrawableIds.serv_ic_back_cross);
            ivBack.setColorFilter(ContextCompat.getColor(context, R.color.serv_toolbar_cross_2));
        }

        // The toolbar is only ever made visible here; when showToolbar is false its visibility
        // stays as the layout sets it.
        if (showToolbar) {
            toolbar.setVisibility(View.VISIBLE);

        }
        // INVISIBLE rather than GONE keeps the icon's space in the layout.
        ivShare.setVisibility(guidePost == null ? View.INVISIBLE : View.VISIBLE);

        // Without a divider the toolbar uses a top-aligned style: the icons lose vertical
        // centring, and the title is left-aligned with extra padding and larger text.
        if (showToolbar && !showDivider) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivBack.getLayoutParams();
            // An anchor of 0 removes the CENTER_VERTICAL rule.
            params.addRule(RelativeLayout.CENTER_VERTICAL, 0);
            ivBack.setLayoutParams(params);

            if (guidePost != null) {
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) ivShare.getLayoutParams();
                params2.addRule(RelativeLayout.CENTER_VERTICAL, 0);
                ivShare.setLayoutParams(params2);
            }

            tvTitle.setGravity(Gravity.NO_GRAVITY);
            int toolbar_padding = getResources().getDimensionPixelSize(R.dimen.serv_toolbar_button_padding);
            int toolbar_title_padding = getResources().getDimensionPixelSize(R.dimen._5dp);
            tvTitle.setPadding(0,
                    toolbar_padding,
                    0,
                    toolbar_title_padding
            );

            // getDimension already returns pixels, so the size is set in PX to avoid scaling it
            // twice.
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.serv_text_large));
        }
    }

    private void setToolbarTitle(String title) {
        // A null title shows as empty text.
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
    }

    private void showWebFragment(String url, String htmlContent, boolean showMargin, boolean showHelpfulContent, boolean shouldOpenInBrowser, boolean showDivider, boolean shouldRedirectUrl, boolean shouldOverrideFont, GuidePost guidePost) {
        // Flags are passed by position, and this method orders them differently from
        // newInstanceWithGuidePost, so reorder with care.
        webFragment = WebFragment.newInstanceWithGuidePost(url, htmlContent, shouldRedirectUrl, showMargin, showDivider, shouldOpenInBrowser,  shouldOverrideFont, showHelpfulContent, guidePost);
        FragmentNavigator.addFragment(getSupportFragmentManager(), getContainerId(), webFragment, true);
    }

    public void dismissActivity() {
        // Goes through onBackPressed, so the close icon also steps back through web history first.
        onBackPressed();
    }

    public void shareArticle() {
        // Does nothing without a guide post; the icon is invisible then.
        if (guidePost != null) {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");

            // An empty guid falls back to a fixed guide home address.
            String guid = TextUtils.isEmpty(guidePost.getGuid())  ? "http://guide.fixwell.example/" : guidePost.getGuid();
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Fixwell Guide - " + guid);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Fixwell Guide");
            startActivity(Intent.createChooser(sendIntent, "Share"));
        }
    }

    /**
     * Left empty; page progress is shown by WebFragment's own loader.
     */
    @Override
    public void refresh() {
    }

    @Override
    public void reset() {
    }

    @Override
    public void setStatus(String message, boolean positive) {
        showToast(message, Toast.LENGTH_SHORT, positive);
    }

    /**
     * Writes only the basic extras. readIntentExtras then defaults margin and helpful content to
     * true, open-in-browser to false and guidePost to null, which hides both share and the helpful
     * row.
     */
    public static Intent newIntent(Context context, String url, String htmlContent, String title, boolean showToolbar, boolean showDivider, boolean isPushed, boolean shouldRedirectUrl, boolean shouldOverrideFont) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("HtmlContent", htmlContent);
        intent.putExtra("Title", title);
        intent.putExtra("Toolbar", showToolbar);
        intent.putExtra("ShouldOverrideFont", shouldOverrideFont);
        intent.putExtra("Divider", showDivider);
        intent.putExtra("ShouldRedirectUrl", shouldRedirectUrl);
        intent.putExtra("isPushed", isPushed);
        return intent;
    }

    public static Intent newIntentWithMargin(Context context, String url, String htmlContent, String title, boolean showToolbar, boolean showDivider, boolean isPushed, boolean shouldRedirectUrl, boolean shouldOverrideFont, boolean showMargin) {
        // Adds the margin flag on top of newIntent.
        Intent intent = newIntent(context, url, htmlContent, title, showToolbar, showDivider, isPushed, shouldRedirectUrl, shouldOverrideFont);
        intent.putExtra("ShouldShowMargin", showMargin);
        return intent;
    }

    public static Intent newIntentWithGuidePost(Context context, String url, String htmlContent, String title, boolean showToolbar, boolean showDivider, boolean isPushed, boolean shouldRedirectUrl, boolean shouldOpenInBrowser, boolean showMargin, boolean showHelpfulContent, boolean shouldOverrideFont, GuidePost guidePost) {
        // Builds on newIntentWithMargin and adds the last three extras, so every key
        // readIntentExtras reads is set.
        Intent intent = newIntentWithMargin(context, url, htmlContent, title, showToolbar, showDivider, isPushed, shouldRedirectUrl, shouldOverrideFont, showMargin);
        intent.putExtra("ShouldShowHelpfulContent", showHelpfulContent);
        intent.putExtra("shouldOpenInBrowser", shouldOpenInBrowser);
        intent.putExtra("guidePost", guidePost);
        return intent;
    }

    /**
     * Supplies the activity itself as the SessionCallback.
     */
    @Override
    protected SessionCallback createConfig() {
        return this;
    }
}
