/*
 * Holds one SessionCallback and hands it out, together with the module instance itself, through
 * the two ActivityScopeModule factory classes.
 */
package alrelio.android.consumer.base.activity;

import app.session.presenter.SessionCallback;

/**
 * Dagger module providing the session callback and itself.
 */
public class ActivityScopeModule {
    private final SessionCallback component;

    public ActivityScopeModule(SessionCallback component) {
        this.component = component;
    }

    public SessionCallback getComponent() {
        return component;
    }

    /**
     * Returns this same instance, so whoever asks for the module gets the one that holds the
     * callback.
     */
    ActivityScopeModule self() {
        return this;
    }
}
