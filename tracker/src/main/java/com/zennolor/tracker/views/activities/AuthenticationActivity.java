/*
 * Login screen that places LoginFragment in the frame container and reacts to its outcomes. It
 * opens OTP verification for unverified users and, on success, marks fromLogin and moves to
 * TrancelucentActivity. On creation it may ask for location permission, reading the postal code
 * once granted, and it finishes a logout left half done. Results other than the location request
 * are passed on to the hosted fragments.
 */
package com.zennolor.tracker.views.activities;

import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zennolor.tracker.R;
import com.zennolor.tracker.dashboard.EmailFragment;
import com.zennolor.tracker.dashboard.LoginFragment;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.data.model.UserModel;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.util.AppUtils;
import com.zennolor.tracker.util.LocationHelper;
import com.zennolor.tracker.util.LogoutUtils;
import com.zennolor.tracker.util.PrefKeys;
import com.zennolor.tracker.util.PreferenceHelper;

import java.util.List;

public class AuthenticationActivity extends SecureActivity implements LoginFragment.LoginListener {
    /**
     * Set either in showLoginFragment or, on restore, in onCreate; onBackPressed needs it set.
     */
    FragmentManager fragmentManager;
    private final String tag = AuthenticationActivity.class.getSimpleName();
    private FrameLayout contentFrame;

    @Override
    public void onLoginSuccess(UserModel userModel) {
        onLoginSuccess();
    }

    @Override
    public void onLoginError(String msg) {
        AppUtils.showSnackbar(this, contentFrame, msg, false, "", null, -1);

    }

    @Override
    public void onUserNotVerified(String email) {
        openOtpVerification(email);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 136 is the request code used for LocationPermissionActivity in onCreate. The extra must
        // be 0 to count as granted; null data or a missing extra, which defaults to 1, finishes
        // the screen.
        if (requestCode == 136) {


            if (data != null && data.getIntExtra("extra_location_permission_result", 1) == 0) {
                LogFacade.debug(tag, "location permission granted");
                fetchPostalCode();
            } else {
                LogFacade.debug(tag, "location permission denied");
                finish();
            }

        } else {
            // Any other result, such as the OTP screen's request 109, is forwarded to every
            // non-null fragment.
            List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
            for (Fragment frg : fragmentList) {
                if (frg != null) {
                    frg.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        Fragment currentF = fragmentManager.findFragmentById(R.id.frame_container);
        // Otherwise the screen finishes rather than popping, because the login fragment itself is
        // on the back stack and popping it would leave the frame empty.
        if (currentF instanceof EmailFragment) {
            fragmentManager.popBackStack();
        } else {
            finish();
        }
    }

    private void openOtpVerification(String email) {
        final Intent intent = new Intent(this, OTPVerification.class);
        UserModel aModel = new UserModel();
        aModel.setEmailId(email);
        intent.putExtra("TrackerModels", aModel);
        intent.putExtra("which_otp", "otp_verification_sign_in");
        startActivityForResult(intent, 109);

    }


    private void showLoginFragment() {
        LoginFragment auth = LoginFragment.newInstance();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction;
        transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.frame_container, auth);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Filled asynchronously by fetchPostalCode; it stays null until a non-null address arrives.
     */
    public String postalCode;

    private void fetchPostalCode() {
        LocationHelper.getInstance().getLastPostalCode(this, new ModelListener<Address>() {
            @Override
            public void onSuccess(Address model) {
                if (model != null) {
                    postalCode = model.getPostalCode();
                }
            }

            @Override
            public void onError(String error) {
                LogFacade.debug(tag, "unable to get location");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auth_layout);

        contentFrame = findViewById(R.id.frame_container);
        // On restore the fragment manager already holds the restored fragments, so only the
        // reference is taken and no second LoginFragment is added.
        if (savedInstanceState == null) {
            showLoginFragment();
        } else {
            fragmentManager = getSupportFragmentManager();
        }

        // Location permission states 0 and -2 skip the prompt; any other value opens
        // LocationPermissionActivity.
        if (AppUtils.getLocationPermissionState(this) != 0 &&
                AppUtils.getLocationPermissionState(this) != -2) {
            Intent intent = new Intent(getApplicationContext(), LocationPermissionActivity.class);
            intent.putExtra("extra_location_action_require", true);
            startActivityForResult(intent, 136);
        }
        boolean isLogoutInProgress = PreferenceHelper.getBlePrefs().getBoolean(PrefKeys.logoutInProgressKey, false);
        if (isLogoutInProgress){
            LogFacade.info(tag,"onCreate: logout process not completed");

            // The flag is cleared before clearAll starts, so the next start does not run it again
            // whatever clearAll reports; a failure is only logged.
            PreferenceHelper.setPreference(PrefKeys.logoutInProgressKey, false);
            LogoutUtils.clearAll(getApplicationContext(), new ModelListener<Boolean>() {
                @Override
                public void onSuccess(Boolean response) {
                    LogFacade.info(tag,"success: data clear successfully");
                }

                @Override
                public void onError(String error) {
                    LogFacade.error(tag,"fail: data clear fails "+error);
                }
            });
        }


    }

    private void onLoginSuccess() {
        Intent intent = new Intent(this, TrancelucentActivity.class);
        // AddSeekItActivity reads fromLogin to choose between opening TrackerActivity and
        // returning to its caller.
        PreferenceHelper.setPreference("fromLogin", true);
        startActivity(intent);
        finish();
    }
}
