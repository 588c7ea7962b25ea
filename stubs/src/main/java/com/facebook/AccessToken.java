// Stand-in for Facebook's access token: no one signs in through Facebook, so there is never a current
// token.
package com.facebook;

public final class AccessToken {

    public static AccessToken getCurrentAccessToken() {
        return null;
    }
}
