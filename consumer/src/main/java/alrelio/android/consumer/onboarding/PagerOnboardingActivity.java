/*
 * Shows a full-screen pager of onboarding pages whose count and type come from the launching
 * intent. readExtras must run before the adapter and indicator are built, because getCount,
 * getItem, setupIndicator and the progress math all read pagerSize. Each page is an
 * OnboardingFragment given isPager true and the last index as its pagerSize. The scroll listener
 * sets the progress bar on every scroll and moves the dot selection on each page change; the
 * partner type only decides which of the two is visible.
 */
package alrelio.android.consumer.onboarding;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.injection.ActivityInjector;
import app.injection.LayoutIds;
import app.injection.ResourceIds;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.pager.CircleIndicatorAdapter;

/**
 * Onboarding with a page count from the "PagerSize" extra (default 2) and an image on each page.
 */
public class PagerOnboardingActivity extends BaseActivity {

    ViewPager vpOnboarding;
    ContentLoadingProgressBar clpbOnBoardingProgress;

    RecyclerView rvCircleIndicator;

    /**
     * Stays null until setupIndicator runs; onPageSelected skips the update while it is null.
     */
    private CircleIndicatorAdapter indicatorAdapter;
    /**
     * The default 2 applies only when the launching intent has no PagerSize extra.
     */
    private int pagerSize = 2;
    /**
     * Compared with OnboardingFragment.TYPE_PARTNER to choose the progress bar, and passed on to
     * every page.
     */
    private int onboardingType = 0;

    private void readExtras() {
        // A PagerSize of 0 would make the progress division below throw.
        pagerSize = getIntent().getIntExtra("PagerSize", 2);
        // A missing Type gives 0, the non-partner type.
        onboardingType = getIntent().getIntExtra("Type", 0);
    }
    @Override
    protected void injectComponent(ActivityInjector injector) {
        injector.inject(this);
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView below, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        setContentView(LayoutIds.serv_activity_pager_onboarding);
        // Must come before the adapter and indicator setup, which read pagerSize and
        // onboardingType.
        readExtras();
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        PagerOnboardingAdapter pagerAdapter = new PagerOnboardingAdapter(getSupportFragmentManager());
        vpOnboarding.setAdapter(pagerAdapter);
        vpOnboarding.setPageTransformer(false, new PagerParallaxTransformer());
        // The selected position starts at 24, which is no page index when there are fewer than 25
        // pages, so no dot is selected until a page is selected.
        setupIndicator(pagerSize, 24);
        // The partner type swaps the dots for the progress bar.
        if (onboardingType == OnboardingFragment.TYPE_PARTNER) {
            clpbOnBoardingProgress.setVisibility(View.VISIBLE);
            rvCircleIndicator.setVisibility(View.GONE);
        }
        vpOnboarding.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
                switch (position) {
                    case 0:
                        // Integer division: with 3 pages, page 0 runs 33 to 66 and page 1 runs 66
                        // to 99. With 2 pages, page 1 starts at 100. Later pages follow the same
                        // pattern.
                        clpbOnBoardingProgress.setProgress(100 / pagerSize +  (int)(100 / pagerSize * positionOffset));
                        break;
                    case 1:
                        // For example, 4 pages with page 1 at offset 0.5 give 200 / 4 + (int) (25
                        // * 0.5) = 50 + 12 = 62.
                        clpbOnBoardingProgress.setProgress(200 / pagerSize + (int)(100 / pagerSize * positionOffset));
                        break;
                    case 2:
                        clpbOnBoardingProgress.setProgress(300 / pagerSize + (int)(100 / pagerSize * positionOffset));
                        break;
                    default:
                        // Multiplies before dividing, so with 5 pages page 3 starts at 400 / 5 =
                        // 80 and the last page at 100.
                        clpbOnBoardingProgress.setProgress((position + 1) * 100 / pagerSize + (int)(100 / pagerSize * positionOffset));
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The qualified call reaches the outer method; an unqualified onPageSelected here
                // would call this listener method itself and recurse.
                PagerOnboardingActivity.this.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(final int state) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        final View decorView = getWindow().getDecorView();

        // The immersive sticky flag exists from KitKat; older versions get the same flags without
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
        else {
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Serves pagerSize pages; FragmentPagerAdapter keeps the fragments it creates in the fragment
     * manager and calls getItem only for positions it has not built yet.
     */
    private class PagerOnboardingAdapter extends FragmentPagerAdapter {

        PagerOnboardingAdapter(final FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Read on every call, so pagerSize must already hold the extra when setAdapter runs.
            return pagerSize;
        }

        @Override
        public Fragment getItem(final int position) {
            // Passes the last index as pagerSize so the fragment shows its continue button on the
            // final page.
            return OnboardingFragment.newInstance(position, true, pagerSize - 1, onboardingType);
        }
    }

    /**
     * Header and subheader of a partly visible page shift by one ninth of the page offset.
     */
    private class PagerParallaxTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(final View page, final float position) {
            int pageWidth = page.getWidth();
            float translationX = pageWidth * position;
            // Pages fully off screen or exactly centred keep whatever translation they already
            // have.
            if (position <= -1.0f || position >= 1.0f) {
                // noop
            } else if (position == 0.0f) {
                // noop
            } else {
                // Both ids must exist in every page layout, or findViewById returns null and the
                // lines below throw.
                View tvHeader = page.findViewById(ResourceIds.tvHeader);
                View tvSubHeader = page.findViewById(ResourceIds.tvSubHeader);
                // For example, a 1080 px page at position -0.3 gives -324 / 9 = -36 px.
                tvHeader.setTranslationX(translationX/9);
                tvSubHeader.setTranslationX(translationX/9);
            }
        }
    }

    @Override
    protected SessionCallback createConfig() {
        return null;
    }

    private void setupIndicator(int size, int selectedPosition) {
        // The adapter is created even when the dots are hidden, so onPageSelected still has a
        // target.
        indicatorAdapter = new CircleIndicatorAdapter(size, 0, selectedPosition);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rvCircleIndicator.setLayoutManager(mLayoutManager);
        rvCircleIndicator.setAdapter(indicatorAdapter);
        rvCircleIndicator.setItemAnimator(new DefaultItemAnimator());
        rvCircleIndicator.setHasFixedSize(false);
        // Only size 1 hides the dots here; size 0 leaves them visible.
        if(size==1){
            rvCircleIndicator.setVisibility(View.GONE);
        }
    }

    private void onPageSelected(int position) {
        // Guards against a selection arriving before setupIndicator has created the adapter.
        if (indicatorAdapter != null) {
            indicatorAdapter.setSelectedPosition(position);
        }
    }
}
