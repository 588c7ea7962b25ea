/*
 * Shows one plan or product: its name, image, price or validity, and an about page in a WebView,
 * plus a buy button. loadPlanDetails reads the arguments and rebinds everything through
 * bindPlanGroup, which prefers the plan group over a product. It runs from onActivityCreated and
 * again when an "appOnline" event reports a state change. onResume tracks the screen view and
 * subscribes to "appOnline", and onPause disposes of that subscription. The buy button leads to
 * proceedWithPurchase, which needs termsAccepted, logs a "Buy Plan" event and opens
 * PlansEligibilityActivity, unless the "PlanEligibility" tag makes it finish the activity.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wang.avi.AVLoadingIndicatorView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import androidx.core.content.ContextCompat;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.state.ConnectionState;
import app.ui.base.BaseFragment;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.common.analytics.FacebookEventLogger;
import alrelio.android.consumer.common.customViews.LinkInterceptWebViewClient;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DateUtils;
import alrelio.android.consumer.util.RxEventBus;
import alrelio.android.consumer.util.TextHelper;

public class PlanDetailsFragment extends BaseFragment implements SessionCallback {

    AVLoadingIndicatorView avWebViewloader;
    WebView wvAbout;
    TextView tvPlanName;
    FacebookEventLogger productTracker;
    com.squareup.picasso.Picasso imageLoader;
    TextView tvPlanPrice;
    Button btnNext;
    RelativeLayout rlNext;
    ImageView ivPlanImage;
    /**
     * Starts true and changeToggle flips it. proceedWithPurchase only moves on while it is true;
     * otherwise it shows the agree-to-terms toast.
     */
    private boolean termsAccepted = true;
    /**
     * These four fields are reloaded from the arguments by readArguments on every loadPlanDetails.
     * bindPlanGroup may replace a null planDetail with the group's first plan.
     */
    private PlanGroup planGroup;
    private PlanDetail planDetail;
    private String screenTag;
    private ProductDetails productDetails;
    /**
     * Resolved in bindPlanGroup from the item's currency id and code, then used together with
     * currencyLocale to format the price.
     */
    private String currencyCode;
    private Locale currencyLocale;

    /**
     * When a pattern has several grouping separators, DecimalFormat uses only the last interval,
     * so this groups by three: 1234567 becomes "1,234,567".
     */
    private DecimalFormat decimalFormatter = new DecimalFormat("##,##,##,###");

    /**
     * Arguments for the plan path, using the keys readArguments expects. planDetail may be null,
     * in which case bindPlanGroup falls back to the group's first plan.
     */
    public static PlanDetailsFragment newInstanceFromPlan(PlanGroup planGroup,
                                                          PlanDetail planDetail, String screenTag) {
        PlanDetailsFragment planDetailsFragment = new PlanDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable("planGroup", planGroup);
        args.putParcelable("PlanDetails", planDetail);
        args.putString("screenTag", screenTag);
        planDetailsFragment.setArguments(args);
        return planDetailsFragment;
    }

    /**
     * Arguments for the product path. With no "planGroup" key, bindPlanGroup takes its product
     * branch.
     */
    public static PlanDetailsFragment newInstanceFromProduct(ProductDetails productDetails,
                                                             String screenTag) {
        PlanDetailsFragment planDetailsFragment = new PlanDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable("ProductDetail", productDetails);
        args.putString("screenTag", screenTag);
        planDetailsFragment.setArguments(args);
        return planDetailsFragment;
    }

    @Override
    protected void bindComponent(ActivityInjector activityInjector) {
        activityInjector.inject(this);
    }

    @Override
    protected SessionCallback getCallbacks() {
        return this;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops the keyed "appOnline" subscription taken in onResume, so each subscribe has a matching
        // dispose.
        RxEventBus.disposeKeyed("appOnline",this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the connected flag before the first load.
        connected = true;
        // Loads after the view exists, because loadPlanDetails writes into the bound views and the
        // WebView.
        loadPlanDetails();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.serv_fragment_plan_details, container, false);
    }

    /**
     * Only the button background changes between the enabled and disabled looks; the flag itself
     * is checked in proceedWithPurchase.
     */
    public void changeToggle() {
        termsAccepted = !termsAccepted;
        if (termsAccepted) {
            btnNext.setBackgroundResource(R.drawable.serv_accent_button_ripple);
        } else {
            btnNext.setBackgroundResource(R.drawable.serv_disabled_corner_radius);
        }
    }

    /**
     * Sends the buy tap through runIfOnline, with proceedWithPurchase as the action.
     */
    public void onNextClicked() {
        runIfOnline(PlanDetailsFragment.this::proceedWithPurchase, null);
    }

    private void proceedWithPurchase() {

        // A "PlanEligibility" tag ends with finishActivity. Any other tag, or none, goes through the terms
        // check. When a plan is known it tracks "Buy Plan", and it opens the eligibility screen
        // even if planDetail is null.
        if (screenTag != null) {
            if (screenTag.equals("PlanEligibility")) {
                finishActivity();
            } else {
                if (termsAccepted) {
                    if (planDetail != null) {
                        // The tracking payload has properties for state, plan type and source tag,
                        // and an items list holding one map with the plan's id, name and price.
                        HashMap<String, Object> properties = new HashMap<>();
                        properties.put("State", "Initiated");
                        properties.put("Type", planDetail.getPlanType());
                        properties.put("Source", screenTag);

                        ArrayList<HashMap<String, Object>> items = new ArrayList<>();
                        HashMap<String, Object> item = new HashMap<>();
                        item.put("Plan Id", planDetail.getPlanID());
                        item.put("Plan Name", planDetail.getPlanHeader());
                        item.put("Plan Price", planDetail.getPlanPrice());
                        items.add(item);
                        tracker.pushChargedEvent("Buy Plan", properties, items);
                    }
                    // Opens the eligibility screen with the group and the plan, which may be null
                    // here, and slides it in from the right while this screen stays in place.
                    startActivity(PlansEligibilityActivity.newIntent(baseContext, planGroup, planDetail, null));
                    overrideTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
                } else {
                    setStatus(getString(R.string.serv_agree_to_terms_and_conditions), true);
                }
            }
        } else {
            // Same flow as the branch above, taken when the tag is null.
            if (termsAccepted) {
                if (planDetail != null) {
                    HashMap<String, Object> properties = new HashMap<>();
                    properties.put("State", "Initiated");
                    properties.put("Type", planDetail.getPlanType());
                    properties.put("Source", screenTag);

                    ArrayList<HashMap<String, Object>> items = new ArrayList<>();
                    HashMap<String, Object> item = new HashMap<>();
                    item.put("Plan Id", planDetail.getPlanID());
                    item.put("Plan Name", planDetail.getPlanHeader());
                    item.put("Plan Price", planDetail.getPlanPrice());
                    items.add(item);
                    tracker.pushChargedEvent("Buy Plan", properties, items);
                }
                startActivity(PlansEligibilityActivity.newIntent(baseContext, planGroup, planDetail, null));
                overrideTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
            } else {
                setStatus(getString(R.string.serv_agree_to_terms_and_conditions), true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // readArguments sets screenTag in onActivityCreated, which runs before onResume. A
        // "MyDevices" source skips the screen-view event.
        if (!(screenTag.equalsIgnoreCase("MyDevices"))) {
            tracker.pushScreenView("Plan Details", screenTag);
        }
        // Reload the plan details once the app is back online
        RxEventBus.subscribeKeyed("appOnline",this,
                PlanDetailsFragment.this::onOnlineStatusChanged);
    }

    /**
     * Every field is read again on each call, so a reload resets planDetail to the argument value
     * before bindPlanGroup fills in a default. A missing or null tag becomes an empty string. With
     * no arguments at all, only an error toast is shown and the fields keep their old values.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            planGroup = args.getParcelable("planGroup");
            screenTag = args.getString("screenTag", "");
            planDetail = args.getParcelable("PlanDetails");
            productDetails = args.getParcelable("ProductDetail");
        } else {
            setStatus(baseContext.getString(R.string.serv_something_went_wrong), true);
        }
    }

    /**
     * Reloads only when ConnectionState.logStateChange returns true for the current network state;
     * the event payload itself is not used.
     */
    private void onOnlineStatusChanged(Object appStatus) throws Exception {
        if (ConnectionState.logStateChange(getNetworkState())) {
            com.orhanobut.logger.Logger.i("App online. Refreshing my devices");
            loadPlanDetails();
        }
    }

    /**
     * The eligibility tag relabels the button as Done and hides its container, and bindPlanGroup
     * then fills in the rest of the screen.
     */
    public void loadPlanDetails() {
        readArguments();
        if (screenTag.equals("PlanEligibility")) {
            btnNext.setText(getString(R.string.serv_done));
            rlNext.setVisibility(View.GONE);
        }
        bindPlanGroup(planGroup);
    }

    @Override
    public boolean allowsBackNavigation() {
        // Passes control to the activity's own back handling and reports the back press as
        // handled.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
        return true;
    }

    @Override
    public void refresh() {
        // refresh shows the WebView loader and reset hides it.
        avWebViewloader.setVisibility(View.VISIBLE);
    }

    @Override
    public void reset() {
        avWebViewloader.setVisibility(View.GONE);
    }

    /**
     * Only the plan path ever sets planDetail, so on a product-only screen this opens nothing.
     * Otherwise it opens the terms link with the plan header and slides it up from the bottom.
     */
    public void showTnC() {
        if (planDetail != null) {
            startActivity(WebViewActivity.newIntent(baseContext,
                    planDetail.getTermsAndConditionsLink(), "", planDetail.getPlanHeader(), false, false, false,
                    false,false));
            overrideTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
        }
    }

    @Override
    public void setStatus(String status, boolean isError) {
        // Every status, error or not, is shown as a short toast, with the error flag passed
        // through.
        showToast(status, Toast.LENGTH_SHORT, isError);
    }

    @SuppressLint({"SetTextI18n", "SetJavaScriptEnabled"})
    private void bindPlanGroup(PlanGroup planGroup) {
        // The plan group takes priority over productDetails, and nothing is bound when both are
        // null.
        if (planGroup != null) {
            // Falls back to the group's first plan, so a group opened without a chosen plan shows
            // its first entry.
            if (planDetail == null) {
                planDetail = planGroup.getPlanObject().get(0);
            }
            // The currency code is resolved first, because the locale lookup needs it.
            currencyCode = AppUtils.resolveCurrencyCode(planDetail.getCurrencyID(),
                    planDetail.getCurrencyCode());
            currencyLocale = AppUtils.findLocaleForCurrency(baseContext, currencyCode);
            productTracker.logPlanViewed(session.getConsumerId(), planDetail);
            com.squareup.picasso.RequestCreator imageRequest = imageLoader.load(planDetail.getPlanImage());
            imageRequest.error(R.drawable.serv_loading_animation);
            // On success the image is stretched to fill its parent and fades in from transparent
            // over 2000 ms; the cast requires that parent to be a LinearLayout. On failure the
            // error drawable set above stays in place.
            imageRequest.into(ivPlanImage, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivPlanImage.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    ivPlanImage.setLayoutParams(layoutParams);
                    ivPlanImage.setAlpha(0f);
                    ivPlanImage.animate()
                            .alpha(1f)
                            .setDuration(2000)
                            .start();
                }

                @Override
                public void onError(Exception e) {
                }
            });
            tvPlanName.setText(TextHelper.toHtmlText(planDetail.getAlternatePlanDisplayName()));
            // Status 1 or 2 shows "valid till" with the validity date as dd MMM yyyy, in the
            // primary color, and hides the buy area. Any other status shows the formatted price.
            if (planDetail.getStatus() == 1 || planDetail.getStatus() == 2) {
                tvPlanPrice.setText(getString(R.string.serv_valid_till,
                        DateUtils.formatDate(planDetail.getValidityDate(),
                                "dd MMM yyyy", baseContext)));
                tvPlanPrice.setTextColor(ContextCompat.getColor(baseContext, R.color.serv_colorPrimary));
                rlNext.setVisibility(View.GONE);
            } else {
                tvPlanPrice.setText(AppUtils.formatCurrency(baseContext,
                        planDetail.getCountryID(), currencyCode, currencyLocale, planDetail.getPlanPrice()));
            }
            // Links are routed through LinkInterceptWebViewClient, and JavaScript and DOM storage
            // are turned on before the about page loads.
            wvAbout.setWebViewClient(new LinkInterceptWebViewClient(getActivity(), this,
                    false, true, false));
            WebSettings webSettings = wvAbout.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            wvAbout.loadUrl(planDetail.getAboutLink());
        } else if (productDetails != null) {
            currencyCode = AppUtils.resolveCurrencyCode(productDetails.getCurrencyID(),
                    productDetails.getCurrencyCode());
            currencyLocale = AppUtils.findLocaleForCurrency(baseContext, currencyCode);
            productTracker.logProductViewed(session.getConsumerId(), productDetails);
            com.squareup.picasso.RequestCreator imageRequest = imageLoader.load(productDetails.getPlanImage());
            imageRequest.error(R.drawable.serv_loading_animation);
            imageRequest.into(ivPlanImage, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivPlanImage.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    ivPlanImage.setLayoutParams(layoutParams);
                    ivPlanImage.setAlpha(0f);
                    ivPlanImage.animate()
                            .alpha(1f)
                            .setDuration(2000)
                            .start();
                }

                @Override
                public void onError(Exception e) {
                }
            });
            tvPlanName.setText(TextHelper.toHtmlText(productDetails.getAlternatePlanDisplayName()));
            if (productDetails.getStatus() == 1 || productDetails.getStatus() == 2) {
                // An active product with no validity date shows the activated text instead.
                if (productDetails.getValidityDate() != null && !productDetails.getValidityDate().isEmpty()) {
                    tvPlanPrice.setText(getString(R.string.serv_valid_till,
                            DateUtils.formatDate(productDetails.getValidityDate(),
                                    "dd MMM yyyy", baseContext)));
                } else {
                    tvPlanPrice.setText(getString(R.string.serv_plan_is_activated));
                }
                tvPlanPrice.setTextColor(ContextCompat.getColor(baseContext, R.color.serv_colorPrimary));
                rlNext.setVisibility(View.GONE);
            } else {
                // The price here comes from getPlanAmount, not getPlanPrice.
                tvPlanPrice.setText(AppUtils.formatCurrency(baseContext,
                        productDetails.getCountryID(), currencyCode, currencyLocale,
                        productDetails.getPlanAmount()));
                rlNext.setVisibility(View.GONE);
            }
            wvAbout.setWebViewClient(new LinkInterceptWebViewClient(getActivity(), this,
                    false, true, false));
            WebSettings webSettings = wvAbout.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            wvAbout.loadUrl(productDetails.getAboutLink());
        }
    }
}
