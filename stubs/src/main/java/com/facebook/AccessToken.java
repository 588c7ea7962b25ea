// Stand-in for Facebook's access token (a sign-in service not rebuilt here): no one signs in through it, so
// there is never a current token.
package com.facebook;

public final class AccessToken {

    public static AccessToken getCurrentAccessToken() {
        return null;
    }
}
