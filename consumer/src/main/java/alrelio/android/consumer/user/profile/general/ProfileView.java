/*
 * Callbacks that a profile screen gives ProfilePresenter: the inherited session callbacks, plus
 * saving and showing a loaded consumer and returning its host activity.
 */
package alrelio.android.consumer.user.profile.general;

import android.app.Activity;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.models.Consumer;

public interface ProfileView extends SessionCallback<BaseProfilePresenter> {

  void showConsumer(Consumer consumer);

  void saveConsumer(Consumer consumer);

  Activity getHostActivity();
}
