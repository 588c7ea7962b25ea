/*
 * Shows a star-rating bottom sheet for one service request and sends the chosen rating, ticked
 * feedback options and free text through RatePresenter. onCreate reads the extras written by
 * createIntent, measures the content width, then builds the sheet. Each new star rating clears
 * earlier input and loads the options configured for that star count from AppConfigHelper. Those
 * options are laid out in a grid whose span count is the content width in pixels. With
 * IsReturnResult true the sheet can be cancelled or dragged away, finishing with RESULT_OK;
 * otherwise it is a forced rating that cannot be cancelled and snaps back to expanded. After a
 * successful submit the presenter calls back to go home or, given a product list, to open the next
 * product still awaiting a rating.
 */
package alrelio.android.consumer.service.rateService;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import javax.inject.Inject;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.analytics.FacebookEventLogger;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.service.issues.addIssue.IssuesAdapter;
import alrelio.android.consumer.service.models.serviceRequests.Issue;
import alrelio.android.consumer.service.models.track.ServiceFeedback;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.DateUtils;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.TextHelper;

public class RateUsActivity extends BaseActivity implements RateView {

    BottomSheetDialog bottomSheetDialog;
    /**
     * Behavior of the sheet's parent container; null until showRatingSheet has set the dialog
     * content, which expandRatingContent checks for.
     */
    BottomSheetBehavior bottomSheetBehavior;
    private BottomSheetBehavior.BottomSheetCallback sheetCallback;
    @Inject
    RatePresenter presenter;
    @Inject
    FacebookEventLogger ratingTracker;
    View sheetView;
    TextView deviceNameView;
    RelativeLayout ratingContent;
    TextView titleView;
    RecyclerView feedbackOptionsList;
    RatingBar ratingBar;
    TextView descriptionView;
    EditText feedbackInput;
    TextView disclaimerView;
    Button submitButton;
    LinearLayout ratingContainer;
    /**
     * Height reserved for the options grid: one item height plus one more for each wrapped row,
     * computed in initIssueWidths.
     */
    int minimumHeight;
    private String productName = "";
    private String requestCreatedDate = "";

    /**
     * Stars chosen so far, 0 until the first release on the bar; it selects both the feedback
     * options and whether a reason is required.
     */
    private int rating = 0;


    /**
     * Screen width minus two 24dp margins, in pixels; used as the grid span count, so it must be
     * set before the first initLayoutManager call.
     */
    private int contentWidth = 0;
    private String feedbackText = "";
    /**
     * One entry per star count, indexed by rating minus one; stays empty when the intent carried
     * no extras.
     */
    private ArrayList<ServiceFeedback> serviceFeedbacks = new ArrayList<>();
    /**
     * Rebuilt from selectedIssues on every submit attempt, so it only ever holds the current
     * ticks.
     */
    private final ArrayList<String> selectedOptionLabels = new ArrayList<>();
    /**
     * Options for the current rating; each Issue's span is set to its measured pixel width.
     */
    private final ArrayList<Issue> issues = new ArrayList<>();
    /**
     * Ticked options, cleared whenever the rating changes and read to decide whether submit is
     * allowed.
     */
    private final ArrayList<Issue> selectedIssues = new ArrayList<>();
    private IssuesAdapter issueAdapter;
    private GridLayoutManager layoutManager;
    private int consumerServiceRequestId;
    private int serviceTypeId;
    private int brandId;
    /**
     * From the IsReturnResult extra: true gives the dismissible sheet, false the forced rating
     * that cannot be cancelled.
     */
    private boolean returnResult;

    /**
     * Rebuilt from scratch on every rating change. Widths are measured before the layout manager
     * reads spans, and the grid is hidden when the rating has no options.
     */
    private void initRecyclerView() {
        Logger.d("initRecyclerView called");
        initIssueWidths();
        initAdapter();
        initLayoutManager();
        Logger.d("init adapter and layout manager completed");
        feedbackOptionsList.setLayoutManager(layoutManager);
        feedbackOptionsList.setAdapter(issueAdapter);
        feedbackOptionsList.setVisibility(issues.size() > 0 ? View.VISIBLE : View.GONE);
        feedbackOptionsList.setHasFixedSize(false);
        feedbackOptionsList.setMinimumHeight(minimumHeight);
    }

    /**
     * Uses one span per pixel of contentWidth so each option takes exactly its measured width.
     * GridLayoutManager rejects a span count below 1 and any span larger than that count, hence
     * the cap in initIssueWidths.
     */
    private void initLayoutManager() {

        Logger.d("initLayoutManager called");
        layoutManager = new GridLayoutManager(context, contentWidth);

        GridLayoutManager.SpanSizeLookup sizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return issues.get(position).getSpan();
            }
        };

        layoutManager.setSpanSizeLookup(sizeLookup);
    }

    private void setRatingBarTouchListener() {
        Logger.d("setRatingbarTouchListener called");
        // Replaces the RatingBar's own touch handling; see onRatingBarTouch.
        ratingBar.setOnTouchListener((view, event) -> onRatingBarTouch(view, event));
    }

    // Maps the touch position on the bar to a rating of at most 5 stars.
    private int ratingFromPosition(float posX, float startWidth) {
        // Example: on a 500px bar a release at x=250 gives (int)(0.5*5)+1 = 3 stars, at x=499
        // gives 4+1 = 5 and at x=0 gives 1; the cap keeps a release past the right edge at 5.
        int rating = (int) ((posX / startWidth) * 5f) + 1;
        return rating >= 5 ? 5 : rating;
    }

    /**
     * Builds and shows the dialog. The layout, the initial content height (30% or 40% of the
     * screen) and cancellation all depend on returnResult.
     */
    private void showRatingSheet() {
        bottomSheetDialog = new BottomSheetDialog(this);
        sheetView = LayoutInflater.from(context).inflate(returnResult ? R.layout.serv_bottomsheet_rating : R.layout.serv_bottomsheet_force_rating, null);

        int height = (int) ((returnResult ? 0.3 : 0.4) * AppUtils.getScreenHeight());

        ratingContent = sheetView.findViewById(R.id.rlRatingContent);
        ratingContainer = sheetView.findViewById(R.id.llRatingContainer);
        if (!returnResult) {
            deviceNameView = sheetView.findViewById(R.id.tvDeviceName);
            // The product and date line appears only on the forced layout and only when a creation
            // date came in the extras; the timestamp is reformatted to a day, short month and year
            // form.
            if (!TextUtils.isEmpty(requestCreatedDate)) {
                String createdDate = DateUtils.formatDate(requestCreatedDate,
                        "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "dd MMM, yyyy", context);
                deviceNameView.setText(String.format(getString(R.string.serv_force_rating_product_name_and_date), productName, createdDate));
                deviceNameView.setVisibility(View.VISIBLE);
            }
        }
        titleView = sheetView.findViewById(R.id.tvTitle);
        ratingBar = sheetView.findViewById(R.id.rbRatings);
        descriptionView = sheetView.findViewById(R.id.tvDescription);
        feedbackOptionsList = sheetView.findViewById(R.id.rvFeedbackOptions);
        feedbackInput = sheetView.findViewById(R.id.etFeedback);
        disclaimerView = sheetView.findViewById(R.id.tvRatingDisclaimer);

        submitButton = sheetView.findViewById(R.id.btnSubmit);
        submitButton.setOnClickListener(this::onSubmitClick);

        // rating is still 0 on this first call, so no options load: input is cleared, the grid is
        // hidden and the submit button stays hidden. It needs every view lookup above done first.
        resetOptions();
        bottomSheetDialog.setOnDismissListener(this::onSheetDismissed);
        bottomSheetDialog.setContentView(sheetView);
        initBottomSheetCallback();
        // The sheet view's parent is the dialog container that only exists after setContentView,
        // so this lookup must follow it.
        bottomSheetBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
        bottomSheetBehavior.setBottomSheetCallback(sheetCallback);
        bottomSheetDialog.show();
        // Content height is applied after show, e.g. 0.4 of a 2000px screen gives 800px for a
        // forced rating; expandRatingContent later switches it to MATCH_PARENT once options
        // appear.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        ratingContent.setLayoutParams(params);
        // Non-cancelable only for the forced rating, so back presses and outside taps cannot close
        // it.
        bottomSheetDialog.setCancelable(returnResult);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        if (!returnResult) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                ratingContent.setNestedScrollingEnabled(true);
            }
        }
    }

    /**
     * Any dismissal of the dismissible sheet ends the activity with RESULT_OK.
     */
    private void onSheetDismissed(DialogInterface dialogInterface) {
        hideKeyboard();
        closeWithResult();
    }

    private void initAdapter() {
        Logger.d("initAdapter called");
        issueAdapter = new IssuesAdapter(issues, selectedIssues, true);

        setAdapterListener();
    }

    private void initBottomSheetCallback() {
        sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, @BottomSheetBehavior.State int newState) {
                // Forced mode: the moment a drag starts, the sheet is pushed back to expanded.
                if (newState == BottomSheetBehavior.STATE_DRAGGING && !returnResult) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                Logger.e("slideOffset " + slideOffset);
                // slideOffset is 0 at the collapsed height and negative while hiding, so dragging
                // the dismissible sheet down that far closes the screen.
                if (returnResult && slideOffset <= 0) {
                    closeWithResult();
                }
                // slideOffset never exceeds 1, so in forced mode every slide re-expands the sheet.
                if (!returnResult && slideOffset <= 1) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        };
    }

    private void initIssueWidths() {
        Logger.d("initIssueWidths called");
        // Item height is measured once from a sample string and assumed equal for every option.
        int itemHeight = IssuesAdapter.measureHeight(context,
                context.getString(R.string.serv_home_app_name), contentWidth);

        Logger.d("Item Height : " + itemHeight);
        minimumHeight = itemHeight;
        int currentWidth = 0;
        for (Issue issue : issues) {
            // Capped at contentWidth because a span may not exceed the grid's span count.
            int width = IssuesAdapter.measureWidth(context, issue.getDisplayText(), contentWidth);
            if (width > contentWidth) {
                width = contentWidth;
            }
            issue.setSpan(width);

            // Example with contentWidth 600 and widths 250, 250, 200: the total reaches 500, then
            // 700 > 600, so the third option starts row two at 200 and minimumHeight grows to two
            // item heights.
            currentWidth += width;

            // the row is full, so this issue starts a new one
            if (currentWidth > contentWidth) {
                currentWidth = width;
                minimumHeight += itemHeight;
            }
        }

        Logger.d("minimumHeight : " + minimumHeight);
    }

    private void setTextChangeListener() {
        Logger.d("setTextChangeListener called");
        // Only onTextChanged acts: typing or clearing text can toggle the submit button for low
        // ratings.
        feedbackInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitVisibility();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void setAdapterListener() {
        // Any option toggle rechecks whether submit should show.
        issueAdapter.setItemSelectListener((item, object) -> onAdapterChanged(item, object));
    }

    private void updateRatingBar() {
        Logger.d("Rating : " + rating);
        ratingBar.setRating(rating);
    }

    private void onAdapterChanged(View view, Object object) {
        updateSubmitVisibility();
    }

    /**
     * Ratings 0 to 3 need a reason, either non-blank text or at least one ticked option, before
     * submit appears; 4 and 5 always show it. Example: rating 2 with only spaces typed keeps it
     * hidden.
     */
    private void updateSubmitVisibility() {
        if (rating <= 3) {
            submitButton.setVisibility((feedbackInput.getText().toString().trim().length() > 0
                    || selectedIssues.size() > 0) ? View.VISIBLE : View.GONE);
        } else {
            submitButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keys must match those written in createIntent. Missing ints read as 0 and missing strings as
     * null; with no extras at all every field keeps its default and serviceFeedbacks stays empty.
     */
    private void readIntentExtras() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            consumerServiceRequestId = bundle.getInt("ConsumerServiceRequestID");
            brandId = bundle.getInt("BrandID");
            productName = bundle.getString("ProductName");
            requestCreatedDate = bundle.getString("RequestCreatedDate");
            serviceTypeId = bundle.getInt("ServiceTypeID");
            returnResult = bundle.getBoolean("IsReturnResult", false);
            serviceFeedbacks = AppConfigHelper.getServiceFeedback(serviceTypeId);
            Logger.d("isReturnResult : " + returnResult);
        }
    }

    /**
     * Returns true for every event, so the RatingBar's own dragging never changes the stars. The
     * rating is committed only on ACTION_UP, and the pressed state is set by hand for the pressed
     * look.
     */
    private boolean onRatingBarTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int ratingSelected = ratingFromPosition(event.getX(), ratingBar.getWidth());
            ratingBar.setRating(ratingSelected);
            rating = ratingSelected;
            // A new rating discards earlier options, ticks and typed text, since the option set
            // depends on the star count.
            resetOptions();
            view.setPressed(false);
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.setPressed(true);
        }

        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            view.setPressed(false);
        }

        return true;
    }

    /**
     * Rebuilds the comma-joined labels from the ticked options and trims the text on each attempt,
     * then validates. The analytics event is logged only once validation passes, just before the
     * request is sent.
     */
    private void submitRating() {

        selectedOptionLabels.clear();
        for (Issue issue : selectedIssues) {
            selectedOptionLabels.add(issue.getIssue());
        }
        String feedBackChecks = TextUtils.join(",", selectedOptionLabels);
        Logger.d("feedBackChecks : " + new Gson().toJson(selectedOptionLabels));
        feedbackText = feedbackInput.getText().toString().trim();

        if (canSubmit(feedBackChecks)) {

            ratingTracker.logRating(serviceTypeId, consumerServiceRequestId, rating, session.getConsumerId());

            presenter.submitRating(rating, consumerServiceRequestId, feedbackText, feedBackChecks);
        }
    }

    /**
     * Shared by dismissal, slide-away and home navigation, so the caller gets RESULT_OK on each of
     * those paths; the fade transition is applied after finish.
     */
    private void closeWithResult() {
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(R.anim.serv_stay, R.anim.serv_fadeout);
    }

    /**
     * Order matters: the lists are cleared before initIssues refills issues, and the grid is
     * rebuilt from the new list before submit visibility is rechecked. Once the text watcher is
     * registered, setText(null) also fires it.
     */
    private void resetOptions() {
        Logger.d("initOptions called");
        issues.clear();
        selectedIssues.clear();
        selectedOptionLabels.clear();
        feedbackText = "";
        feedbackInput.setText(null);
        initIssues();
        initRecyclerView();
        updateRatingBar();
        updateSubmitVisibility();
    }


    /**
     * Rating 4 reads serviceFeedbacks index 3. With fewer entries than the rating, or a null
     * entry, no options load and the previous title and description are left as they were.
     */
    private void initIssues() {
        Logger.d("initIssues called");
        if (rating > 0 && serviceFeedbacks.size() >= rating
                && serviceFeedbacks.get(rating - 1) != null) {
            ServiceFeedback serviceFeedback = serviceFeedbacks.get(rating - 1);
            Logger.d("ServiceFeedback : " + new Gson().toJson(serviceFeedback));
            for (String option : serviceFeedback.getOptions()) {
                issues.add(new Issue(option));
            }
            titleView.setText(serviceFeedback.getTextHeader());
            descriptionView.setText(serviceFeedback.getOptionsHeader());
            titleView.setVisibility(View.VISIBLE);
            descriptionView.setVisibility(View.VISIBLE);
            feedbackInput.setVisibility(View.VISIBLE);
            // Options exist now, so the sheet content grows to full height.
            expandRatingContent();

            showDisclaimer();

        } else {
            Logger.d("No service rating selected");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Extras must be read before initScreen, since returnResult picks the sheet layout and
        // behavior.
        setContentView(R.layout.serv_activity_rate_us);
        readIntentExtras();
        initScreen();
        Logger.d("on create completed");
    }

    @Override
    protected void onDestroy() {
        // The dismiss listener is removed first so that dismissing the dialog here does not call
        // closeWithResult on an activity already being destroyed.
        if (bottomSheetDialog != null) {
            bottomSheetDialog.setOnDismissListener(null);
            bottomSheetDialog.dismiss();
        }
        if (presenter != null) {
            presenter.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected SessionCallback createConfig() {
        return this;
    }

    public void initScreen() {
        baseToolbar.setVisibility(View.GONE);

        // Must run before showRatingSheet, whose first resetOptions builds the grid with
        // contentWidth spans.
        contentWidth = AppUtils.getScreenWidth() - 2 * getResources()
                .getDimensionPixelSize(R.dimen._24dp);
        showRatingSheet();
        // Listeners are attached only after the sheet exists, because the views are looked up
        // inside showRatingSheet.
        setTextChangeListener();
        setRatingBarTouchListener();
    }

    @Override
    public void refresh() {
        showLoading(getString(R.string.serv_processing), false);
    }

    @Override
    public void reset() {
        hideLoadingDialog();
    }

    public void showDisclaimer() {
        // A null or empty disclaimer for this brand hides the view; otherwise it is rendered as
        // HTML.
        String disclaimer = AppConfigHelper.getRatingDisclaimer(brandId);
        if (TextUtils.isEmpty(disclaimer)) {
            disclaimerView.setVisibility(View.GONE);
        } else {
            disclaimerView.setText(TextHelper.toHtmlText(disclaimer));
            disclaimerView.setVisibility(View.VISIBLE);
        }
    }

    // Lets the rating content fill the expanded sheet.
    public void expandRatingContent() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        ratingContent.setLayoutParams(params);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        containerParams.setMargins(0, 0, 0, getResources()
                .getDimensionPixelSize(R.dimen._40dp));
        ratingContainer.setLayoutParams(containerParams);
        // Null during the first resetOptions inside showRatingSheet, before the behavior is looked
        // up.
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void setStatus(String message, boolean isErrorMessage) {
        showToast(message, Toast.LENGTH_SHORT, isErrorMessage);
    }

    // Back never leaves the screen; it only warns when offline on a forced rating.
    @Override
    public void onBackPressed() {
        if (!isOnline() && !returnResult)
            setStatus(getString(R.string.serv_please_turn_on_internet_to_submit_rating), true);
    }

    @Override
    public void onRatingSubmitted() {
        // Called by the presenter after a successful rating; this screen goes home rather than
        // back to its caller.
        navigateHome();
    }

    @Override
    public void navigateHome() {
        Intent intent = new Intent(context, HomeActivity.class);
        // CLEAR_TOP finishes activities stacked above an existing HomeActivity instead of adding
        // another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        closeWithResult();
    }

    @Override
    public void onProductsLoaded(ArrayList<ConsumerProduct> consumerProductsList) {
        // Picks the first product whose request is flagged to show a rating and still has rating
        // 0, and opens a forced rating for it. With no such product, or a null or empty list, the
        // user goes home.
        if (consumerProductsList != null && consumerProductsList.size() > 0) {
            for (ConsumerProduct consumerProduct : consumerProductsList) {
                if (consumerProduct.getConsumerServiceRequest() != null
                        && consumerProduct.getConsumerServiceRequest().getDisplayInfo() != null
                        && consumerProduct.getConsumerServiceRequest().getDisplayInfo().isShowRating()
                        && consumerProduct.getConsumerServiceRequest().getRating() == 0) {
                    openRateProduct(consumerProduct);
                    return;
                }
            }
        }
        navigateHome();
    }

    private void openRateProduct(ConsumerProduct consumerProduct) {
        // false makes the next sheet a forced rating; this activity finishes without setting a
        // result.
        context.startActivity(RateUsActivity.createIntent(context,
                consumerProduct.getConsumerServiceRequestID(),
                consumerProduct.getBrandID(),
                consumerProduct.getProduct().getProductName(),
                consumerProduct.getConsumerServiceRequest().getCreatedDate(),
                consumerProduct.getConsumerServiceRequest().getServiceTypeID(),
                false));
        finish();
    }

    @Override
    protected void injectComponent(ActivityInjector activityInjector) {
        activityInjector.inject(this);
    }


    private void onSubmitClick(View view) {
        submitRating();
    }

    private boolean canSubmit(String feedBackChecks) {
        // Checks run in order so only the first problem is reported: connectivity, then at least
        // one star, then a reason for ratings 1 to 3.
        if (!isOnline()) {
            setStatus(getString(R.string.serv_please_turn_on_internet_to_submit_rating), true);
            return false;
        } else if (rating < 1) {
            setStatus(getString(R.string.serv_please_select_minimum_one_rating), true);
            return false;
        } else if (TextUtils.isEmpty(feedBackChecks) && feedbackText.isEmpty() && rating <= 3) {
            setStatus(getString(R.string.serv_please_enter_a_valid_reason), true);
            return false;
        } else
            return true;
    }

    /**
     * The bundle keys here are the ones readIntentExtras looks up; isReturnResult true gives the
     * dismissible sheet, false the forced one.
     */
    public static Intent createIntent(Context context, int consumerServiceRequestId, int brandId, String productName, String requestCreatedDate,
                                      int serviceTypeId, boolean isReturnResult) {
        Intent intent = new Intent(context, RateUsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("ConsumerServiceRequestID", consumerServiceRequestId);
        bundle.putInt("BrandID", brandId);
        bundle.putString("ProductName", productName);
        bundle.putString("RequestCreatedDate", requestCreatedDate);
        bundle.putInt("ServiceTypeID", serviceTypeId);
        bundle.putBoolean("IsReturnResult", isReturnResult);
        intent.putExtras(bundle);
        return intent;
    }
}
