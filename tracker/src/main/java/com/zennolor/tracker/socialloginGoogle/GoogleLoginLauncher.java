package com.zennolor.tracker.socialloginGoogle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts the Google or Facebook sign-in, which never signs in: the intent it builds opens
 * SignInActivity, which answers at once with an intent that carries no "code", so the login screen
 * reports the sign-in as failed or cancelled.
 */
public class GoogleLoginLauncher {

    public Intent createLoginIntent(Context context, String platform) {
        Intent intent = new Intent(context, SignInActivity.class);
        intent.putExtra("platform", platform);
        return intent;
    }

    /**
     * Answers every sign-in request without a code.
     */
    public static class SignInActivity extends Activity {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setResult(RESULT_CANCELED, new Intent());
            finish();
        }
    }
}
