// Stand-in for Facebook's access token (a sign-in service not rebuilt here): no one signs in through it, so
// there is a current token only when one is set.
package com.facebook;

public final class AccessToken {

    private static AccessToken current;

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }
}
