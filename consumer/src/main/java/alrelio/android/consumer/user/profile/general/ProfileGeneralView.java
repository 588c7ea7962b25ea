/*
 * Screen callbacks a profile presenter drives: closing the screen, showing a consumer with an
 * online flag, and listing products, on top of SessionCallback.
 */
package alrelio.android.consumer.user.profile.general;

import java.util.ArrayList;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerProduct;

public interface ProfileGeneralView extends SessionCallback<ProfileGeneralPresenterBase> {
  void closeScreen();
  void showProfile(boolean isOnline, Consumer data);
  void showProducts(ArrayList<ConsumerProduct> consumerProduct);
}
