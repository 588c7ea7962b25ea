// Stand-in for Facebook's login callback manager (a sign-in service not rebuilt here): the result of a
// Facebook login activity, which never runs here.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
