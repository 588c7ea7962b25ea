package com.facebook;

/**
 * Stand-in for Facebook's access token: no one signs in through Facebook, so there is never a
 * current token.
 */
public final class AccessToken {

    public static AccessToken getCurrentAccessToken() {
        return null;
    }
}
