/*
 * Shows a swipeable series of claim introduction pages for one product, then opens the claim form.
 * onCreate reads the product, plan amount and introduction list from the intent extras; initScreen
 * picks the toolbar icon, and setupPages either fills the ViewPager with one
 * ClaimIntroductionFragment per entry plus a dot indicator, or skips straight to
 * ClaimRaiseActivity when the list is empty. The Next button moves one page forward and, on the
 * last page, opens the form. Each fragment receives its entry and the fee through its arguments,
 * puts the fee into its text and loads its image with Picasso.
 */
package alrelio.android.consumer.service.claimFulfilment.claimIntroduction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

import javax.inject.Inject;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.injection.DrawableIds;
import app.injection.LayoutIds;
import app.injection.ResourceIds;
import app.ui.base.BaseFragment;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.pager.CircleIndicatorAdapter;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm.ClaimRaiseActivity;
import alrelio.android.consumer.service.models.claimFulfilment.ClaimIntroduction;
import alrelio.android.consumer.util.TextHelper;

public class ClaimIntroductionActivity extends BaseActivity implements ClaimIntroductionView {

    RecyclerView rvCircleIndicator;
    ViewPager vpClaimIntroduction;

    private CircleIndicatorAdapter indicatorAdapter;

    private Bundle intentExtras;
    private ProductDetails productDetails;
    private ConsumerProduct consumerProduct;
    private int adminFees = 1000;
    private String serviceCategory;
    private ArrayList<ClaimIntroduction> claimIntroductions;
    /**
     * True gives a back arrow and a slide-right exit; false gives a cross icon and a slide-down
     * exit.
     */
    private boolean isPushed = false;

    /**
     * Valid only after setupPages has created indicatorAdapter; it is reached solely from the page
     * listener, which is registered after the adapter exists.
     */
    private void updatePageIndicator(int pos) {
        this.indicatorAdapter.setSelectedPosition(pos);
    }

    /**
     * The extra keys written here must match those read in readIntentExtras; serviceCategory is
     * only forwarded on to the claim form.
     */
    public static Intent createIntent(Context context, ConsumerProduct consumerProduct,
                                      ProductDetails productDetails,
                                      String serviceCategory, boolean isPushed) {
        Intent intent = new Intent(context, ClaimIntroductionActivity.class);
        Bundle extras = new Bundle();
        extras.putParcelable("ConsumerProduct", consumerProduct);
        extras.putParcelable("SelectedProductDetails", productDetails);
        extras.putString("ServiceCategory", serviceCategory);
        extras.putBoolean("isPushed", isPushed);
        intent.putExtras(extras);
        return intent;
    }

    @Override
    protected void injectComponent(@NonNull ActivityInjector injector) {
        injector.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras must be read before initScreen, because the pages and the back icon
        // depend on them.
        setContentView(LayoutIds.serv_activity_claim_introduction);
        readIntentExtras();
        initScreen();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the claim form records the screen view again.
        commonComponent.pushScreenView("Claim Introduction", "");
    }

    private void readIntentExtras() {
        // With no extras every field keeps its default and claimIntroductions stays null, so setup
        // goes straight to openClaimForm, which then starts nothing.
        intentExtras = getIntent().getExtras();
        if (intentExtras != null) {
            consumerProduct = intentExtras.getParcelable("ConsumerProduct");
            productDetails = intentExtras.getParcelable("SelectedProductDetails");
            serviceCategory = intentExtras.getString("ServiceCategory");
            isPushed = intentExtras.getBoolean("isPushed", false);
            // Without product details adminFees stays 1000 and claimIntroductions stays null, so
            // setupPages still jumps to openClaimForm, and that does start the form because
            // intentExtras itself is not null.
            if (productDetails != null) {
                adminFees = productDetails.getPlanAmount();
                claimIntroductions = productDetails.getClaimIntro();
            }
        }
    }


    public void initScreen() {
        // The icon follows the same isPushed choice as the exit animation in onBackPressed.
        if (isPushed) {
            setupToolbar(getString(R.string.serv_instructions), R.color.serv_toolbar_text, R.color.serv_toolbar, DrawableIds.serv_ic_back);
        } else {
            setupToolbar(getString(R.string.serv_instructions), R.color.serv_toolbar_text, R.color.serv_toolbar, DrawableIds.serv_ic_back_cross);
        }
        setupPages();
    }

    public void setupPages() {
        // An empty list is treated like null, so the user never sees an empty pager.
        if (claimIntroductions != null && claimIntroductions.size() > 0) {
            ClaimPagerAdapter adapter = new ClaimPagerAdapter(claimIntroductions, getSupportFragmentManager(), adminFees);
            vpClaimIntroduction.setAdapter(adapter);
            // Builds the dot indicator for the page count; with 3 entries it shows three dots
            // starting at the first, with 1 entry the indicator is hidden.
            onPageSelected(claimIntroductions.size());
            vpClaimIntroduction.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // ViewPager reports scrolls many times during a swipe, with position being the
                    // leftmost page in view, so the selected dot follows the drag instead of
                    // waiting for the swipe to settle.
                    updatePageIndicator(position);
                }

                @Override
                public void onPageScrollStateChanged(int value) {

                }

                @Override
                public void onPageSelected(int value) {

                }
            });
        } else {
            openClaimForm();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isPushed) {
            overridePendingTransition(R.anim.serv_stay, R.anim.serv_exit_to_right);
        } else {
            overridePendingTransition(R.anim.serv_stay, R.anim.serv_slide_down_bottom);
        }
    }

    public void onClick(View view) {
        if (claimIntroductions != null) {
            // Example with 3 pages: from page 0 or 1 Next advances one page, and on page 2, which
            // equals size minus 1, it opens the claim form instead.
            if (vpClaimIntroduction.getCurrentItem() < claimIntroductions.size() - 1) {
                vpClaimIntroduction.setCurrentItem(vpClaimIntroduction.getCurrentItem() + 1);
            } else {
                openClaimForm();
            }
        }
    }

    private void openClaimForm() {
        // Only the presence of extras is checked, so the form can start with a null product or
        // null details.
        if (intentExtras != null) {
            // This activity is not finished here, so it stays on the back stack and backing out of
            // the form returns to these pages.
            startActivity(ClaimRaiseActivity.newIntent(context, consumerProduct, productDetails, serviceCategory, true));
            overridePendingTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
        } else {
            com.orhanobut.logger.Logger.d((Object) "data not available to proceed");
        }
    }

    /**
     * FragmentPagerAdapter calls getItem only when the fragment for a position is not already held
     * by the fragment manager, so each entry's page is built once and then reused.
     */
    public class ClaimPagerAdapter extends FragmentPagerAdapter {
        private final ArrayList<ClaimIntroduction> claimIntroductions;
        private final int adminFee;

        ClaimPagerAdapter(ArrayList<ClaimIntroduction> claimIntroductions
                , FragmentManager fragmentManager,
                          int adminFee) {
            super(fragmentManager);
            this.claimIntroductions = claimIntroductions;
            this.adminFee = adminFee;
        }

        @Override
        public int getCount() {
            return claimIntroductions.size();
        }


        @Override
        public Fragment getItem(int position) {
            final ClaimIntroductionFragment fragment = new ClaimIntroductionFragment();
            // Each page gets its own ClaimIntroduction entry by position plus the shared fee,
            // passed through the fragment arguments.
            return fragment.newInstance(claimIntroductions.get(position), adminFee);
        }
    }

    public static class ClaimIntroductionFragment extends BaseFragment {
        @Inject
        Picasso imageLoader;


        public static ClaimIntroductionFragment newInstance(ClaimIntroduction claimIntroduction, int adminFee) {
            ClaimIntroductionFragment fragment = new ClaimIntroductionFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("claimIntroductions", claimIntroduction);
            bundle.putInt("adminFees", adminFee);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Nullable
        @Override
        public View createView(LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            return inflater.inflate(LayoutIds.serv_fragment_claim_introduction, container, false);
        }

        @Override
        protected void bindComponent(@NonNull ActivityInjector injector) {
            injector.inject(this);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            ImageView ivProfile = (ImageView) view.findViewById(ResourceIds.ivTitle);
            TextView tvProductName = (TextView) view.findViewById(ResourceIds.tvTitle);
            Bundle bundle = getArguments();
            // Without arguments there is nothing to show, so the page reports an error toast and
            // leaves its views as inflated.
            if (bundle == null) {
                showToast(getString(R.string.serv_something_went_wrong), Toast.LENGTH_SHORT, true);
                return;
            }
            ClaimIntroduction data = bundle.getParcelable("claimIntroductions");
            int adminFee = bundle.getInt("adminFees");

            if (data != null) {
                String text = data.getText();
                if (!TextUtils.isEmpty(text)) {
                    final String htmlText;
                    // Example: the text Pay @ADMIN_FEE now with a fee of 499 becomes Pay 499 now;
                    // every occurrence of the token is replaced before the HTML conversion.
                    boolean isAdmins = text.contains("@ADMIN_FEE");
                    if (isAdmins) {
                        htmlText = text.replace("@ADMIN_FEE", adminFee + "");
                    } else {
                        htmlText = text;
                    }
                    tvProductName.setText(TextHelper.toHtmlText(htmlText));
                } else {
                    tvProductName.setText("");
                }
                // CENTER_INSIDE holds while loading and for the error drawable; the onSuccess
                // callback switches to FIT_CENTER so a loaded picture fills the view
                // proportionally.
                ivProfile.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                final RequestCreator requestCreator = imageLoader.load(data.getImage());
                requestCreator.error(DrawableIds.serv_loading_animation);
                requestCreator.noFade();
                requestCreator.into(ivProfile, new Callback() {
                    @Override
                    public void onSuccess() {
                        ivProfile.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
            }
        }

        @Override
        protected SessionCallback getCallbacks() {
            return null;
        }
    }

    private void onPageSelected(int noOfPages) {
        // The adapter is created even when the indicator is hidden, so later updatePageIndicator
        // calls from scrolling always have an object to update.
        indicatorAdapter = new CircleIndicatorAdapter(noOfPages, 0);
        // A single page needs no position marker, so the indicator is removed from the layout.
        if (noOfPages == 0 || noOfPages == 1)
            rvCircleIndicator.setVisibility(View.GONE);
        else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            rvCircleIndicator.setHasFixedSize(false);
            rvCircleIndicator.setLayoutManager(linearLayoutManager);
            rvCircleIndicator.setAdapter(indicatorAdapter);
            rvCircleIndicator.setItemAnimator(new DefaultItemAnimator());
        }
    }

    @Override
    public void reset() {

    }

    @Override
    public void refresh() {

    }

    @Override
    protected SessionCallback createConfig() {
        return this;
    }

    @Override
    public void setStatus(String message, boolean isError) {
        showToast(message, Toast.LENGTH_SHORT, isError);
    }

}
