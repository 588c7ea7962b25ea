package com.zennolor.tracker.dashboard;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zennolor.tracker.R;

/**
 * Splash step that flips to SplashFragment after a fixed delay.
 */
public class SplashLogoFragment extends Fragment {

    private View logoView;

    /**
     * Does nothing when getActivity() returns null. The catch repeats the animations, container and
     * back-stack entry from the try block, so keep the two in step.
     */
    private void openSplashFragment() {
        try {
            if (getActivity() != null) {
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.animator.card_flip_right_in, R.animator.card_flip_right_out, R.animator.card_flip_left_in, R.animator.card_flip_left_out);
                transaction.replace(R.id.container, new SplashFragment());
                transaction.addToBackStack(null);
                transaction.commit();
            }
        } catch (IllegalStateException ie) {
            ie.printStackTrace();
            if (getActivity() != null) {
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.animator.card_flip_right_in, R.animator.card_flip_right_out, R.animator.card_flip_left_in, R.animator.card_flip_left_out);
                transaction.replace(R.id.container, new SplashFragment());
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    /*
     schedules the next screen after a short delay
      */
    private void scheduleSplashFragment() {
        ImageView mLogo = (ImageView) logoView.findViewById(R.id.mImgLogo);
        // The Handler is created on the thread running onCreateView, so openSplashFragment runs there
        // after 1500 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                openSplashFragment();
            }
        }, 1500);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //inflate the view from xml file
        logoView = inflater.inflate(R.layout.fragment_logo, container, false);
        scheduleSplashFragment();
        return logoView;
    }

}
