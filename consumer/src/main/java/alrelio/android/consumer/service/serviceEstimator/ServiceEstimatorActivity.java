/*
 * Shows a service-charge estimate for the product passed in the launching intent. The user picks
 * issues from a grid and the screen shows either a free-under-warranty message or a price range.
 * initScreen asks the presenter for issues, and the presenter answers through showIssues, which
 * sizes each issue's grid span and installs the adapter. Each selection change runs
 * refreshPriceEstimate. The first time, it fetches the price card (storePriceCard, then
 * showPriceEstimate); after that it redraws from the stored priceLevels. The warranty flag starts
 * from the product, can be changed from a bottom sheet, and is logged with the estimate text when
 * the user goes back.
 */
package alrelio.android.consumer.service.serviceEstimator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flipboard.bottomsheet.BottomSheetLayout;

import java.util.ArrayList;
import java.util.Locale;

import com.orhanobut.logger.Logger;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.issues.addIssue.IssuesAdapter;
import alrelio.android.consumer.service.models.serviceRequests.Issue;
import alrelio.android.consumer.service.serviceEstimator.models.PriceCard;
import alrelio.android.consumer.service.serviceEstimator.models.PriceModel;
import alrelio.android.consumer.util.AppUtils;

public class ServiceEstimatorActivity extends BaseActivity implements ServiceEstimatorView {

    /**
     * Passed to the adapter when it is built and read here after each selection callback, so it is
     * final to keep both sides on the same list.
     */
    private final ArrayList<Issue> selectedIssues = new ArrayList<>();
    ServiceEstimatorPresenter presenter;
    /**
     * Package-private so the generated view binding can assign the views directly.
     */
    RecyclerView rvIssues;
    TextView tvSelectIssues;
    LinearLayout llPriceEstimate;
    TextView tvPriceEstimate;
    TextView tvSpinnerWarranty;
    TextView tvDisclaimer;
    ImageView ivBack;
    private IssuesAdapter issuesAdapter;
    private ArrayList<Issue> allIssues = new ArrayList<>();
    private ConsumerProduct product;
    private boolean inWarranty = false;
    private boolean isPushed = false;
    private int subCategoryId;
    private int brandId;
    /**
     * Start values the wrong way round on purpose: computeIssueLevels resets them to these, so any
     * selected level from 1 to 3 narrows them.
     */
    private int minIssueLevel = 3;
    private int maxIssueLevel = 1;
    /**
     * Text of the current estimate: empty until one is shown, "free" under warranty, otherwise the
     * formatted range; sent with the log event on back.
     */
    private String priceEstimate = "";
    /**
     * Stays null until storePriceCard runs, and that null is what makes refreshPriceEstimate
     * request the card.
     */
    private ArrayList<Integer> priceLevels;
    /**
     * These three are filled from the price card and used only to format amounts.
     */
    private int countryId = 0;
    private String currencyCode;
    private Locale locale;

    /**
     * The extra keys must match the ones read in loadFromExtras.
     */
    public static Intent createIntent(Context currentContext, ConsumerProduct consumerProduct, boolean isNotificationPushed) {
        Intent intent = new Intent(currentContext, ServiceEstimatorActivity.class);
        intent.putExtra("ConsumerProduct", consumerProduct);
        intent.putExtra("isPushed", isNotificationPushed);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first because loadFromExtras goes on to touch views through
        // initScreen.
        setContentView(R.layout.serv_activity_service_estimator);
        loadFromExtras();
    }

    /**
     * Alpha is reset to 1 so the 500 ms fade always starts fully visible; at the end the panel
     * becomes GONE and frees its layout space.
     */
    private void fadeOutPriceEstimate() {
        llPriceEstimate.setAlpha(1f);
        llPriceEstimate.animate().alpha(0f).setDuration(500).withEndAction(this::hidePriceEstimate).start();
    }

    /**
     * With no product the screen closes at once, so initScreen runs only after subCategoryId and
     * brandId are set for the issue request.
     */
    private void loadFromExtras() {
        Intent intent = getIntent();
        product = intent.getParcelableExtra("ConsumerProduct");
        isPushed = intent.getBooleanExtra("isPushed", false);
        if (product != null) {
            subCategoryId = product.getProductSubCategoryID();
            brandId = product.getBrandID();
            inWarranty = product.IsUnderWarranty();
            initScreen();
        } else {
            Logger.d("Data not received");
            finish();
        }
    }

    private void loadIssues() {
        presenter.requestIssues(subCategoryId, brandId);
    }

    private void refreshPriceEstimate() {
        if (selectedIssues.size() == 0) {
            fadeOutPriceEstimate();
        } else {
            // If no card is stored yet, the presenter fetches it and calls showPriceEstimate when it
            // arrives. If one is stored, the estimate is redrawn directly.
            if (priceLevels == null) requestPriceCard();
            else showPriceEstimate();
        }
    }

    private void requestPriceCard() {
        presenter.requestPriceCard(subCategoryId, brandId);
    }

    /**
     * Example: selected levels 2, 3 and 2 give min 2 and max 3; a single level-1 issue gives 1 and
     * 1.
     */
    private void computeIssueLevels() {
        maxIssueLevel = 1;
        minIssueLevel = 3;
        for (Issue issue : selectedIssues) {
            if (issue.getIssueLevel() < minIssueLevel)
                minIssueLevel = issue.getIssueLevel();
            if (issue.getIssueLevel() > maxIssueLevel)
                maxIssueLevel = issue.getIssueLevel();
        }
    }

    private void showWarrantyStatus() {
        if (inWarranty) {
            tvSpinnerWarranty.setText(R.string.serv_device_in_warranty);
        } else {
            tvSpinnerWarranty.setText(R.string.serv_device_not_in_warranty);
        }
    }

    private void hidePriceEstimate() {
        llPriceEstimate.setVisibility(View.GONE);
    }

    private void showFreePrice() {
        priceEstimate = "free";
        tvPriceEstimate.setText(R.string.serv_free);
        tvDisclaimer.setText(R.string.serv_subject_to_warranty_registration);
    }

    /**
     * Called by the adapter's selection-limit listener.
     */
    private void showMaxIssuesError() {
        setStatus(getString(R.string.serv_cant_select_more_than_4_issue), true);
    }

    private void setupIssuesAdapter() {
        issuesAdapter = new IssuesAdapter(allIssues, selectedIssues, false);
        issuesAdapter.setSelectionLimitListener(this::showMaxIssuesError);
        issuesAdapter.setItemSelectListener(this::onIssueSelectionChanged);
    }

    /**
     * If both levels map to the same price, one amount is shown; otherwise "min-max". For example,
     * level 1 at 500 and level 3 at 1500 give two formatted amounts joined by a dash.
     */
    private void showPriceRange() {
        int min = getMinPrice();
        int max = getMaxPrice();
        if (min == max)
            priceEstimate = AppUtils.formatCurrency(context, countryId, currencyCode, locale, min);
        else
            priceEstimate = String.format("%s-%s", AppUtils.formatCurrency(context, countryId, currencyCode, locale, min), AppUtils.formatCurrency(context, countryId, currencyCode, locale, max));
        tvPriceEstimate.setText(priceEstimate);
        tvDisclaimer.setText(R.string.serv_estimated_service_charge);
    }

    // Price levels are indexed by issue level, starting at 1.
    private int getMinPrice() {
        // Level 2 reads index 1; a card with too few entries gives 0 instead of throwing for the
        // missing level.
        return priceLevels.size() > minIssueLevel - 1 ? priceLevels.get(minIssueLevel - 1) : 0;
    }

    private int getMaxPrice() {
        return priceLevels.size() > maxIssueLevel - 1 ? priceLevels.get(maxIssueLevel - 1) : 0;
    }

    /**
     * The presenter calls this after each response, success or failure, to close the loading
     * dialog opened by refresh.
     */
    @Override
    public void reset() {
        hideLoadingDialog();
    }

    @Override
    public void refresh() {
        showLoading(getString(R.string.serv_processing), false);
    }


    /**
     * The back icon matches the exit animation chosen in onBackPressed: an arrow when pushed, a
     * cross otherwise.
     */
    public void initScreen() {
        baseToolbar.setVisibility(View.GONE);
        loadIssues();
        showWarrantyStatus();
        if (isPushed) {
            ivBack.setImageResource(R.drawable.serv_ic_back);
            ivBack.setColorFilter(ContextCompat.getColor(context, R.color.serv_toolbar_back));
        } else {
            ivBack.setImageResource(R.drawable.serv_ic_back_cross);
            ivBack.setColorFilter(ContextCompat.getColor(context, R.color.serv_toolbar_cross));
        }
    }

    public void finishActivity() {
        onBackPressed();
    }

    /**
     * The label shows the count only for 1 to 4 selections; above that it keeps its last text.
     */
    private void onIssueSelectionChanged(View view, Object object) {
        if (selectedIssues.size() == 0) {
            tvSelectIssues.setText(R.string.serv_select_issue);
        } else if (selectedIssues.size() <= 4) {
            tvSelectIssues.setText(String.format(getString(R.string.serv_issue_selected), String.valueOf(selectedIssues.size())));
        }
        refreshPriceEstimate();
    }

    /**
     * The panel fades in only when exactly one issue is selected, which is when it has just
     * appeared; with more issues the text changes in place.
     */
    @Override
    public void showPriceEstimate() {
        Logger.i("Display card");
        computeIssueLevels();
        if (inWarranty) {
            showFreePrice();
        } else {
            showPriceRange();
        }
        llPriceEstimate.setVisibility(View.VISIBLE);
        if (selectedIssues.size() == 1) {
            llPriceEstimate.setAlpha(0f);
            llPriceEstimate.animate().alpha(1.0f).setDuration(500).start();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Logged after super, using the warranty flag and estimate text as they stand when the
        // user leaves.
        presenter.logEstimate(product, inWarranty, selectedIssues.size(), priceEstimate);
        if (isPushed) {
            overridePendingTransition(R.anim.serv_stay, R.anim.serv_exit_to_right);
        } else {
            overridePendingTransition(R.anim.serv_stay, R.anim.serv_slide_down_bottom);
        }
    }

    @Override
    protected void injectComponent(ActivityInjector activityInjector) {
        activityInjector.inject(this);
    }

    @Override
    protected void onDestroy() {
        // Checked for null before the presenter is released and super runs.
        if (presenter != null) presenter.dispose();
        super.onDestroy();
    }

    @Override
    public void setStatus(String status, boolean isError) {
        showToast(status, Toast.LENGTH_SHORT, isError);
    }

    @Override
    protected void onResume() {
        super.onResume();
        commonComponent.pushScreenView("Service Estimator", "");
    }

    /**
     * Both buttons share one listener, and onWarrantyAnswer tells them apart by view id.
     */
    public void showWarrantySheet() {
        final BottomSheetLayout bottomSheetLayout = findViewById(R.id.bottomsheet);
        View bottomSheetView = LayoutInflater.from(context).inflate(R.layout.serv_bottomsheet_with_actions, bottomSheetLayout, false);
        TextView sheetTitle = bottomSheetView.findViewById(R.id.tvBottomSheetTitle);
        sheetTitle.setText(R.string.serv_is_your_deivce_in_warranty);
        bottomSheetView.findViewById(R.id.tvBottomSheetSubTitle).setVisibility(View.GONE);
        bottomSheetView.findViewById(R.id.tvBottomSheetDescription).setVisibility(View.GONE);
        View.OnClickListener listener = view -> {
            onWarrantyAnswer(bottomSheetLayout, view);
        };
        Button noButton = bottomSheetView.findViewById(R.id.btnNo);
        noButton.setText(getString(R.string.serv_no));
        Button yesButton = bottomSheetView.findViewById(R.id.btnYes);
        yesButton.setText(getString(R.string.serv_yes));
        noButton.setOnClickListener(listener);
        yesButton.setOnClickListener(listener);
        bottomSheetLayout.showWithSheetView(bottomSheetView);
    }

    /**
     * After the flag changes, the label and estimate are redrawn; if no issue is selected, the
     * estimate fades out.
     */
    private void onWarrantyAnswer(BottomSheetLayout bottomSheetLayout, View v) {
        if (v.getId() == R.id.btnNo) {
            inWarranty = false;
        } else if (v.getId() == R.id.btnYes) {
            inWarranty = true;
        }
        bottomSheetLayout.dismissSheet();
        showWarrantyStatus();
        refreshPriceEstimate();
    }

    /**
     * The span count is the grid width in pixels, so an issue's span is its measured text width in
     * pixels. Example: width 1000 and text 1200 gives 1000, a full row.
     */
    private GridLayoutManager createGridLayoutManager(final int spanCount) {
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                final int spanSize = issuesAdapter.getIssue(position).getSpan();
                return spanSize >= spanCount ? spanCount : spanSize;
            }
        });
        return gridLayoutManager;
    }

    @Override
    public void showIssues(ArrayList<Issue> issues) {
        // A null or empty list leaves the grid without an adapter.
        if (issues != null && issues.size() > 0) {
            allIssues = issues;
            // Usable width is the screen width minus a 32dp margin on each side.
            final int width = AppUtils.getScreenWidth() - (2 * getResources().getDimensionPixelSize(R.dimen._32dp));
            // Spans are measured before the adapter and layout manager are attached, so
            // getSpanSize reads values that are already set.
            onPageSelected(width);
            setupIssuesAdapter();
            rvIssues.setLayoutManager(createGridLayoutManager(width));
            rvIssues.setAdapter(issuesAdapter);
            rvIssues.setHasFixedSize(true);
        }
    }

    // Measures each issue's display text to set its span in the grid.
    private void onPageSelected(final int width) {
        for (int i = 0; i < allIssues.size(); i++) {
            final int textWidth = IssuesAdapter.measureWidth(context, allIssues.get(i).getDisplayText(), width);
            allIssues.get(i).setSpan(textWidth);
        }
    }

    @Override
    public void storePriceCard(PriceModel priceModel) {
        PriceCard priceCard = priceModel.getPriceCard();
        // Index 0 to 2 holds the prices for issue levels 1 to 3, which is the order getMinPrice
        // and getMaxPrice rely on.
        priceLevels = new ArrayList<>();
        priceLevels.add(priceCard.getLevel1());
        priceLevels.add(priceCard.getLevel2());
        priceLevels.add(priceCard.getLevel3());
        countryId = priceCard.getCountryID();
        // The currency code comes from the card's id and code, and the locale found for it is used
        // by formatCurrency.
        currencyCode = AppUtils.resolveCurrencyCode(priceCard.getCurrencyID(), priceCard.getCurrencyCode());
        locale = AppUtils.findLocaleForCurrency(context, currencyCode);
    }

    @Override
    protected SessionCallback createConfig() {
        return this;
    }
}
