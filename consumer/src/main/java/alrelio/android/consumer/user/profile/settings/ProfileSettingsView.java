/*
 * Contract for the settings screen that adds nothing to SessionCallback; ProfileFragmentSettings
 * implements it.
 */
package alrelio.android.consumer.user.profile.settings;

import app.session.presenter.SessionCallback;

public interface ProfileSettingsView extends SessionCallback {

}
