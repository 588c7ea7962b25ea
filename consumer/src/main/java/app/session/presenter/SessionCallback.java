/*
 * Lets a session owner set a status message with an error flag, reset, refresh or close, and
 * defines a listener that takes event types and supplies a Context.
 */
package app.session.presenter;

import android.content.Context;

public interface SessionCallback<T> {
    void setStatus(String message, boolean isError);
    void reset();
    void refresh();
    void close();

    public interface ConfigListener {
        void onEvent(String type);
        Context getContext();
    }
}
