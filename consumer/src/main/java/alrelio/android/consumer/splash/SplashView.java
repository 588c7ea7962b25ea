/*
 * Screens the splash presenter can route to: an update prompt or the home screen.
 */
package alrelio.android.consumer.splash;

import app.session.presenter.SessionCallback;

public interface SplashView extends SessionCallback<SplashPresenterBase> {

  void showUpdateRequired();

  void navigateToHome();
}
