/*
 * Runs a full-screen onboarding screen: a three-page ViewPager drives a wide background image
 * inside a HorizontalScrollView, so the background moves at its own rate behind the pages.
 * onCreate reads the type extra, sizes the background to the GPU texture limit, and picks and
 * scales one of two drawables by type. It then wires the pager adapter, the header parallax
 * transformer and a page-change listener. The listener shares pageOffsets, lastPositionOffset and
 * the direction flag across callbacks, and fills either the dot indicator or the progress bar,
 * depending on a feature flag. onResume re-applies the system UI hiding flags every time the
 * screen comes back.
 */
package alrelio.android.consumer.onboarding;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.injection.DrawableIds;
import app.injection.LayoutIds;
import app.injection.ResourceIds;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.constants.FeatureFlags;
import alrelio.android.consumer.common.pager.CircleIndicatorAdapter;

public class OnboardingActivity extends BaseActivity {

    /**
     * These view fields are package-private and never assigned in this class, yet onCreate
     * dereferences them after setContentView, so they must be set by then.
     */
    ViewPager vpOnboarding;
    HorizontalScrollView svOnboarding;
    ImageView ivOnboardingBackground;
    ContentLoadingProgressBar clpbOnBoardingProgress;

    RecyclerView rvCircleIndicator;

    private CircleIndicatorAdapter indicatorAdapter;
    private String screenName = "";

    /**
     * Background scroll target in pixels per page index. onCreate seeds three zeros so that get
     * and set by position 0..2, and position+1 for page 0, stay in range.
     */
    private final ArrayList<Float> pageOffsets = new ArrayList<>();
    /**
     * Background displacement computed from the current drag; onPageSelected resets it to 0.
     */
    private float pendingOffset = 0.0f;
    /**
     * Pixel offset of the previous scroll callback, compared with the new one to decide between
     * the forward and backward branches.
     */
    private float lastPositionOffset = 0.0f;
    /**
     * Direction chosen by the last nonzero scroll callback; it starts true, so the first drag
     * takes the forward branch.
     */
    private boolean isScrollingForward = true;
    /**
     * Whole background width, not one page: the smaller of five screen widths and the texture
     * limit.
     */
    private int pageWidth = 0;
    private int pageHeight = 0;
    private int onboardingType = 0;
    /**
     * Multiplier in the forward branch: each page pixel moves the background 5.3/3 pixels.
     */
    private float scrollFactor = 5.3f;

    /**
     * Stores the type under "Type"; readExtras reads it back and defaults to 0 when it is absent.
     */
    public static Intent createIntent(final int type, final Context context) {
        Intent intent = new Intent(context, OnboardingActivity.class);
        intent.putExtra("Type", type);
        return intent;
    }



    @Override
    protected void injectComponent(ActivityInjector injector) {
        injector.inject(this);
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window calls come before setContentView on the next lines, which
        // requestWindowFeature requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(LayoutIds.serv_activity_onboarding);
        // Must run before the type check below and before the adapter builds fragments with
        // onboardingType.
        readExtras();
        baseToolbar.setVisibility(View.GONE);

        pageOffsets.add(0f);
        pageOffsets.add(0f);
        pageOffsets.add(0f);

        // For example, a 1080-px-wide screen suggests 5400, and getMaxTextureWidth caps that at
        // the GPU limit so the bitmap can still be drawn as one texture.
        int maxWidth = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * 5.0f);
        pageWidth = getMaxTextureWidth(maxWidth);
        // Full display height, used by scaleBitmap to fit portrait images.
        pageHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

        Bitmap originalOnboardingImage;
        // The partner type picks its own background and sets the screen name that onResume
        // reports.
        if (onboardingType == OnboardingFragment.TYPE_PARTNER) {
            screenName = "Northwind";
            originalOnboardingImage = BitmapFactory.decodeResource(context.getResources(),
                    DrawableIds.serv_kotak_onboarding_full);
        } else {
            originalOnboardingImage = BitmapFactory.decodeResource(context.getResources(),
                    DrawableIds.serv_full_onboarding_extended);

        }
        // Matches the adapter's fixed count of three pages.
        int pagerSize = 3;

        setupIndicator(pagerSize, 24);

        // Gives the background view a fixed width of pageWidth and full parent height; FIT_XY then
        // stretches the scaled bitmap to exactly that box.
        LinearLayout.LayoutParams ivBackgroundParams = new LinearLayout.LayoutParams(pageWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        ivOnboardingBackground.setLayoutParams(ivBackgroundParams);
        ivOnboardingBackground.requestLayout();
        ivOnboardingBackground.setScaleType(ImageView.ScaleType.FIT_XY);
        // If scaling runs out of memory, scaleBitmap returns the unscaled bitmap.
        ivOnboardingBackground.setImageBitmap(scaleBitmap(originalOnboardingImage));

        "contoso".hashCode();
        OnboardingPagerAdapter pagerAdapter = new OnboardingPagerAdapter(getSupportFragmentManager());
        vpOnboarding.setAdapter(pagerAdapter);
        vpOnboarding.setPageTransformer(false, new ParallaxPageTransformer());
        vpOnboarding.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
                Logger.i("positionPixel: " + positionOffsetPixels + " ||||| offset " + positionOffset + " |||| position " + position);
                // Scroll the background along with the pages
                if((lastPositionOffset - positionOffsetPixels > 200) || isScrollingForward){
                    // A zero pixel offset means the page has settled; only the baseline is reset
                    // and the direction is kept.
                    if (positionOffsetPixels != 0) {
                        isScrollingForward = true;
                        // For example, positionOffsetPixels = 300 gives 5.3 / 3 * 300 = 530 background pixels.
                        pendingOffset = scrollFactor / 3 * positionOffsetPixels;
                        // The target is the stored offset for this page plus one pixel; the new drag
                        // only counts once it is stored below.
                        svOnboarding.smoothScrollTo((int) (pageOffsets.get(position) + 1), 0);

                        // Later pages chain from the previous page's stored offset: with
                        // pageOffsets[0] = 530, a 300-px drag on page 1 stores 530 + 530 = 1060.
                        // Page 0 also writes index 1, so page 1 starts from the same base.
                        if(position != 0){
                            pageOffsets.set(position, pageOffsets.get(position - 1) + pendingOffset);
                        }
                        else{
                            pageOffsets.set(position, pendingOffset);
                            pageOffsets.set(position + 1, pendingOffset);
                        }
                        lastPositionOffset = positionOffsetPixels;
                    }else{
                        lastPositionOffset = positionOffsetPixels;
                    }
                }
                else{
                    // The backward branch moves from this page's stored offset by the raw pixel
                    // difference, e.g. stored 530, pixels 700 and last 1000 give 230.
                    // lastPositionOffset isn't updated here, so every backward frame measures from
                    // the same baseline.
                    if (positionOffsetPixels != 0) {
                        isScrollingForward = false;
                        pendingOffset = positionOffsetPixels;
                        svOnboarding.smoothScrollTo((int) (pageOffsets.get(position) + pendingOffset - lastPositionOffset), 0);
                    }
                }

                // Progress runs in thirds. Page 0 goes from 34 to 67 and page 1 from 67 to 100;
                // for example, positionOffset = 0.5 on page 1 gives 17 + 67 = 84. Page 2 stays at 100.
                switch (position) {
                    case 0:
                        clpbOnBoardingProgress.setProgress((int)(34 * positionOffset) + 34);
                        break;
                    case 1:
                        clpbOnBoardingProgress.setProgress((int)(34 * positionOffset) + 67);
                        break;
                    case 2:
                        clpbOnBoardingProgress.setProgress(100);
                        break;
                    default:
                        clpbOnBoardingProgress.setProgress(0);
                }

            }

            @Override
            public void onPageSelected(final int position) {
                // A new page starts with no pending drag displacement, and the dot indicator
                // follows the selected page.
                pendingOffset = 0.0f;
                selectIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(final int state) {

            }
        });
        // The listener returns false, so no touch is consumed and the scroll view keeps its own
        // handling.
        svOnboarding.setOnTouchListener((v, event) -> onTouchIgnored(v, event));

        // With the flag on, the dots are hidden and a tinted progress bar, filled by the scroll
        // listener, is shown instead.
        if (FeatureFlags.useAlternateLayout) {
            rvCircleIndicator.setVisibility(View.GONE);
            clpbOnBoardingProgress.setVisibility(View.VISIBLE);
            clpbOnBoardingProgress.getProgressDrawable().setColorFilter(
                    ContextCompat.getColor(context, R.color.serv_alrelioGreen), PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the partner screen name for the partner type, and an empty string otherwise.
        commonComponent.pushScreenView("Onboarding", screenName);

        final View decorView = getWindow().getDecorView();

        // From KitKat, IMMERSIVE_STICKY keeps the bars hidden after user interaction; the older
        // branch sets the same flags without it.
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

    private void readExtras() {
        // A missing extra falls back to 0, the non-partner content.
        onboardingType = getIntent().getIntExtra("Type", 0);
    }


    private void selectIndicator(int cntPosition){
        indicatorAdapter.setSelectedPosition(cntPosition);
    }
    @Override
    protected SessionCallback createConfig() {
        return null;
    }

    /**
     * Serves three fragments. Each gets its position, isPager false, pagerSize 3 and the
     * activity's type. FragmentPagerAdapter only calls getItem when it holds no fragment for that
     * position.
     */
    private class OnboardingPagerAdapter extends FragmentPagerAdapter {

        OnboardingPagerAdapter(final FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(final int position) {
            // With isPager false, the fragment hides its per-page image and skips its pagerSize
            // check.
            return OnboardingFragment.newInstance(position, false, 3, onboardingType);
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    private class ParallaxPageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(final View page, final float position) {
            // This local width is the page view's own width and shadows the pageWidth field.
            int pageWidth = page.getWidth();
            float translationX = pageWidth * position;
            // Pages at or beyond one width away are left untouched, and the centred page is not
            // moved. In between, the headers shift by a ninth of the page offset, e.g. width 1080
            // at position 0.5 gives 540 / 9 = 60 px.
            if (position <= -1.0f || position >= 1.0f) {
                Logger.d((Object) "page not visible");
            } else if (position == 0.0f) {
                Logger.d((Object) "page selected");
            } else {
                View tvHeader = page.findViewById(ResourceIds.tvHeader);
                View tvSubHeader = page.findViewById(ResourceIds.tvSubHeader);
                tvHeader.setTranslationX(translationX/9);
                tvSubHeader.setTranslationX(translationX/9);
            }
        }
    }

    /**
     * Fits the longer side: landscape images scale to pageWidth, portrait images to pageHeight,
     * and squares by width. For example, 6000x2000 with pageWidth 4096 gives scale 0.6827 and
     * 4096x1365.
     */
    private Bitmap scaleBitmap(Bitmap originalBitmap){
        Bitmap scaledImage = originalBitmap;
        try{
            int width = originalBitmap.getWidth();
            int height = originalBitmap.getHeight();
            Logger.v("Pictures Width and height are "+width+"--"+height);
            float scale;

            if(width > height){
                scale = (float) pageWidth / width;
            }else if(height > width){
                scale = (float) pageHeight / height;
            }else{
                scale = (float) pageWidth / width;
            }
            int newHeight = (int) (height * scale);
            int newWidth = (int) (width * scale);
            originalBitmap = Bitmap.createScaledBitmap(originalBitmap,newWidth,newHeight,true);
            Logger.v("Pictures after scaling Width and height are "+newWidth+"--"+newHeight);
            scaledImage = originalBitmap;

        }
        catch (OutOfMemoryError e){
            Logger.d((Object) e.getMessage());
        }
        return scaledImage;
    }


    // Limits the width to the GPU's maximum texture size (at least 2048)
    private int getMaxTextureWidth(int suggestedWidth) {
        // On builds before API 17, where EGL14 is unavailable, 2048 is the limit used.
        int maxWidth = 2048;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            int[] version = new int[2];
            // A temporary display, a 64x64 pbuffer and an ES 2 context exist only so that
            // glGetIntegerv has a current context. They are unbound, destroyed and terminated in
            // that order before returning.
            EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            EGL14.eglInitialize(display, version, 0, version, 1);
            int[] configAttr = {
                    EGL14.EGL_COLOR_BUFFER_TYPE, EGL14.EGL_RGB_BUFFER,
                    EGL14.EGL_LEVEL, 0,
                    EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                    EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
                    EGL14.EGL_NONE
            };
            EGLConfig[] configs = new EGLConfig[1];
            int[] numConfig = new int[1];
            EGL14.eglChooseConfig(display, configAttr, 0, configs, 0, configs.length, numConfig, 0);
            if (numConfig[0] == 0) {
                Logger.d((Object) "config not found");
            }
            EGLConfig config = configs[0];
            int[] surfAttr = {
                    EGL14.EGL_WIDTH, 64,
                    EGL14.EGL_HEIGHT, 64,
                    EGL14.EGL_NONE
            };
            EGLSurface surf = EGL14.eglCreatePbufferSurface(display, config, surfAttr, 0);
            int[] ctxAttrib = {
                    EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                    EGL14.EGL_NONE
            };
            EGLContext ctx = EGL14.eglCreateContext(display, config, EGL14.EGL_NO_CONTEXT, ctxAttrib, 0);
            EGL14.eglMakeCurrent(display, surf, surf, ctx);
            int[] maxSize = new int[1];
            GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxSize, 0);
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(display, surf);
            EGL14.eglDestroyContext(display, ctx);
            EGL14.eglTerminate(display);
            maxWidth = maxSize[0];
            if (maxWidth < 2048) {
                maxWidth = 2048;
            }
        }

        // For example, a GPU limit of 8192 and a suggested 5400 give 5400; a limit of 1024 is
        // raised to 2048 first.
        int maxTextureSize = Math.min(maxWidth, suggestedWidth);

        Logger.i("Max width " + maxTextureSize);

        return maxTextureSize;
    }

    /**
     * The adapter is created in every case, so selectIndicator can use it even when the list is
     * hidden for zero or one page. Two or more pages get a horizontal layout.
     */
    private void setupIndicator(int size, int selectedPosition) {
        indicatorAdapter = new CircleIndicatorAdapter(size, 0, selectedPosition);
        if (size == 0 || size == 1) {
            rvCircleIndicator.setVisibility(View.GONE);
        } else {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

            rvCircleIndicator.setHasFixedSize(false);
            rvCircleIndicator.setLayoutManager(mLayoutManager);
            rvCircleIndicator.setAdapter(indicatorAdapter);
            rvCircleIndicator.setItemAnimator(new DefaultItemAnimator());
        }
    }

    /**
     * Always returns false, so touches on the scroll view are never consumed here.
     */
    private static boolean onTouchIgnored(View view, MotionEvent motionEvent) {
        return false;
    }
}
