/*
 * Binds the PagerOnboardingActivity's pager, progress bar and circle-indicator list to views found
 * in its layout, after the base class binds its own views.
 */
package alrelio.android.consumer.onboarding;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.injection.ResourceIds;

import butterknife.internal.Utils;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class PagerOnboardingActivity_ViewBinding extends BaseActivity_ViewBinding {
/**
 * Uses the window's decor view as the search root, so the views are found only once the activity's
 * content view has been inflated.
 */
public PagerOnboardingActivity_ViewBinding(final PagerOnboardingActivity target){
        this(target, target.getWindow().getDecorView());
        }

public PagerOnboardingActivity_ViewBinding(PagerOnboardingActivity target,View source){
        super(target,source);
        // findRequiredViewAsType throws if the id is absent or the view is not of the requested
        // type, and the quoted field name appears in that error message.
        target.vpOnboarding=Utils.findRequiredViewAsType(source,ResourceIds.vpOnboarding,"field 'vpOnboarding'",ViewPager.class);
        target.clpbOnBoardingProgress=Utils.findRequiredViewAsType(source,ResourceIds.clpbOnBoardingProgress,"field 'clpbOnBoardingProgress'",ContentLoadingProgressBar.class);
        target.rvCircleIndicator=Utils.findRequiredViewAsType(source,ResourceIds.rvCircleIndicator,"field 'rvCircleIndicator'",RecyclerView.class);
        }
        }
