/*
 * Shows one onboarding page whose header text, logo, page image and "next" buttons depend on its
 * arguments. newInstance packs position, isPager, pagerSize and type into a Bundle. createView
 * reads them back before inflating, and onViewCreated configures the views for positions 0 to 2,
 * with partner-type overrides. next() records that onboarding was shown, then opens the home
 * screen if a session can be restored and login otherwise, and finishes the host activity.
 */
package alrelio.android.consumer.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.injection.DrawableIds;
import app.injection.LayoutIds;
import app.session.presenter.SessionCallback;
import app.ui.base.BaseFragment;

import alrelio.android.consumer.common.constants.FeatureFlags;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.user.login.LoginActivity;
import alrelio.android.consumer.util.AppUtils;

public class OnboardingFragment extends BaseFragment {

    // Onboarding type that shows the partner-specific content
    public static final int TYPE_PARTNER = 1;

    /**
     * These view fields are assigned by OnboardingFragment_ViewBinding, which must run before
     * onViewCreated uses them.
     */
    TextView tvHeader;
    TextView tvSubHeader;
    /**
     * Both bound buttons call this. The shown flag is written before branching, so it is stored on
     * either path; only the login path adds a slide-in transition.
     */
    public void next() {
        Hawk.put("isOnboardingShown", Boolean.valueOf(true));
        if (AppUtils.restoreSession(session)) {
            startActivity(new Intent(getContext(), HomeActivity.class));
            finishActivity();
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            overrideTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
            finishActivity();
        }
    }
    LinearLayout llNext;
    LinearLayout llNextAlrelio;
    ImageView ivOnboardingPage;
    ImageView ivLogo;
    ImageView ivChevron;
    TextView tvNext;

    private int position;
    private boolean isPager = false;
    /**
     * Default of 1 stays when the argument is absent.
     */
    private int pagerSize = 1;

    // 1 selects the partner-specific content
    private int onboardingType = 0;

    /**
     * Arguments travel in a Bundle so readArguments can restore them when the fragment is
     * re-created.
     */
    public static OnboardingFragment newInstance(int position, boolean isPager, int pagerSize, int type) {
        OnboardingFragment onboardingFragment = new OnboardingFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putBoolean("isPager", isPager);
        args.putInt("pagerSize", pagerSize);
        args.putInt("type", type);
        onboardingFragment.setArguments(args);
        return onboardingFragment;
    }


    @Override
    protected void bindComponent(ActivityInjector injector) {
        injector.inject(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before inflating, so the fields are set when onViewCreated reads them.
        readArguments();

        return inflater.inflate(LayoutIds.serv_fragment_onboarding_one, container, false);
    }

    @Override
    protected SessionCallback getCallbacks() {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each page sets its default header, then the partner type overrides the header, subheader
        // and logo. Pages 0 and 1 hide both next buttons, and other positions change nothing.
        switch (position) {
            case 0:
                "contoso".hashCode();
                tvHeader.setText(getString(R.string.serv_premium_service_at_fingertips));
                if(onboardingType == TYPE_PARTNER){
                    tvHeader.setText(getString(R.string.serv_get_complimentary_kotak_plan));
                    ivLogo.setVisibility(View.VISIBLE);
                }
                llNextAlrelio.setVisibility(View.GONE);
                llNext.setVisibility(View.GONE);
                if (isPager) {
                    ivOnboardingPage.setVisibility(View.VISIBLE);
                    ivOnboardingPage.setImageResource(DrawableIds.serv_pager_onboarding_first);
                }
                else {
                    ivOnboardingPage.setVisibility(View.GONE);
                }
                break;
            case 1:
                "contoso".hashCode();
                tvHeader.setText(getString(R.string.serv_diagnose_health_on_go));
                if(onboardingType == TYPE_PARTNER){
                    tvHeader.setText(getString(R.string.serv_unlock_benefits_of_kotak_account));
                    tvSubHeader.setVisibility(View.VISIBLE);
                    tvSubHeader.setText(getString(R.string.serv_benefits_of_kotak_account));
                    ivLogo.setVisibility(View.VISIBLE);
                }
                llNextAlrelio.setVisibility(View.GONE);
                llNext.setVisibility(View.GONE);
                if (isPager) {
                    ivOnboardingPage.setVisibility(View.VISIBLE);
                    ivOnboardingPage.setImageResource(DrawableIds.serv_pager_onboarding_second);
                }
                else {
                    ivOnboardingPage.setVisibility(View.GONE);
                }
                break;
            case 2:
                "contoso".hashCode();
                tvHeader.setText(getString(R.string.serv_keep_device_info_safe));
                if(onboardingType == TYPE_PARTNER){
                    tvHeader.setText(getString(R.string.serv_open_kotak_acocunt_in_simple_steps));
                    tvSubHeader.setVisibility(View.VISIBLE);
                    tvSubHeader.setText(getString(R.string.serv_steps_to_open_kotak_account));
                    ivLogo.setVisibility(View.VISIBLE);
                }
                if (FeatureFlags.useAlternateLayout) {
                    llNextAlrelio.setVisibility(View.VISIBLE);
                    llNext.setVisibility(View.GONE);
                } else {
                    llNextAlrelio.setVisibility(View.GONE);
                    llNext.setVisibility(View.VISIBLE);
                }
                // Applied after the flag choice, so the partner type always gets llNext.
                if(onboardingType == TYPE_PARTNER){
                    llNextAlrelio.setVisibility(View.GONE);
                    llNext.setVisibility(View.VISIBLE);
                }
                break;
            default:
        }
        // Only applies when isPager is true and the position equals pagerSize; the activity passes
        // isPager false, so its pages skip this.
        if (pagerSize == position && isPager) {
            if (FeatureFlags.useAlternateLayout) {
                llNextAlrelio.setVisibility(View.VISIBLE);
                llNext.setVisibility(View.GONE);
            } else {
                llNextAlrelio.setVisibility(View.GONE);
                llNext.setVisibility(View.VISIBLE);
            }
        }
    }

    private void readArguments() {
        Bundle args = getArguments();
        // Null arguments leave every field at its default.
        if (args != null) {
            position = args.getInt("position");
            isPager = args.getBoolean("isPager", false);
            pagerSize = args.getInt("pagerSize", pagerSize);
            onboardingType = args.getInt("type", 0);
        }
    }
}
