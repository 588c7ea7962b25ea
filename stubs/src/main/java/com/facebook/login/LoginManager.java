package com.facebook.login;

/**
 * Stand-in for Facebook's login SDK (facebook-login): the call the tracker makes on logout. No one
 * is ever signed in through it, so logging out has nothing to do.
 */
public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
    }
}
