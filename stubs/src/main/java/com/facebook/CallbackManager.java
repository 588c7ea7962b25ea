package com.facebook;

import android.content.Intent;

/**
 * Stand-in for Facebook's login callback manager: it would take the result of a Facebook login
 * activity, which never runs.
 */
public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
