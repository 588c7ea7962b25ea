/*
 * Shows a splash page with two actions, and each opens OnboardingActivity and closes the host
 * activity. onNext builds its intent through OnboardingActivity.createIntent with the argument 1,
 * while onClickLater builds a plain intent for the same activity. Both add NEW_TASK and
 * SINGLE_TOP, play the same slide-in transition and then finish.
 */
package alrelio.android.consumer.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.injection.LayoutIds;
import app.session.presenter.SessionCallback;
import app.ui.base.BaseFragment;

import alrelio.android.consumer.onboarding.OnboardingActivity;

public class SplashKotakFragment extends BaseFragment {
    @Override
    protected void bindComponent(ActivityInjector fragmentComponent) {

    }

    @Override
    protected SessionCallback getCallbacks() {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself.
        return  inflater.inflate(LayoutIds.serv_fragment_splash_kotak, container, false);

    }

    public void onClickLater(){
        final Intent intent = new Intent(getContext(), OnboardingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overrideTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
        // Finishing after the next screen starts removes the splash from the back stack, so Back
        // does not return to it.
        finishActivity();
    }

    public void onNext() {

        final Intent intent = OnboardingActivity.createIntent(1, baseContext);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overrideTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
        finishActivity();

    }
}
